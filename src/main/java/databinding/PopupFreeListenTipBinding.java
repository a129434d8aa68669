/*
 * Inflates a popup tip whose LinearLayout root holds the tip text, an action text and a close
 * image, and keeps all three for the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.popup_free_listen_tip: the tip of a trial lesson's free minutes, with the buy action. */
public final class PopupFreeListenTipBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTip;
    public final TextView tvAction;
    public final ImageView ivClose;

    private PopupFreeListenTipBinding(LinearLayout root) {
        this.rootView = root;
        tvTip = root.findViewById(R.id.tv_tip);
        tvAction = root.findViewById(R.id.tv_action);
        ivClose = root.findViewById(R.id.iv_close);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFreeListenTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless shorthand: the returned root is unattached, and its layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupFreeListenTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds to parent only if asked, and casts the root to
        // LinearLayout, which the layout's top element must be. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_free_listen_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PopupFreeListenTipBinding((LinearLayout) root);
    }
}
