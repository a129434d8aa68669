/*
 * Inflates or wraps the assistant dialog and binds its pieces: two header sub-bindings, an avatar,
 * a refresh layout, a scroll-to-bottom image, a text layout and a speech recording layout. Both
 * inflate methods end in bind, which does all the lookups, so a binding made from an existing view
 * and one made by inflating expose the same fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomSpeechLayout;
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantAvatarView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.dialog_assistant, the assistant chat dialog. */
public final class DialogAssistantBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AssistantHeaderBinding collapsedHeader;

    @NonNull
    public final AssistantExpandedHeaderBinding expandedHeader;

    @NonNull
    public final AssistantAvatarView avatarView;

    @NonNull
    public final HqwxRefreshLayout smartRefreshLayout;

    @NonNull
    public final ImageView ivScrollToBottom;

    @NonNull
    public final CustomTextNormalLayout layoutText;

    @NonNull
    public final CustomSpeechLayout layoutSpeechRecording;

    private DialogAssistantBinding(@NonNull FrameLayout rootView, @NonNull AssistantHeaderBinding collapsedHeader, @NonNull AssistantExpandedHeaderBinding expandedHeader, @NonNull AssistantAvatarView avatarView, @NonNull HqwxRefreshLayout smartRefreshLayout, @NonNull ImageView ivScrollToBottom, @NonNull CustomTextNormalLayout layoutText, @NonNull CustomSpeechLayout layoutSpeechRecording) {
        this.rootView = rootView;
        this.collapsedHeader = collapsedHeader;
        this.expandedHeader = expandedHeader;
        this.avatarView = avatarView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.ivScrollToBottom = ivScrollToBottom;
        this.layoutText = layoutText;
        this.layoutSpeechRecording = layoutSpeechRecording;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params, and when attachToParent is true it must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAssistantBinding bind(@NonNull View rootView) {
        // The two headers are built by their own bind methods on the subtrees with ids
        // collapsedHeader and expandedHeader, so their children are searched only inside those
        // subtrees. The remaining views are searched from the FrameLayout root and cast to their
        // field types, and a view of another class under an id throws ClassCastException. Java
        // evaluates arguments left to right, so the headers are bound before the other lookups
        // run.
        return new DialogAssistantBinding((FrameLayout) rootView, AssistantHeaderBinding.bind(rootView.findViewById(R.id.collapsedHeader)), AssistantExpandedHeaderBinding.bind(rootView.findViewById(R.id.expandedHeader)), (AssistantAvatarView) rootView.findViewById(R.id.avatarView), (HqwxRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout), (ImageView) rootView.findViewById(R.id.ivScrollToBottom), (CustomTextNormalLayout) rootView.findViewById(R.id.layoutText), (CustomSpeechLayout) rootView.findViewById(R.id.layoutSpeechRecording));
    }
}
