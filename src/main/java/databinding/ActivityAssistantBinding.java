/*
 * Maps the assistant layout onto typed fields, including a nested binding for its header. Both
 * inflate overloads end in bind, which finds every child by id under the root and passes them all
 * to the private constructor, so the fields are set once and stay fixed for the binding's life.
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
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_assistant. */
public final class ActivityAssistantBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * A binding of its own for the view with id header, so the header's children are reached
     * through it rather than through this class.
     */
    @NonNull
    public final AssistantHeaderBinding header;

    @NonNull
    public final HqwxRefreshLayout smartRefreshLayout;

    @NonNull
    public final ImageView ivScrollToBottom;

    @NonNull
    public final CustomTextNormalLayout layoutText;

    @NonNull
    public final CustomSpeechLayout layoutSpeechRecording;

    private ActivityAssistantBinding(@NonNull FrameLayout rootView, @NonNull AssistantHeaderBinding header, @NonNull HqwxRefreshLayout smartRefreshLayout, @NonNull ImageView ivScrollToBottom, @NonNull CustomTextNormalLayout layoutText, @NonNull CustomSpeechLayout layoutSpeechRecording) {
        this.rootView = rootView;
        this.header = header;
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
    public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflated view as the return value while the parent still
        // supplies layout params; the view is added to the parent by hand only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssistantBinding bind(@NonNull View rootView) {
        // Each cast throws ClassCastException if the view under that id has another type, and the
        // root must be a FrameLayout; an id absent under the root makes findViewById return null
        // for that field.
        return new ActivityAssistantBinding((FrameLayout) rootView, AssistantHeaderBinding.bind(rootView.findViewById(R.id.header)), (HqwxRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout), (ImageView) rootView.findViewById(R.id.ivScrollToBottom), (CustomTextNormalLayout) rootView.findViewById(R.id.layoutText), (CustomSpeechLayout) rootView.findViewById(R.id.layoutSpeechRecording));
    }
}
