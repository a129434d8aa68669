/*
 * Logs in a demo account through AddressTest.login and opens the order list, user info, live
 * detail and password login screens. Each test checks that a value held by the server reaches the
 * view that shows it. Screens are started by their start method, the router or a redirect, and the
 * started intent is built into an activity with Robolectric. The main looper is idled so loaded
 * data is bound, and shows searches a view tree for text that arrives later.
 */
package com.velrono.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.redirect.live.LiveDetailRedirect;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.zaltenex.newclass.order.list.OrderGroupListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import testsupport.AppTestRule;

/** Fields the stand-in server holds, answered under the names that the screens read. */
@RunWith(RobolectricTestRunner.class)
public class ServerFieldsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Depth-first search: a TextView matches when its text contains the string, and a ViewGroup
     * matches when any descendant does; other views never match. For a header layout whose nested
     * label contains the text, it recurses down and returns true at that label.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void orderRowShowsTheOrdersExam() {
        AddressTest.login("tiku_demo", "demo1234");
        // The exam-selection screen is set up and the looper idled before the order list is
        // opened.
        Robolectric.buildActivity(SelectExamActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Application context = RuntimeEnvironment.getApplication();
        OrderGroupListActivity.start(context);
        OrderGroupListActivity page = Robolectric.buildActivity(OrderGroupListActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((HqwxRefreshLayout) page.findViewById(R.id.refresh_layout)).getRecyclerView();
        // The row is created with view type 0 and bound to position 0 directly through the
        // adapter, so no measure or layout of the list is needed.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("初级会计职称", ((TextView) row.itemView.findViewById(R.id.tv_order_type)).getText().toString());
    }

    @Test
    public void userInfoShowsTheYearOfEmployment() {
        AddressTest.login("tiku_demo", "demo1234");
        // Among the many positional arguments, only the one holding "2015" is given; the rest are
        // null. blockingFirst waits until the server has answered before the screen loads.
        AccountRepositoryProvider.getInstance().getAccountApi().updateUserInfo(UserHelper.getUser().getPassport(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                "2015", null, null, null, null, null, null).blockingFirst();
        Application context = RuntimeEnvironment.getApplication();
        // Router navigation only records the started intent, which is then built into
        // UserInfoActivity.
        Router2.build("/userInfo").navigate(context);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2015", ((UserInfoItemLayout) page.findViewById(R.id.item_employment_year)).getRightText());
    }

    @Test
    public void liveDetailShowsItsTeacher() throws InterruptedException {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // The redirect must report that it handled the live-detail url for item 7001.
        assertTrue(new LiveDetailRedirect().redirect(context, "app://live/detail?id=7001", null, null, null));
        GoodsLiveDetailActivity page = Robolectric.buildActivity(GoodsLiveDetailActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().visible().get();
        // visible() attaches the activity's window. idleUntil keeps idling until the teacher's
        // name shows in the header, since that text is bound after setup.
        AppTestRule.idleUntil(() -> shows(page.binding.headerLayout, "王老师"));
    }

    @Test
    public void loginKeepsTheUploadedAvatar() throws java.io.IOException {
        AddressTest.login("tiku_demo", "demo1234");
        // An 8 by 8 ARGB bitmap is uploaded, and the returned string is then written into the
        // profile as the face field.
        String face = FileUploader.uploadBitmap(UserHelper.getUser().getPassport(),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        AccountRepositoryProvider.getInstance().getAccountApi().updateUserInfo(UserHelper.getUser().getPassport(),
                null, null, null, null, face, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null).blockingFirst();

        // Phone, password and the agreement box are all set before the login button is clicked.
        PasswordLoginActivity screen = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_password)).setText("demo1234");
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        screen.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a fresh login, the locally saved user must still carry the uploaded face that was
        // set on the server.
        assertEquals(face, UserHelper.getUser().getFace());
    }
}
