package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.TaskTypes;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.guideline.GuideLineActivity;
import com.velrono.data.server.integration.CreditApi;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.UserSession;
import testsupport.AppTestRule;

/** Earning credits: a task done in the app is claimed once on the task page. */
@RunWith(RobolectricTestRunner.class)
public class CreditTaskTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The task row whose name starts with the text, among the page's nested lists. */
    static View row(View view, String name) {
        if (view instanceof TextView && view.getId() == R.id.tv_name && ((TextView) view).getText().toString().startsWith(name)) {
            return (View) view.getParent().getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int credit(CreditApi api) {
        return api.getUserCredit(UserSession.getInstance().getToken(), true).blockingFirst().data.credit;
    }

    @Test
    public void earnCredits_I2() {
        AddressTest.login("tiku_second", "second5678");
        CreditApi api = IntegrationServiceFactory.getInstance().getCreditApi();
        int before = credit(api);
        // a practice done: the app reports the task by its id, which now waits to be claimed
        api.notifyCreditTask(UserSession.getInstance().getToken(), TaskTypes.TASK_PRACTICE_REWARD, null).blockingFirst();
        // the study guide, once opened, reports its newbie task as well
        Robolectric.buildActivity(GuideLineActivity.class).setup();

        MyIntegrationTaskActivity page = Robolectric.buildActivity(MyIntegrationTaskActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(com.lorlanex.android.platform.R.id.rv_list);
        assertEquals(View.VISIBLE, row(list, "刷题攻略").findViewById(R.id.receive_view).getVisibility());
        // the daily tasks come after the newbie tasks
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(list, "做题奖励");
        assertNotNull(row);
        View receive = row.findViewById(R.id.receive_view);
        assertEquals(View.VISIBLE, receive.getVisibility());
        receive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 10, credit(api));

        // claimed: the task pays no more until it is done again
        assertFalse(api.finishCreditTask(UserSession.getInstance().getToken(), TaskTypes.TASK_PRACTICE_REWARD).blockingFirst().isSuccessful());
        assertEquals(before + 10, credit(api));

        // a share counts for the share task, whose credits then wait to be claimed
        assertEquals(5, IntegrationServiceFactory.getInstance().getIntegrationApi()
                .uploadMemSubscribeShare(UserSession.getInstance().getToken(), ShareCrediteRes.TYPE_SHARE,
                        ShareCrediteRes.CONTENT_TYPE_OTHER, ShareCrediteRes.TASK_OTHER_SAHRE, 301).blockingFirst().getData().getCredit());
        assertEquals(before + 10, credit(api));
    }
}
