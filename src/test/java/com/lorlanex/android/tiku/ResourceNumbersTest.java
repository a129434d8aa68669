/*
 * Checks that handing in a brush practice with nothing answered asks for confirmation first, and
 * holds helpers that LabelsTest reuses. loginSecondUser stores the second stub account as the
 * current user. openBrushPractice selects subject 102 and opens practice from the challenge home.
 * findText searches a view tree, depth first, for exact text. The test cancels the confirm dialog
 * and expects the practice to stay open.
 */
package com.lorlanex.android.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.activity.brushquestion.BrushQuestionActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestRule;

/**
 * Resources that the code names by the numbers of the original build resolve here: handing in an
 * exercise with questions unanswered asks first, and the exercise's bottom bar names its items.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    static void loginSecondUser() {
        // Blocks on the first login response and saves the converted user, so callers run it
        // before opening screens that need a signed-in user.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(AccountRepositoryProvider
                .getInstance().getAccountApi().loginByAccount("tiku_second", "second5678").blockingFirst().data));
    }

    /** The signed-in user's brush practice (Q16) of subject 102, its one question on screen and nothing answered. */
    static BrushQuestionActivity openBrushPractice() {
        Application context = RuntimeEnvironment.getApplication();
        AppTestRule.chooseSubject("11", 102L, 102, "经济法基础");
        // The category and box are both set to 102, matching the subject chosen above, so the
        // challenge home loads that subject.
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "102");
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, "102");
        ChallengeHomeActivity home = Robolectric.buildActivity(ChallengeHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The start button's click only records the intent on home, and practice is built from it.
        home.findViewById(R.id.tv_start_practice).performClick();
        BrushQuestionActivity brush = Robolectric.buildActivity(BrushQuestionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return brush;
    }

    @Test
    public void unansweredHandInAsksFirst_Q16() {
        loginSecondUser();
        BrushQuestionActivity brush = openBrushPractice();
        // With the question unanswered, the next button asks to hand in, so the confirm dialog
        // appears.
        brush.findViewById(R.id.rlytNextQuestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        View shown = asked.getWindow().getDecorView();
        assertNotNull(findText(shown, "提示"));
        assertNotNull(findText(shown, "还有题目未作答，确定要交卷吗？"));
        // Cancelling must leave the practice open, which the assertion below checks.
        findText(shown, "取消").performClick();
        assertFalse(brush.isFinishing());
    }

    static TextView findText(View view, String text) {
        // contentEquals compares the characters of the view's CharSequence, so only an exact match
        // of the whole text counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Children are searched in index order, depth first, and the first match is returned; null
        // means no view in the tree has that text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
