/*
 * Inflates the assistant layout, whose root must be an AssistRootLayout, and resolves its chat
 * views by id once in the constructor. The header is bound through
 * AssistantFragmentHeaderBinding.bind on the included header view, so header fields live in that
 * nested binding rather than in this class. Only the three-argument inflate exists, and getRoot
 * returns the root with its concrete type so callers need no cast.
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

import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomSpeechLayout;
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistRootLayout;
import com.lorlanex.android.studycenter.assistant.ui.widget.inspiration.InspirationLayout;
import com.lorlanex.android.studycenter.assistant.ui.widget.unlike.UnLikeLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.assistant: the assistant fragment's chat. */
public final class AssistantBinding implements ViewBinding {
    private final AssistRootLayout rootView;
    public final AssistantFragmentHeaderBinding header;
    public final HqwxRefreshLayout smartRefreshLayout;
    public final ImageView ivScrollToBottom;
    public final CustomTextNormalLayout layoutText;
    public final CustomSpeechLayout layoutSpeechRecording;
    public final FrameLayout floatingLayout;
    public final FrameLayout inspirationLayout;
    public final InspirationLayout inspirationList;
    public final UnLikeLayout unlikeLayout;
    public final FilterView filterView;

    private AssistantBinding(AssistRootLayout rootView) {
        this.rootView = rootView;
        // The header view must exist and be a LinearLayout: a missing one reaches bind as null and
        // fails on its first lookup, and a different type fails the cast there.
        header = AssistantFragmentHeaderBinding.bind(rootView.findViewById(R.id.assistantFragmentHeader));
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        ivScrollToBottom = rootView.findViewById(R.id.ivScrollToBottom);
        layoutText = rootView.findViewById(R.id.layoutText);
        layoutSpeechRecording = rootView.findViewById(R.id.layoutSpeechRecording);
        floatingLayout = rootView.findViewById(R.id.floatingLayout);
        inspirationLayout = rootView.findViewById(R.id.inspirationLayout);
        inspirationList = rootView.findViewById(R.id.inspirationList);
        unlikeLayout = rootView.findViewById(R.id.unlikeLayout);
        filterView = rootView.findViewById(R.id.filterView);
    }

    @Override
    @NonNull
    public AssistRootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but not attached, so the root takes layout params from parent; the
        // add below then places it, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not an AssistRootLayout.
        return new AssistantBinding((AssistRootLayout) root);
    }
}
