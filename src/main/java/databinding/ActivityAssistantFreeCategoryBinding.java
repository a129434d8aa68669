/*
 * Maps the assistant free-category layout onto typed fields, with the header reached through its
 * own binding and a tab strip over a view pager. The two inflate overloads lead to bind, which
 * resolves every view by id beneath the root in one pass and hands them to the private
 * constructor; no field is reassigned afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomSpeechLayout;
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_assistant_free_category. */
public final class ActivityAssistantFreeCategoryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Built by AssistantFreeHeaderBinding.bind from the view with id layoutHeader, so that
     * layout's own children hang off this field.
     */
    @NonNull
    public final AssistantFreeHeaderBinding layoutHeader;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final CustomTextNormalLayout layoutText;

    @NonNull
    public final CustomSpeechLayout layoutSpeechRecording;

    @NonNull
    public final LoadingDataStatusView statusView;

    private ActivityAssistantFreeCategoryBinding(@NonNull FrameLayout rootView, @NonNull AssistantFreeHeaderBinding layoutHeader, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull CustomTextNormalLayout layoutText, @NonNull CustomSpeechLayout layoutSpeechRecording, @NonNull LoadingDataStatusView statusView) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.layoutText = layoutText;
        this.layoutSpeechRecording = layoutSpeechRecording;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssistantFreeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssistantFreeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params; when attachToParent is true the root
        // is then added with addView, so the returned binding's root is always the inflated view,
        // not the parent.
        View root = inflater.inflate(R.layout.activity_assistant_free_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssistantFreeCategoryBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout and each view must match its cast, or a
        // ClassCastException ends the call; an id not found under the root leaves that field null.
        return new ActivityAssistantFreeCategoryBinding((FrameLayout) rootView, AssistantFreeHeaderBinding.bind(rootView.findViewById(R.id.layoutHeader)), (TabLayout) rootView.findViewById(R.id.tabLayout), (ViewPager) rootView.findViewById(R.id.viewPager), (CustomTextNormalLayout) rootView.findViewById(R.id.layoutText), (CustomSpeechLayout) rootView.findViewById(R.id.layoutSpeechRecording), (LoadingDataStatusView) rootView.findViewById(R.id.statusView));
    }
}
