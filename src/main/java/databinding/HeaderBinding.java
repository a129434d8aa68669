package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.second_floor_header, the refresh header's status text. */
public final class HeaderBinding implements ViewBinding {

    private final View rootView;

    public final TextView statusText;

    private HeaderBinding(View rootView) {
        this.rootView = rootView;
        this.statusText = rootView.findViewById(R.id.status_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's views added to parent, which the layout fills (a custom view's own content). */
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.second_floor_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HeaderBinding(root);
    }
}
