/*
 * Opens a live's detail screen from its app link, taps share in the collapsed title bar, and
 * drives the ShareDialogActivity that this starts with Robolectric. share_P9 first signs in a
 * mobile account, then checks that the sheet lists the default share types, that copy-link puts
 * the live's link on the clipboard and closes the sheet, and that the SHARE_WECHAT channel ends in
 * a not-installed toast. The signed-out test shows the same tap opening phone login instead of the
 * sheet. The last test calls XhsShareHelper directly and checks that neither callback fires.
 */
package com.lorlanex.android.platform.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ShareType;
import com.lorlanex.android.platform.share.xhs.XhsShareHelper;
import com.lorlanex.android.platform.share.xhs.model.XhsNoteModel;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.redirect.live.LiveDetailRedirect;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ShareCallback;
import model.ShareErrorInfo;
import stubserver.Accounts;
import testsupport.AppTestRule;

/** P9: a screen's share opens the share sheet, which copies the link or hands a channel to the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {
    @Rule
    public AppTestRule rule = new AppTestRule();

    private static void login() {
        Application application = RuntimeEnvironment.getApplication();
        // The number is first bound through updateMobile, then logged in with the code
        // Accounts.smsCode gives for it; blockingFirst finishes each call before the next one
        // starts.
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile("13800000942", 0, "login").blockingFirst();
        // Saving the converted user through UserHelper is what makes the rest of the app see a
        // signed-in session.
        UserHelper.saveUser(application, UserConverter.convert(
                api.loginByMobileCode("13800000942", Accounts.smsCode("13800000942"), "", true).blockingFirst().data));
    }

    /** A live's detail, opened from its app link, once it shows the live. */
    private static GoodsLiveDetailActivity openLive() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // The redirect returns true when it handles the link, and it starts the detail activity
        // from the application; that started intent then builds the screen.
        assertTrue(new LiveDetailRedirect().redirect(application, "app://live/detail?id=7001", null, null, null));
        GoodsLiveDetailActivity screen = Robolectric.buildActivity(GoodsLiveDetailActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().visible().get();
        // The subscribe button gets its text only once the live's data has loaded, so waiting for
        // it keeps the share from running against an empty screen.
        AppTestRule.idleUntil(() -> screen.binding.headerLayout.getSubscribeButton().getText().length() > 0);
        return screen;
    }

    /** The live detail's share button, which its title bar shows once the header is scrolled away. */
    private static void tapShare(GoodsLiveDetailActivity screen) {
        // Collapsing the app bar without animation brings the share button into the title bar; the
        // idle lets that layout change settle before the search.
        screen.binding.appBarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        screen.binding.titleBar.findViewsWithText(found, "分享", View.FIND_VIEWS_WITH_TEXT);
        // If no view carries the share text, get(0) throws and the test fails at this point.
        found.get(0).performClick();
    }

    /** The live detail's share: the sheet that ShareManager opens for the screen. */
    private static ShareDialogActivity share(GoodsLiveDetailActivity screen) {
        tapShare(screen);
        // The sheet is started from the application context, so its intent is taken from the
        // application's shadow, not the screen's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
    }

    private static void click(ShareDialogActivity sheet, int position) {
        RecyclerView list = sheet.sharePopBinding.recyclerView;
        // The sheet is never made visible, so the list has no children until it is measured and
        // laid out at a fixed 1000x200; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work the click posts, such as the clipboard write, the toast and the
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A live's detail shares its link: the sheet copies it, and WeChat is not installed here. */
    @Test
    public void share_P9() throws Exception {
        login();
        Application application = RuntimeEnvironment.getApplication();
        GoodsLiveDetailActivity screen = openLive();

        ShareDialogActivity sheet = share(screen);
        // The adapter holds exactly the default types in their order, so indexOf on that list
        // gives the adapter position to click.
        assertEquals(ShareDataProvider.defaultTypes().size(), sheet.sharePopBinding.recyclerView.getAdapter().getItemCount());
        click(sheet, ShareDataProvider.defaultTypes().indexOf(ShareType.SHARE_COPY_LINK));
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the same app link the live was opened from.
        assertEquals("app://live/detail?id=7001", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        // WeChat goes to the live's share logic, which hands the link to the share SDK: no WeChat here.
        sheet = share(screen);
        click(sheet, ShareDataProvider.defaultTypes().indexOf(ShareType.SHARE_WECHAT));
        assertEquals("请检查是否安装应用", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    /** Signed out, the live's share asks for the login first and opens no sheet. */
    @Test
    public void shareSignedOut_opensLogin() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        GoodsLiveDetailActivity screen = openLive();
        tapShare(screen);
        // Signed out, the tap shows a login-required toast and the next started activity is the
        // phone login screen, not the sheet.
        assertEquals("分享直播需要进行登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void xhsNote_withoutTheApp_saysSoAndReportsNothing() {
        // A bare Activity is enough as the host, since the helper stops at the missing app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        XhsNoteModel note = new XhsNoteModel();
        note.setTitle("错题");
        note.setImagePaths(Arrays.asList("/sdcard/a.jpg"));
        XhsShareHelper.INSTANCE.shareNote(host, note, new ShareCallback() {
            @Override
            public void onSuccess(String msg) {
                results.add("success");
            }

            @Override
            public void onError(ShareErrorInfo error) {
                results.add("error");
            }
        });
        assertEquals("请检查是否安装应用", ShadowToast.getTextOfLatestToast());
        // Without the app the helper only toasts; onSuccess and onError are both left uncalled, so
        // results stays empty.
        assertTrue(results.isEmpty());
    }
}
