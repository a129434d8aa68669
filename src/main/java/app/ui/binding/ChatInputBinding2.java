/*
 * Binds the chat input layout: a RelativeLayout root holding cancel and send buttons, a text
 * field, three TextViews with font-size IDs and a LinearLayout of text input options. Callers
 * either inflate the layout, optionally adding it to a parent, or pass an existing tree to bind.
 * Both paths end in the same lookups, which succeed only when all seven children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class ChatInputBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton btnCancel;
    @NonNull
    public final ImageButton btnSend;
    @NonNull
    public final EditText chatEditText;
    @NonNull
    public final TextView fontSize1;
    @NonNull
    public final TextView fontSize2;
    @NonNull
    public final TextView fontSize3;
    @NonNull
    public final LinearLayout textInputOption;

    private  ChatInputBinding2(@NonNull RelativeLayout rootLayout, @NonNull ImageButton btnCancel, @NonNull ImageButton btnSend, @NonNull EditText chatEditText, @NonNull TextView fontSize1, @NonNull TextView fontSize2, @NonNull TextView fontSize3, @NonNull LinearLayout textInputOption) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnSend = btnSend;
        this.chatEditText = chatEditText;
        this.fontSize1 = fontSize1;
        this.fontSize2 = fontSize2;
        this.fontSize3 = fontSize3;
        this.textInputOption = textInputOption;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout parameters
        // from, so the caller supplies them when adding the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is kept from the inflater and applied by addView below, so the inflater
        // still uses parent for the root's layout parameters while bind always receives this
        // layout's root rather than the parent.
        View root = inflater.inflate(R.layout.chat_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputBinding2 bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in field order and the first null breaks out with missingId naming that
        // view, so a layout lacking several views reports only the earliest one.
        missingId: {
            missingId = "btnCancel";
            ImageButton btnCancel = rootView.findViewById(R.id.btnCancel);
            if (btnCancel == null) {
                break missingId;
            }
            missingId = "btnSend";
            ImageButton btnSend = rootView.findViewById(R.id.btnSend);
            if (btnSend == null) {
                break missingId;
            }
            missingId = "chatEditText";
            EditText chatEditText = rootView.findViewById(R.id.chatEditText);
            if (chatEditText == null) {
                break missingId;
            }
            // From here the message uses the layout's resource ID names, which differ from the
            // field names; a missing fontSize1, for example, is reported as lcWbcFontSize1.
            missingId = "lcWbcFontSize1";
            TextView fontSize1 = rootView.findViewById(R.id.lcWbcFontSize1);
            if (fontSize1 == null) {
                break missingId;
            }
            missingId = "lcWbcFontSize2";
            TextView fontSize2 = rootView.findViewById(R.id.lcWbcFontSize2);
            if (fontSize2 == null) {
                break missingId;
            }
            missingId = "lcWbcFontSize3";
            TextView fontSize3 = rootView.findViewById(R.id.lcWbcFontSize3);
            if (fontSize3 == null) {
                break missingId;
            }
            missingId = "lcWbcTextInputOption";
            LinearLayout textInputOption = rootView.findViewById(R.id.lcWbcTextInputOption);
            if (textInputOption == null) {
                break missingId;
            }

            return new ChatInputBinding2((RelativeLayout) rootView, btnCancel, btnSend,
                    chatEditText, fontSize1, fontSize2, fontSize3, textInputOption);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
