/*
 * Gives the question screen's views to its callers: the practices header, the restoring question
 * pager, loading status, pause tips, bottom bar, answer card button, assistant view and countdown.
 * Both inflate overloads end in the three-argument one. It inflates the layout, adds it to parent
 * on request, and the private constructor resolves each view by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.RestoreStateViewPager;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.CountTimeView;
import com.lorlanex.android.tiku.common.ui.PracticesHeader;
import com.lorlanex.android.tiku.common.ui.question.BottomBar;
import com.lorlanex.android.tiku.common.ui.question.QuestionAssistantView;
import com.lorlanex.android.tiku.common.ui.question.TipsPauseView;

/**
 * Binds R.layout.question, the question screens (exercises and papers): header, question pager,
 * loading status, pause tips, bottom bar, answer card button, assistant button and the paper's
 * start countdown.
 */
public final class QuestionBinding implements ViewBinding {

    private final View rootView;

    public final PracticesHeader practicesHeader;
    public final RestoreStateViewPager viewPager;
    public final LoadingDataStatusView loadingStatusView;
    public final TipsPauseView tipsPauseView;
    public final BottomBar bottomBar;
    public final View answerCardButton;
    public final QuestionAssistantView assistantView;
    public final CountTimeView countTimeView;

    /**
     * The root is kept as a plain View, so no cast limits the type of the layout's root element.
     */
    private QuestionBinding(View rootView) {
        this.rootView = rootView;
        practicesHeader = rootView.findViewById(R.id.practices_header);
        viewPager = rootView.findViewById(R.id.view_pager);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
        tipsPauseView = rootView.findViewById(R.id.tips_pause_view);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        answerCardButton = rootView.findViewById(R.id.answer_card_button);
        assistantView = rootView.findViewById(R.id.assistant_view);
        countTimeView = rootView.findViewById(R.id.count_time_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent and no attach, so the root is left detached for
        // the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the add happens only in the branch below, after inflation has
        // used parent, if any, for layout params.
        View root = inflater.inflate(R.layout.question, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new QuestionBinding(root);
    }
}
