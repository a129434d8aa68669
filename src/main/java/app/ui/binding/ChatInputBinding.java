/*
 * Wraps the chat_input layout, a LinearLayout root with two ImageButtons and an EditText, and
 * exposes the children as final fields. inflate builds the layout and passes its root to bind, and
 * bind can also be used on a view inflated elsewhere. bind looks up the three children in a fixed
 * order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class ChatInputBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * The field names differ from their ids: cancelButton is looked up under btnCancel and
     * sendButton under btnSend.
     */
    @androidx.annotation.NonNull
    public final ImageButton cancelButton;

    @androidx.annotation.NonNull
    public final ImageButton sendButton;

    @androidx.annotation.NonNull
    public final EditText chatEditText;

    private ChatInputBinding(@androidx.annotation.NonNull LinearLayout rootView,
                             @androidx.annotation.NonNull ImageButton cancelButton,
                             @androidx.annotation.NonNull ImageButton sendButton,
                             @androidx.annotation.NonNull EditText chatEditText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
        this.chatEditText = chatEditText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ChatInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChatInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which is the view bind
        // expects, while the parent still supplies layout params. addView then attaches the root
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.chat_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChatInputBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Example: if btnCancel exists but btnSend does not, missingId is "btnSend" when the break
        // leaves the block. The message then reads "Missing required view with ID: btnSend", and
        // chatEditText is never looked up.
        missingId: {
            id = R.id.btnCancel;
            missingId = "btnCancel";
            ImageButton cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btnSend;
            missingId = "btnSend";
            ImageButton sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.chatEditText;
            missingId = "chatEditText";
            EditText chatEditText = rootView.findViewById(id);
            if (chatEditText == null) {
                break missingId;
            }

            return new ChatInputBinding((LinearLayout) rootView, cancelButton, sendButton,
                    chatEditText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
