package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import res.R;

/** View binding of layout/message_dialog.xml (the message dialog: title, message, two buttons). */
public final class MessageDialogBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final Button btnCancel;
    public final Button btnConfirm;

    private MessageDialogBinding(View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvMessage = rootView.findViewById(R.id.tv_message);
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        return new MessageDialogBinding(inflater.inflate(R.layout.message_dialog, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
