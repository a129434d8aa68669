/*
 * Inflates message_dialog from the res package's R without a parent and binds the title, the
 * message and the two button text views that a dialog fills and wires.
 */
package binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding of layout/message_dialog.xml (MessageDialog). */
public final class MessageDialogBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextView btnCancel;
    public final TextView btnConfirm;

    private MessageDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvMessage = rootView.findViewById(R.id.tv_message);
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout. With a null parent, the root's
        // XML layout params are not applied.
        return new MessageDialogBinding((LinearLayout) inflater.inflate(R.layout.message_dialog, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
