/*
 * Runs the PK flow from start to finish against the stub services. It signs in an opponent
 * account, gives that account an uploaded avatar and a saved record, then switches to a second
 * account and saves that account's own record, linked to the opponent's by the returned id. The
 * home, ranking, match, PK exercise and report screens are each built from the intent the previous
 * screen started. The main looper is idled after each step so that pending results and posted UI
 * work land before the assertions. The records must exist before the home is built, because the
 * home's counters and the ranking read them when they load.
 */
package com.lorlanex.android.tiku.ui.challengequestions.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeReportActivity;
import com.lorlanex.android.tiku.ui.challengequestions.match.ChallengeMatchActivity;
import com.lorlanex.android.tiku.ui.rank.RankActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.FileUploader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.AppTestRule;

/**
 * Q15: the PK home (wins and days in a row) and its ranking, matching an opponent, the PK against
 * the opponent's kept record and its report; the server decides the outcome from both records.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengePkTest {

    /**
     * Shared test setup; its static helpers are also used below, to choose the subject before the
     * ranking opens.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void challengeHome_Q15() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        JApi api = ApiFactory.getInstance().getJApi();
        // The opponent is signed in only to get its passport and is never saved as the current
        // user, so later UserHelper calls act for the second account.
        String opponent = UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data).getPassport();
        // An 8x8 bitmap is uploaded under the opponent's passport; the returned address is kept so
        // the PK intent's faceUrl can be compared with it later.
        String face = FileUploader.uploadBitmap(opponent, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Every other profile field is passed as null; only the uploaded face address is set.
        AccountRepositoryProvider.getInstance().getAccountApi().updateUserInfo(opponent, null, null, null, null, face,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null).blockingFirst();
        // The opponent's record has an empty answer list; its returned id is what the user's
        // record below points at.
        long opRecord = api.saveUserPkRecord(opponent, 102, 0L, 60000L, "[]", 0L, 0L, 0L, 0, 0).blockingFirst().data;
        // From here the second account is the signed-in user whose wins and days the home counts.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data));
        // The user's record covers the 30 seconds up to now, so it falls on today and can count as
        // one day in a row.
        long now = System.currentTimeMillis();
        // Passing opRecord links this record to the opponent's, which the ranking and the PK both
        // rely on.
        api.saveUserPkRecord(UserHelper.getAuthorization(), 102, now - 30000L, now, "[]", 0L, 0L, opRecord, 0, 3).blockingFirst();

        // Category and box are both set to 102, the id the records above were saved under, so the
        // home reads the same subject.
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "102");
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, "102");
        ChallengeHomeActivity home = Robolectric.buildActivity(ChallengeHomeActivity.class).setup().get();
        // Runs the main-thread tasks that are due, so loaded results are bound before the counters
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1场", ((TextView) home.findViewById(R.id.tv_rank_success_count)).getText().toString());
        assertEquals("1天", ((TextView) home.findViewById(R.id.tv_rank_continuous_count)).getText().toString());

        // The ranking by PKs won: the user's one win leads the opponent's none.
        AppTestRule.chooseSubject("11", 102L, 102, "经济法基础");
        // The ranking screen is built from the intent that this click starts, as the real
        // navigation would do.
        home.findViewById(R.id.view_rank_success).performClick();
        RankActivity ranks = Robolectric.buildActivity(RankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) ranks.findViewById(R.id.refresh_layout)).getRecyclerView();
        // A RecyclerView only creates view holders after measure and layout; without them,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The ranked rows start at adapter position 2, after the list's leading items; the user's
        // one win puts them first.
        assertEquals("1. 第二位学员　答对1题", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        assertEquals("2. 题库学员　答对0题", ((TextView) rows.findViewHolderForAdapterPosition(3).itemView).getText().toString());

        // Matching: the subject's questions and the opponent's record, then the PK opens.
        home.findViewById(R.id.tv_start_match).performClick();
        // Matching loads the subject's questions and the opponent's record before the PK starts.
        ChallengeMatchActivity match = Robolectric.buildActivity(ChallengeMatchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The opponent's name is shown masked, with its middle replaced by asterisks.
        assertEquals("题**员", ((TextView) match.findViewById(R.id.tv_opponent_name)).getText().toString());
        assertNotNull(((ImageView) match.findViewById(R.id.iv_user_avatar)).getDrawable());
        // idle() alone runs only tasks already due; advancing the clock four seconds lets the
        // match screen's delayed start of the PK fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent started = shadowOf(match).getNextStartedActivity();
        // The opponent shows with the avatar they uploaded.
        assertEquals(face, ((OpPkAnswerInfo) started.getSerializableExtra("extra_op_pk_answer_info")).faceUrl);
        // The PK screen gets the opponent info through the serialized extra that was checked just
        // above.
        ChallengePkExerciseActivity pk = Robolectric.buildActivity(ChallengePkExerciseActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The one question answered right (D, "程序") against the opponent's none: won.
        ((View) findText(pk.getWindow().getDecorView(), "程序").getParent()).performClick();
        // Idle so the chosen option is recorded before the answers are submitted.
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting is called directly; the report intent is then read from the PK screen's
        // shadow.
        pk.submitHomework();
        shadowOf(Looper.getMainLooper()).idle();
        ChallengeReportActivity report = Robolectric.buildActivity(ChallengeReportActivity.class, shadowOf(pk).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One right answer against none is expected to be a win.
        assertEquals("胜利", ((TextView) report.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("我答对1题  题库学员答对0题", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView whose text matches exactly, or null if none matches; contentEquals compares any
     * CharSequence, spanned text included.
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
