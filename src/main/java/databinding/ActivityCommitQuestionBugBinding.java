/*
 * Gathers the error-report screen's views into fields: the title bar, a status view, two
 * containers and the controls inside them. The private constructor resolves every one by id from
 * the root that inflate produces, once, so callers only read the fields afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.activity_commit_question_bug, the error report of a question: error types, the
 * detail text with its count, submit, and the result once sent.
 */
public final class ActivityCommitQuestionBugBinding implements ViewBinding {

    private final View rootView;
    public final TitleBar titleBar;
    public final LoadingDataStatusView statusView;
    /**
     * Typed as plain View, so only View methods such as visibility changes are available on it
     * without a cast; the same holds for layoutResult below.
     */
    public final View layoutFeedback;
    public final View layoutResult;
    public final ListView optionListView;
    public final EditText etDetail;
    public final TextView tvCount;
    public final TextView tvTips;
    public final TextView tvSubmit;
    public final ImageView ivResult;
    public final TextView tvResult;

    /**
     * A missing id gives a null field, and a view whose type differs from the field's throws
     * ClassCastException at assignment.
     */
    private ActivityCommitQuestionBugBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        statusView = root.findViewById(R.id.status_view);
        layoutFeedback = root.findViewById(R.id.layout_feedback);
        layoutResult = root.findViewById(R.id.layout_result);
        optionListView = root.findViewById(R.id.option_list_view);
        etDetail = root.findViewById(R.id.et_detail);
        tvCount = root.findViewById(R.id.tv_count);
        tvTips = root.findViewById(R.id.tv_tips);
        tvSubmit = root.findViewById(R.id.tv_submit);
        ivResult = root.findViewById(R.id.iv_result);
        tvResult = root.findViewById(R.id.tv_result);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommitQuestionBugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root may be of any view type.
        return new ActivityCommitQuestionBugBinding(inflater.inflate(R.layout.activity_commit_question_bug, null, false));
    }
}
