/*
 * Inflates layout today_done_question_card, optionally adds it to a parent, and finds the cover
 * image and four text views: exam name, question count, accuracy and headline. The lookups use the
 * same ids as the study-days card, but each binding searches only its own newly inflated root, so
 * two cards hold separate views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.today_done_question_card, the poster card of the questions done today. */
public final class TodayDoneQuestionCardBinding implements ViewBinding {

    private final View rootView;
    public final ImageView coverIv;
    public final TextView examNameTv;
    public final TextView questionCountTv;
    public final TextView accuracyTv;
    public final TextView headlineTv;

    private TodayDoneQuestionCardBinding(View root) {
        rootView = root;
        coverIv = root.findViewById(R.id.cover_iv);
        examNameTv = root.findViewById(R.id.exam_name_tv);
        questionCountTv = root.findViewById(R.id.question_count_tv);
        accuracyTv = root.findViewById(R.id.accuracy_tv);
        headlineTv = root.findViewById(R.id.headline_tv);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayDoneQuestionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is then called on it.
        // Otherwise the card comes back detached.
        View root = inflater.inflate(R.layout.today_done_question_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TodayDoneQuestionCardBinding(root);
    }
}
