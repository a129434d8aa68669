/*
 * Binds one channel item of the share sheet, with its icon and channel name. Unlike the
 * neighbouring files, the ids and layout come from res.R. inflate casts the root to LinearLayout
 * before attaching it, and getRoot returns that narrower type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding of layout/item_share_view.xml (a channel of the share sheet). */
public final class ItemShareViewBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivShareIcon;
    public final TextView tvShareChannel;

    /**
     * Looks up both children once, so either field is null if its id is absent.
     */
    private ItemShareViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivShareIcon = rootView.findViewById(R.id.iv_share_icon);
        tvShareChannel = rootView.findViewById(R.id.tv_share_channel);
    }

    public static ItemShareViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast happens before attaching, so a root of the wrong type throws without anything
        // being added to parent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_share_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new ItemShareViewBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
