package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.second_floor, the second floor's placeholder until its content is ready. */
public final class SecondFloorBinding implements ViewBinding {

    private final View rootView;

    public final View placeholderView;

    public final View contentView;

    private SecondFloorBinding(View rootView) {
        this.rootView = rootView;
        this.placeholderView = rootView.findViewById(R.id.placeholder_view);
        this.contentView = rootView.findViewById(R.id.content_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's views added to parent, which the layout fills (a custom view's own content). */
    @NonNull
    public static SecondFloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.second_floor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SecondFloorBinding(root);
    }
}
