/*
 * Stores two PK records on the stub server, then opens the PK history list and the report of that
 * PK. The second account's record is saved first, because its id goes into the signed-in user's
 * record as the opponent's record. The server works out the outcome from the two right counts, 8
 * against 5. The test checks the result label on the list and the score and time lines on the
 * report.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeReportActivity;
import com.lorlanex.android.tiku.ui.challengequestions.WelvoTraListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import testsupport.AppTestRule;

/** Q15: the PK records of the subject and a PK's report; the server decides the outcome from both records. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void pkHistory_Q15() {
        JApi api = ApiFactory.getInstance().getJApi();
        // Only the second account's passport is kept; that login does not replace the app's
        // current user.
        String opponent = UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data).getPassport();
        // The opponent answers 5 right in 60000 ms; the returned data is the new record's id,
        // which the user's record points to.
        long opRecord = api.saveUserPkRecord(opponent, 101, 0L, 60000L, "[]", 0L, 0L, 0L, 0, 5).blockingFirst().data;
        // signIn logs the app's user in and returns that user's passport for the next save.
        String passport = PracticeServer.signIn();
        // The user answers 8 right against the opponent's 5 (the app's own outcome is not taken).
        api.saveUserPkRecord(passport, 101, 0L, 45000L, "[]", 0L, 0L, opRecord, 0, 8).blockingFirst();

        Application context = RuntimeEnvironment.getApplication();
        // The list shows the records of the current category, which has to match the 101 used when
        // the records were saved.
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "101");
        WelvoTraListActivity list = Robolectric.buildActivity(WelvoTraListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView result = list.findViewById(R.id.tv_result);
        assertEquals("胜利", result.getText().toString());

        ((android.view.View) result.getParent()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        ChallengeReportActivity report = Robolectric.buildActivity(ChallengeReportActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我答对8题  第二位学员答对5题", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        // The 45000 ms saved for the user shows as 45 seconds.
        assertEquals("用时45秒", ((TextView) report.findViewById(R.id.tv_time)).getText().toString());
    }
}
