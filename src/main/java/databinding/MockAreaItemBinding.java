/*
 * Inflates one grid cell and keeps its area text for the caller to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.mock_area_item, one area of the grid. */
public final class MockAreaItemBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvArea;

    private MockAreaItemBinding(View rootView) {
        this.rootView = rootView;
        // tvArea is looked up once per inflation and is null if the layout lacks tv_area.
        this.tvArea = rootView.findViewById(R.id.tv_area);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MockAreaItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The cell is added to it only when
        // attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.mock_area_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MockAreaItemBinding(root);
    }
}
