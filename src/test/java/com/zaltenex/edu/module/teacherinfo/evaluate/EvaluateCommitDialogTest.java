/*
 * Shows EvaluateCommitDialog in a bare FragmentActivity and taps commit twice. The first tap comes
 * with no rating, the second with a rating of 3 and empty text. Each tap must raise its own toast,
 * and the size of CourseLive.EVALUATIONS must not change, showing that nothing was stored.
 */
package com.zaltenex.edu.module.teacherinfo.evaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.edu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.CourseLive;
import testsupport.AppTestRule;

/** Writing an evaluation: nothing is sent until the course is rated and something is written. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateCommitDialogTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void incompleteEvaluation_isNotSent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback returns kotlin.Unit.INSTANCE because it is passed as a Kotlin function.
        // Idling after show lets the fragment create its view.
        new EvaluateCommitDialog(host, new SubmitEvaluteInfo(), () -> kotlin.Unit.INSTANCE).show(host.getSupportFragmentManager(), "evaluate");
        shadowOf(Looper.getMainLooper()).idle();
        View evaluate = host.getSupportFragmentManager().findFragmentByTag("evaluate").requireView();
        // The count taken before any tap is the baseline for the final check.
        int kept = CourseLive.EVALUATIONS.size();

        evaluate.findViewById(R.id.tvCommit).performClick();
        assertEquals("请选择课程评价~", ShadowToast.getTextOfLatestToast());
        evaluate.<RatingBar>findViewById(R.id.rbCourseEvaluate).setRating(3);
        // The text is cleared explicitly, so the second tap fails only on the missing content.
        evaluate.<EditText>findViewById(R.id.etEvaluateContent).setText("");
        evaluate.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入评价内容~", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, CourseLive.EVALUATIONS.size());
    }
}
