/*
 * Looks up the agreement page's web view, its agree check box and the row around it, after
 * inflating R.layout.protocol_detail straight into a given parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.protocol_detail, the agreement on the order page: its text and the "agree" row. */
public final class ProtocolDetailBinding implements ViewBinding {

    private final View rootView;
    public final HqWebView webView;
    public final CheckBox checkBox;
    public final View checkLayout;

    private ProtocolDetailBinding(View rootView) {
        this.rootView = rootView;
        this.webView = rootView.findViewById(R.id.web_view);
        this.checkBox = rootView.findViewById(R.id.check_box);
        this.checkLayout = rootView.findViewById(R.id.check_layout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates into parent, as a merge layout does. */
    @NonNull
    public static ProtocolDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.protocol_detail, parent, true);
        // The binding's root is the parent itself: attaching with true adds the layout's views to
        // parent and gives no separate root. So getRoot returns the caller's own ViewGroup, and
        // the lookups search all of parent's children.
        return new ProtocolDetailBinding(parent);
    }
}
