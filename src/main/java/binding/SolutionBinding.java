/*
 * Inflates the solution layout and finds its six child views once, so the solution screen reaches
 * the header, question pager, status view, bottom bar, answer-card button and assistant through
 * fields. The root is kept as a plain View, so no root layout type is assumed. Callers either
 * inflate detached with the one-argument form or pass a parent and choose whether to attach.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.PracticesHeader;
import com.lorlanex.android.tiku.common.ui.question.BottomBar;
import com.lorlanex.android.tiku.common.ui.question.QuestionAssistantView;

/** Binds R.layout.solution, the solution screen: header, question pager, status view, bottom bar, answer-card button and the assistant. */
public final class SolutionBinding implements ViewBinding {

    private final View rootView;
    public final PracticesHeader practicesHeader;
    public final ViewPager viewPager;
    public final LoadingDataStatusView statusView;
    public final BottomBar bottomBar;
    public final TextView answerCardView;
    public final QuestionAssistantView assistantView;

    /**
     * Every lookup starts from the root, so an id absent from the layout leaves its field null.
     */
    private SolutionBinding(View root) {
        rootView = root;
        practicesHeader = root.findViewById(R.id.practices_header);
        viewPager = root.findViewById(R.id.view_pager);
        statusView = root.findViewById(R.id.status_view);
        bottomBar = root.findViewById(R.id.bottom_bar);
        answerCardView = root.findViewById(R.id.answer_card_view);
        assistantView = root.findViewById(R.id.assistant_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SolutionBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no parent here, so its XML layout params are dropped until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the inflated view itself comes back, then adds it by hand.
        // Passing true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.solution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SolutionBinding(root);
    }
}
