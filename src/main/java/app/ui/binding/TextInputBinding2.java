/*
 * Inflates the text_input_2 layout, or wraps an existing tree built from it, and exposes seven
 * child views under a LinearLayout root. The children include the BackKeyEditText under
 * lcPTextInputEdit and the QuickReplyContentView under lcQuickReplyTextRecyclerView. Both inflate
 * overloads end in bind, which checks every ID before constructing, so fields are never null on a
 * returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.textinput.view.QuickReplyContentView;
import com.zaltenex.ghost.widget.BackKeyEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class TextInputBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomFunctionContentView;

    @NonNull
    public final BackKeyEditText input;

    @NonNull
    public final QuickReplyContentView quickReplyList;

    @NonNull
    public final TextView send;

    @NonNull
    public final LinearLayout textInputRoot;

    /**
     * Typed as plain View, so the widget class behind lcPTextInputTop can change without touching
     * this binding.
     */
    @NonNull
    public final View top;

    @NonNull
    public final TextView toolbarInput;

    /**
     * Parameters are positional and follow neither field order nor lookup order. toolbarInput and
     * send are both TextView, so swapping them at the call site still compiles but binds each
     * field to the wrong view.
     */
    private TextInputBinding2(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomFunctionContentView, @NonNull TextView toolbarInput,
            @NonNull BackKeyEditText input, @NonNull LinearLayout textInputRoot,
            @NonNull TextView send, @NonNull View top,
            @NonNull QuickReplyContentView quickReplyList) {
        this.rootView = rootView;
        this.bottomFunctionContentView = bottomFunctionContentView;
        this.toolbarInput = toolbarInput;
        this.input = input;
        this.textInputRoot = textInputRoot;
        this.send = send;
        this.top = top;
        this.quickReplyList = quickReplyList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the LinearLayout root for bind while still
        // using the parent for layout params. A true attachToParent with a null parent fails with
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.text_input_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputBinding2 bind(@NonNull View rootView) {
        // Looks up each required view in turn and reports the first missing one by its ID name.
        String missingId;
        missingId: {
            missingId = "lcPBottomFunctionContentView";
            FrameLayout bottomFunctionContentView = rootView.findViewById(R.id.lcPBottomFunctionContentView);
            if (bottomFunctionContentView == null) {
                break missingId;
            }

            // IDs are checked alphabetically. If lcPIvToolbarInput and lcPTextInputSend were both
            // absent, only lcPIvToolbarInput would appear in the message.
            missingId = "lcPIvToolbarInput";
            TextView toolbarInput = rootView.findViewById(R.id.lcPIvToolbarInput);
            if (toolbarInput == null) {
                break missingId;
            }

            missingId = "lcPTextInputEdit";
            // The assignment casts to BackKeyEditText, so an lcPTextInputEdit declared as a plain
            // EditText in the layout throws ClassCastException here instead of reaching the
            // missing-view message.
            BackKeyEditText input = rootView.findViewById(R.id.lcPTextInputEdit);
            if (input == null) {
                break missingId;
            }

            missingId = "lcPTextInputRoot";
            LinearLayout textInputRoot = rootView.findViewById(R.id.lcPTextInputRoot);
            if (textInputRoot == null) {
                break missingId;
            }

            missingId = "lcPTextInputSend";
            TextView send = rootView.findViewById(R.id.lcPTextInputSend);
            if (send == null) {
                break missingId;
            }

            missingId = "lcPTextInputTop";
            View top = rootView.findViewById(R.id.lcPTextInputTop);
            if (top == null) {
                break missingId;
            }

            missingId = "lcQuickReplyTextRecyclerView";
            QuickReplyContentView quickReplyList = rootView.findViewById(R.id.lcQuickReplyTextRecyclerView);
            if (quickReplyList == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order, which differs from the
            // lookup order above. toolbarInput comes before input here even though it was found
            // second.
            return new TextInputBinding2((LinearLayout) rootView, bottomFunctionContentView,
                    toolbarInput, input, textInputRoot, send, top, quickReplyList);
        }
        // For example, a missing lcPTextInputSend yields "Missing required view with ID:
        // lcPTextInputSend".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
