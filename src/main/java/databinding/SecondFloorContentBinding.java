/*
 * Binds the second floor's page: a web view and a close text. inflate creates
 * R.layout.second_floor_content and adds it when asked, and the constructor finds both views by id
 * on the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.HqWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.second_floor_content, the second floor's page and its close button. */
public final class SecondFloorContentBinding implements ViewBinding {

    private final View rootView;

    public final HqWebView webView;

    public final TextView closeView;

    private SecondFloorContentBinding(View rootView) {
        this.rootView = rootView;
        this.webView = rootView.findViewById(R.id.web_view);
        this.closeView = rootView.findViewById(R.id.close_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's views added to parent, which the layout fills (a custom view's own content). */
    @NonNull
    public static SecondFloorContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding gives the same tree as attaching in one step, but
        // keeps the layout's own root as the binding's root. With attachToParent true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.second_floor_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SecondFloorContentBinding(root);
    }
}
