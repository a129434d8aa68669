/*
 * Opens screens with a user logged in against the stub server and checks the text users read. This
 * covers entry labels, badges, buttons and toggled labels, and shows that placeholder views stay
 * hidden and that list rows bind. Most tests build an activity from an intent that another screen
 * recorded, then idle the main looper so loaded data reaches the views. They then read views by id
 * through text, or by exact text through the findText helper. The brush-practice and login helpers
 * are shared with ResourceNumbersTest.
 */
package com.lorlanex.android.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.activity.QRSolutionActivity;
import com.lorlanex.android.tiku.activity.brushquestion.BrushQuestionActivity;
import com.lorlanex.android.tiku.msgcenter.MessageCenterActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.guideline.GuideLineActivity;
import com.lorlanex.android.tiku.ui.help.helpcenter.HelpActivity;
import com.lorlanex.android.tiku.ui.personal.PersonalFragment;
import com.lorlanex.android.tiku.ui.rank.RankActivity;
import com.lorlanex.android.tiku.ui.report.ExerciseReportActivityV2;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.ui.HqwxDownloadActivity;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** Names and labels that a user reads say what they are, in the app's language. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Logs in through the account API, blocks on the first response, converts it and saves it as
     * the current user. It returns the application, so a caller can pass it straight into prefs
     * calls.
     */
    private static Application login(String name, String password) {
        Application context = RuntimeEnvironment.getApplication();
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount(name, password).blockingFirst().data));
        return context;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so views of fragments added to android.R.id.content are
     * found too.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The me tab's entries say where they lead; its count badges show only a count. */
    @Test
    public void personalTabLabels_P1() {
        // The second category is stored right after the user is saved, before the fragment is
        // added and reads it.
        AppPrefs.getInstance().setSecondCategory(login("tiku_demo", "demo1234"), "11");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the looper is
        // idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的课程", text(host, R.id.tv_my_course));
        assertEquals("我的订单", text(host, R.id.ll_integration_order));
        assertEquals("我的优惠券", text(host, R.id.tv_my_coupon));
        assertEquals("我的下载", text(host, R.id.tv_my_downloads));
        assertEquals("意见反馈", text(host, R.id.btn_feedback));
        // A badge passes if it is hidden or if its text starts with digits, such as 3 or 12+; the
        // shown text becomes the failure message.
        for (int badge : new int[]{R.id.message_count_text, R.id.unpaid_order_text, R.id.coupon_count_text}) {
            TextView shown = host.findViewById(badge);
            assertTrue(shown.getText().toString(), !shown.isShown() || shown.getText().toString().matches("\\d+.*"));
        }

        host.findViewById(R.id.tv_my_downloads).performClick();
        // The download entry's click only records the intent, so the test builds the started
        // activity from it to read its button.
        HqwxDownloadActivity downloads = Robolectric.buildActivity(HqwxDownloadActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("打开示例课堂", text(downloads, R.id.download_button));
    }

    @Test
    public void studyGuideButton_P7() {
        login("tiku_demo", "demo1234");
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        assertEquals("开始练习", text(guide, R.id.btn_start_exercise));
    }

    /** The exercise's second bottom item is its favourite: labelled so from the first page, and after a tap. */
    @Test
    public void exerciseFavouriteItem_Q16() {
        ResourceNumbersTest.loginSecondUser();
        BrushQuestionActivity brush = ResourceNumbersTest.openBrushPractice();
        assertEquals("收藏", text(brush, R.id.answerCard));
        // rlytAnswerCard is the container around the answerCard label; tapping it toggles the
        // label that is read again after idling.
        brush.findViewById(R.id.rlytAnswerCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消收藏", text(brush, R.id.answerCard));
    }

    /** An exercise's report shows no placeholder for its chapter or its advice. */
    @Test
    public void exerciseReportHeader_Q16() {
        login("tiku_second", "second5678");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start() records the intent on host; the report activity is then built from that intent.
        ExerciseReportActivityV2.start(host, "1", "1", 102, 0, true);
        ExerciseReportActivityV2 page = Robolectric.buildActivity(ExerciseReportActivityV2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Any state other than VISIBLE passes, so both GONE and INVISIBLE mean no placeholder
        // chapter name shows.
        assertTrue(page.getReportBinding().tvCurrentChapterName.getVisibility() != View.VISIBLE);
        // An empty recommendation container means no advice view was added.
        assertEquals(0, page.getReportBinding().recommendView.getChildCount());
    }

    /** The scanned question's fold switches carry no text of their own: their row's label says what they fold. */
    @Test
    public void qrSolutionSwitches_Q22() {
        login("tiku_demo", "demo1234");
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), QRSolutionActivity.class).putExtra("qId", 7001L);
        QRSolutionActivity solution = Robolectric.buildActivity(QRSolutionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[]{R.id.qrilytQuestionItem, R.id.qrilytQuestionItemAnalysis}) {
            // Both rows hold a checkbox with the same id, so it is looked up within each row
            // rather than across the screen.
            assertEquals("", text(solution.findViewById(row), R.id.chk_qr_item_right));
        }
    }

    /** A frequent problem is a row of the help centre, so both of the seed's fit on the screen. */
    @Test
    public void helpCenterProblemRows_P4() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView problems = help.findViewById(R.id.hot_problem_list);
        // Exact 1080 by 1920 specs plus a layout give the list a size, so it binds the rows that
        // fit; a holder at position 1 means the second problem fits.
        problems.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        problems.layout(0, 0, 1080, 1920);
        assertNotNull(problems.findViewHolderForAdapterPosition(1));
    }

    /** The brush ranking names each user as the user is called now. */
    @Test
    public void brushRankShowsCurrentNames_Q16() {
        Application context = RuntimeEnvironment.getApplication();
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile("13800000716", 0, "login").blockingFirst();
        // Logs the phone number in with the code the stub server holds for it, and saves the
        // resulting user as current.
        UserResponseRes.UserResponseData user = api.loginByMobileCode("13800000716", Accounts.smsCode("13800000716"), "", true)
                .blockingFirst().data;
        UserHelper.saveUser(context, UserConverter.convert(user));
        BrushQuestionActivity brush = ResourceNumbersTest.openBrushPractice();
        ((View) ResourceNumbersTest.findText(brush.getWindow().getDecorView(), "程序").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        brush.findViewById(R.id.rlytNextQuestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Renames the user on the server through the user's passport, passing null for every other
        // field.
        AccountRepositoryProvider.getInstance().userInfoManage().updateUserInfo(user.passport, null, null, null, null,
                null, null, null, null, "改名后的学员", null, null, null, null, null, null, null, null, null, null, null,
                null).blockingFirst();

        // Switching to another account means the renamed name cannot come from the stored current
        // user.
        login("tiku_demo", "demo1234");
        // The brush ranking of the rank screen (type 1), which the chapter list's ranking opens.
        FragmentActivity chapters = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankActivity.Companion.startRankActivity(chapters, 1);
        RankActivity ranks = Robolectric.buildActivity(RankActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) ranks.findViewById(R.id.refresh_layout)).getRecyclerView();
        // measure(0, 0) passes UNSPECIFIED specs, and laying out 1000 by 4000 leaves room for
        // every row to bind, so each adapter position has a view holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each row's item view is cast to TextView; the texts are joined with '|' and the
            // whole string serves as the failure message.
            shown.append(((TextView) rows.findViewHolderForAdapterPosition(i).itemView).getText()).append('|');
        }
        assertTrue(shown.toString(), shown.indexOf("改名后的学员") >= 0);
    }

    /** The message center's live notice opens the live it names. */
    @Test
    public void messageLiveLink_P5() {
        login("tiku_second", "second5678");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.message_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second message in the seed data; its click starts the activity through
        // the application, so the application's shadow is asked for the intent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsLiveDetailActivity.class.getName(), opened.getComponent().getClassName());
        GoodsLiveDetailActivity live = Robolectric.buildActivity(GoodsLiveDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ResourceNumbersTest.findText(live.getWindow().getDecorView(), "案例专题直播"));
    }
}
