/*
 * Collects the views of the debug screen: two text inputs, an HtmlTextView and twenty buttons, all
 * resolved by id once from a ScrollView root. inflate builds the tree without a parent and hands
 * it to the private constructor, after which the fields are only read.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.test.HtmlTextView;

/** Binds R.layout.activity_demo, the debug screen. */
public final class ActivityDemoBinding implements ViewBinding {

    /**
     * A ScrollView takes a single direct child, so every view below sits inside that one child and
     * scrolls with it.
     */
    private final ScrollView rootView;
    public final EditText redirectInput;
    public final Button redirectButton;
    public final EditText goodsIdInput;
    public final Button goodsDetailButton;
    /**
     * Of type HtmlTextView from the test package rather than a plain TextView, so its own methods
     * are usable through this field.
     */
    public final HtmlTextView htmlView;
    public final Button htmlButton;
    public final Button dayExerciseButton;
    public final Button weeklyTestButton;
    public final Button chooseYearButton;
    public final Button placeholderButton;
    public final Button flutterButton;
    public final Button dataMigrationButton;
    public final Button noOpButton;
    public final Button rankButton;
    public final Button floatButton;
    public final Button challengeHomeButton;
    public final Button welvoTraButton;
    public final Button challengeMatchButton;
    public final Button trackOnlyButton;
    public final Button chapterExerciseButton;
    public final Button mockExamButton;
    public final Button estimateButton;
    public final Button testContainerButton;

    /**
     * Every lookup here is cast to its field's type; a view of a different type under an id throws
     * ClassCastException, and an id missing from the layout leaves its field null, so a listener
     * set on that field would then fail with NullPointerException.
     */
    private ActivityDemoBinding(ScrollView root) {
        rootView = root;
        redirectInput = root.findViewById(R.id.redirect_input);
        redirectButton = root.findViewById(R.id.redirect_button);
        goodsIdInput = root.findViewById(R.id.goods_id_input);
        goodsDetailButton = root.findViewById(R.id.goods_detail_button);
        htmlView = root.findViewById(R.id.html_view);
        htmlButton = root.findViewById(R.id.html_button);
        dayExerciseButton = root.findViewById(R.id.day_exercise_button);
        weeklyTestButton = root.findViewById(R.id.weekly_test_button);
        chooseYearButton = root.findViewById(R.id.choose_year_button);
        placeholderButton = root.findViewById(R.id.placeholder_button);
        flutterButton = root.findViewById(R.id.flutter_button);
        dataMigrationButton = root.findViewById(R.id.data_migration_button);
        noOpButton = root.findViewById(R.id.no_op_button);
        rankButton = root.findViewById(R.id.rank_button);
        floatButton = root.findViewById(R.id.float_button);
        challengeHomeButton = root.findViewById(R.id.challenge_home_button);
        welvoTraButton = root.findViewById(R.id.welvo_tra_button);
        challengeMatchButton = root.findViewById(R.id.challenge_match_button);
        trackOnlyButton = root.findViewById(R.id.track_only_button);
        chapterExerciseButton = root.findViewById(R.id.chapter_exercise_button);
        mockExamButton = root.findViewById(R.id.mock_exam_button);
        estimateButton = root.findViewById(R.id.estimate_button);
        testContainerButton = root.findViewById(R.id.test_container_button);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the layout's root must be a ScrollView,
        // otherwise the cast throws ClassCastException before any lookup runs.
        return new ActivityDemoBinding((ScrollView) inflater.inflate(R.layout.activity_demo, null, false));
    }
}
