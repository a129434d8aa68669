/*
 * Checks the package papers screen for two accounts. One account has no paid order and gets the
 * error page text; the other account's order 9002 is marked paid in the stub mall, and it gets a
 * list. open logs in through the account API, saves the user, and starts the screen through its
 * own start method, so the screen receives the intent that method builds. markPaid runs before the
 * paid account opens the screen, because the screen loads its papers after it is set up.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Mall;
import testsupport.AppTestRule;

/** Q8, the older version's package papers (套餐专享): the papers of the boxes the student bought. */
@RunWith(RobolectricTestRunner.class)
public class UserExamListTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static UserExamListActivity open(String account, String password) {
        // blockingFirst waits for the login response, so the user is saved before the screen is
        // built.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(AccountRepositoryProvider.getInstance()
                .getAccountApi().loginByAccount(account, password).blockingFirst().data));
        // A plain Activity acts as the caller for start. Its shadow records the intent so the
        // screen can be built from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserExamListActivity.start(caller);
        return Robolectric.buildActivity(UserExamListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void userExamList_Q8_listsThePackagePapersOfTheBoxesBought() {
        // No order of this student is paid: the page says how to get the papers.
        UserExamListActivity unpaid = open("tiku_second", "second5678");
        assertEquals("套餐专享", ((TextView) unpaid.findViewById(R.id.tv_middle_title)).getText().toString());
        // The papers arrive asynchronously, so idleUntil keeps running queued work until the error
        // page is visible.
        AppTestRule.idleUntil(() -> unpaid.findViewById(R.id.error_page).getVisibility() == View.VISIBLE);
        String empty = ((TextView) unpaid.findViewById(R.id.tv_error_page_desc)).getText().toString();
        assertTrue(empty, empty.startsWith("还没有套餐专享试卷"));

        // An order holding box 101's goods paid: its two package papers, under the dismissible header.
        Mall.markPaid(9002);
        UserExamListActivity paid = open("tiku_demo", "demo1234");
        ListView list = paid.findViewById(R.id.listview);
        // A count of 3 is the header row plus the two package papers.
        AppTestRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(1, list.getHeaderViewsCount());
        // Position 1 is the first paper after the header, so its type is read from there.
        assertEquals(7, ((PaperInfo) list.getAdapter().getItem(1)).type);
        paid.findViewById(R.id.iv_user_exam_list_dismiss_header).performClick();
        assertEquals(0, list.getHeaderViewsCount());
    }
}
