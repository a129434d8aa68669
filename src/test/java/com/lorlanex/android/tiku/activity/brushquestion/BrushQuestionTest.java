/*
 * Robolectric tests of the challenge's practice mode, driven through the real screens.
 * openPractice writes the chosen subject into AppPrefs as both the current category and box, opens
 * ChallengeHomeActivity, clicks its start button and builds BrushQuestionActivity from the intent
 * that click recorded. Each test then hands the set in and builds the next screen from the intent
 * the practice screen recorded. The main looper is idled after every step, so posted and loaded
 * work lands before the next assertion.
 */
package com.lorlanex.android.tiku.activity.brushquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.tiku.architect.activity.brushquestion.BrushQuestionRecordListActivity;
import com.android.tiku.architect.model.BrushRankList;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.widgets.MessageDialog;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.NewBrushRankActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import router.Router2;
import testsupport.AppTestRule;

/** Q16: the challenge's practice mode, a random set of the subject's questions handed in, its result and the subject's ranking. */
@RunWith(RobolectricTestRunner.class)
public class BrushQuestionTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The practice mode of the challenge home, opened on the subject (its box of the same id). */
    private static BrushQuestionActivity openPractice(int subject, String name) {
        // The application context is the one the preference writes below go to.
        Application context = RuntimeEnvironment.getApplication();
        AppTestRule.chooseSubject("11", subject, subject, name);
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, String.valueOf(subject));
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, String.valueOf(subject));

        // setup() takes the home through create, start and resume; the idle lets its queued
        // loading finish before the button is clicked.
        ChallengeHomeActivity home = Robolectric.buildActivity(ChallengeHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not launch the started activity; it only records the intent, which the
        // next line reads back and builds by hand.
        home.findViewById(R.id.tv_start_practice).performClick();
        BrushQuestionActivity brush = Robolectric.buildActivity(BrushQuestionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return brush;
    }

    @Test
    public void brushQuestion_Q16() {
        Application context = RuntimeEnvironment.getApplication();
        // Logs in an existing account with a blocking call and saves the user, so the hand-in and
        // the ranking are this account's.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data));
        BrushQuestionActivity brush = openPractice(102, "经济法基础");
        // The subject's one question, answered right (D, "程序"), and handed in.
        ((View) findText(brush.getWindow().getDecorView(), "程序").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hands in by calling the activity directly rather than through the bottom bar.
        brush.submitHomework();
        shadowOf(Looper.getMainLooper()).idle();
        // A completed hand-in closes the practice screen.
        assertTrue(brush.isFinishing());

        // The hand-in's result over the subject's ranking, the page the route /newBrushRank names.
        Intent result = shadowOf(brush).getNextStartedActivity();
        assertEquals(NewBrushRankActivity.class.getName(), result.getComponent().getClassName());
        NewBrushRankActivity report = Robolectric.buildActivity(NewBrushRankActivity.class, result).setup().get();
        assertEquals("1题", ((TextView) report.findViewById(R.id.all_right_text)).getText().toString());
        ListView ranks = report.findViewById(R.id.printSchemesListView);
        // Waits until the list holds at least one data row beyond its fixed rows; with one header
        // and no footer, for example, the count must reach 2.
        AppTestRule.idleUntil(() -> ranks.getAdapter().getCount() > ranks.getHeaderViewsCount() + ranks.getFooterViewsCount());
        boolean ranked = false;
        // Visits data rows only: it starts after the headers and stops before the footers.
        for (int i = ranks.getHeaderViewsCount(); i < ranks.getAdapter().getCount() - ranks.getFooterViewsCount(); i++) {
            BrushRankList.BrushList row = (BrushRankList.BrushList) ranks.getAdapter().getItem(i);
            // The OR-assign keeps the flag true once any row matches, whatever rows follow it.
            ranked |= "第二位学员".equals(row.nickname) && row.best_cnt == 1;
        }
        assertTrue(ranked);

        // Navigates with the application context, so the started intent is recorded on the
        // application's shadow.
        Router2.build("/newBrushRank").navigate(context);
        assertEquals(NewBrushRankActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    /** A challenge handed in with nothing answered counts every question it was given. */
    @Test
    public void brushQuestion_Q16_unansweredQuestionsAreHandedIn() {
        // A freshly registered user by phone number, so no earlier hand-in of this subject shows
        // in the record list.
        GoodsDetailV2Test.newUser("13800007316");
        BrushQuestionActivity brush = openPractice(101, "初级会计实务");
        // Subject 101's practice set holds four questions, and the record below must count all of
        // them.
        assertEquals(4, ((ViewPager) brush.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Goes through the bottom bar's submit handler with no view; with questions unanswered
        // this opens a confirm dialog instead of handing in.
        brush.onBottomBarSubmitClicked(null);
        // "还有题目未作答，确定要交卷吗？": handed in anyway.
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NewBrushRankActivity report = Robolectric.buildActivity(NewBrushRankActivity.class,
                shadowOf(brush).getNextStartedActivity()).setup().get();
        assertEquals("0题", ((TextView) report.findViewById(R.id.count)).getText().toString());
        // Lets the report finish its loading before the history button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.brush_turn_hiostory).performClick();
        BrushQuestionRecordListActivity records = Robolectric.buildActivity(BrushQuestionRecordListActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ListView rows = records.findViewById(R.id.lv_brush_record);
        // Waits for the one record that this fresh user's hand-in produced.
        AppTestRule.idleUntil(() -> rows.getAdapter().getCount() == 1);
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("答对0题 / 共4题"));
    }

    /**
     * Depth-first search from the given view; it returns the first TextView, in child order, whose
     * text equals the given string, or null when none matches. contentEquals compares any
     * CharSequence, so a styled text still matches its plain content.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
