/*
 * Tests the profile editing screens: city search, self-introduction, nickname, email, avatar by
 * camera and crop, and the user info page opened by route. setUp replaces RxJava's computation
 * scheduler with a TestScheduler, so the city search delay passes only when typeAndWait advances
 * CLOCK; the main looper is then idled so results arrive. Saved values are read back from the
 * server through profile(), which uses the kept user's passport, so each test logs in first. After
 * each test the cached FileProvider roots are cleared, so file paths point into the current test's
 * files folder.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.IntegrationTask;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.ui.changehead.ChooseUserHeaderActivity;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.city.UpdateCityActivity;
import com.lorlanex.android.account.ui.profile.ChangeUserProfileActivity;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import router.Router2;

import testsupport.AppTestRule;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;


/** Editing the profile: city (searched among the server's cities) and self-introduction. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Static, so one clock serves every test; only relative advances are made, so time spent in
     * earlier tests does not matter.
     */
    private static final TestScheduler CLOCK = new TestScheduler();

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Before
    public void setUp() {
        // Every request for the computation scheduler gets CLOCK, so timed waits on it move only
        // when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> CLOCK);
    }

    /**
     * Without the clock advance the search never fires, since CLOCK does not move on its own; the
     * idle then runs what the search posts to the main thread.
     */
    private static void typeAndWait(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // The city field is searched 500 ms after the last key.
        CLOCK.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the profile from the server with the kept user's passport; 8 is passed as given. Call
     * this only after a login, because before one getUser() is null and this throws.
     */
    private static UserInfoBeanResponse profile(long uid) {
        return AccountRepositoryProvider.getInstance().getAccountApi()
                .getUserInfoBean(UserHelper.getUser().getPassport(), uid, 8).blockingFirst();
    }

    /**
     * Edits the city, introduction and nickname on their own screens, then checks all three on the
     * server. It then sets an avatar and expects the basic info credit task to have status 1.
     */
    @Test
    public void editProfile_A6() {
        long uid = AccountTestSupport.login("13800000061").uid;

        UpdateCityActivity city = Robolectric.buildActivity(UpdateCityActivity.class).setup().get();
        // The single character 州 matches two server cities, and the full 杭州市 then enables the
        // confirm button.
        typeAndWait(city, R.id.et_city, "州");
        RecyclerView cities = city.findViewById(R.id.rv_city);
        assertEquals(2, cities.getAdapter().getItemCount());
        typeAndWait(city, R.id.et_city, "杭州市");
        assertTrue(city.findViewById(R.id.btn_sure).isEnabled());
        city.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(city.isFinishing());
        // The chosen city is returned to the caller in the result Intent under CITY_NAME.
        assertEquals("杭州市", shadowOf(city).getResultIntent().getStringExtra(UpdateCityActivity.CITY_NAME));

        // An empty extra_profile starts the screen with nothing to submit, which is why submit
        // begins disabled.
        Intent intent = new Intent().putExtra("extra_profile", "");
        ChangeUserProfileActivity intro = Robolectric.buildActivity(ChangeUserProfileActivity.class, intent).setup().get();
        assertFalse(intro.findViewById(R.id.submit).isEnabled());
        ((EditText) intro.findViewById(R.id.input)).setText("备考中级会计");
        intro.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed introduction is returned under extra_select_name.
        assertEquals("备考中级会计", shadowOf(intro).getResultIntent().getStringExtra("extra_select_name"));

        // extra_nick_name true selects nickname mode; false, as in the later test, selects email.
        ChangeUserNickNameOrEmailActivity nick = Robolectric.buildActivity(ChangeUserNickNameOrEmailActivity.class,
                new Intent().putExtra("extra_nick_name", true)).setup().get();
        ((EditText) nick.findViewById(R.id.input)).setText("会计考生");
        nick.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nick.isFinishing());
        // Unlike the city and introduction screens, the nickname screen also updates the kept
        // user.
        assertEquals("会计考生", UserHelper.getUser().getNickName());

        UserInfoBeanResponse res = profile(uid);
        assertEquals("会计考生", res.data.nickName);
        assertEquals("杭州市", res.data.getLocationCity());
        assertEquals("备考中级会计", res.data.getProfile());

        // With the avatar as well, the basic info task (完善基础信息) is done and can be claimed.
        String passport = UserHelper.getUser().getPassport();
        // Sets the face directly on the server, the last field the basic info task needs.
        AccountRepositoryProvider.getInstance().userInfoManage()
                .updateUserInfo(passport, null, null, null, null, "http://a6/face.png", null, null, null).blockingFirst();
        // Asks for the task list for the single id 100001 and reads its first entry; 1 and 5 are
        // passed as given.
        IntegrationTask basic = IntegrationServiceFactory.getInstance().getIntegrationApi()
                .getCreditTaskList(passport, 1, List.of(100001), 5).blockingFirst().data.get(0);
        assertEquals(1, basic.status);
    }

    /**
     * Sets email and city on the server first, then opens the page through the /userInfo route and
     * follows the Intent the router started. The page's rows must show the server's values once
     * the looper has run.
     */
    @Test
    public void editProfile_A6_fromUserInfoRoute() {
        AccountTestSupport.login("13800000065");
        String passport = UserHelper.getUser().getPassport();
        AccountRepositoryProvider.getInstance().userInfoManage()
                .updateUserInfo(passport, null, null, null, "a6@example.com", null, null, null, "杭州市").blockingFirst();

        Application context = RuntimeEnvironment.getApplication();
        // Navigating from the Application context means the started Intent is found on the
        // application's shadow, not on an activity's.
        Router2.build("/userInfo").navigate(context);
        Intent started = shadowOf(context).getNextStartedActivity();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", ((UserInfoItemLayout) page.findViewById(R.id.item_city)).getRightText());
        assertEquals("a6@example.com", ((UserInfoItemLayout) page.findViewById(R.id.item_email)).getRightText());
    }

    /**
     * Follows the full avatar path: grant camera permission, pick the first action sheet row, and
     * write a photo where the screen expects it. The camera result is fed back, the cropper runs
     * from its Intent and its result is handed back. The uploaded face must be 600 by 600 on the
     * server and match the kept user.
     */
    @Test
    public void changeAvatar_A6_cameraThenCrop() throws Exception {
        long uid = AccountTestSupport.login("13800000066").uid;
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        ChooseUserHeaderActivity screen = Robolectric.buildActivity(ChooseUserHeaderActivity.class).setup().get();

        // "拍照" in the action sheet opens the camera on a file of the app's own.
        screen.findViewById(R.id.user_header_upload).performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_container);
        // The dialog's list has no size under Robolectric until it is measured and laid out;
        // before that, findViewHolderForAdapterPosition(0) finds no holder.
        sheet.measure(1000, 1000);
        sheet.layout(0, 0, 1000, 1000);
        sheet.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs here, so the test writes the photo itself to the capture path the screen
        // will read.
        try (OutputStream photo = new FileOutputStream(screen.getImageCaptureManager().getCapturePath())) {
            // 800 by 600 is not square, so the 600 by 600 result later shows the image was both
            // squared and scaled down.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        }

        // The photo goes to the cropper (square, at most 600), then its result is uploaded as the face.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup();
        // The cropper's own result code and Intent are delivered to the screen as its activity
        // result.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        String face = profile(uid).data.faceUrl;
        assertEquals(face, UserHelper.getUser().getFace());
        // Reads the face from its URL, so the size check applies to the uploaded image, not the
        // local file.
        try (InputStream held = new URL(face).openStream()) {
            Bitmap picture = BitmapFactory.decodeStream(held);
            assertEquals(600, picture.getWidth());
            assertEquals(600, picture.getHeight());
        }
        assertTrue(screen.isFinishing());
    }

    /** FileProvider keeps the roots it found first, and each test has a files folder of its own. */
    @After
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * The screen is saved and destroyed while the camera would be in front, then rebuilt from that
     * Bundle. A camera result with request code 1 must still start the cropper on the same capture
     * file, so the capture path has to survive in the saved state.
     */
    @Test
    public void changeAvatar_A6_cameraResultAfterScreenRecreated() {
        AccountTestSupport.login("13800000067");
        ActivityController<ChooseUserHeaderActivity> first = Robolectric.buildActivity(ChooseUserHeaderActivity.class).setup();
        // Called directly, which sets the capture path without going through the action sheet.
        first.get().jumToSystemCamera();
        String capturePath = first.get().getImageCaptureManager().getCapturePath();

        // The app is killed while the camera is in front; the screen comes back from its saved state.
        Bundle saved = new Bundle();
        // Follows the order Android uses to tear down a backgrounded activity: pause, stop, save
        // state, destroy.
        first.pause().stop().saveInstanceState(saved).destroy();
        ChooseUserHeaderActivity again = Robolectric.buildActivity(ChooseUserHeaderActivity.class).setup(saved).get();
        shadowOf(again).callOnActivityResult(1, Activity.RESULT_OK, null);
        Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(again, UCropActivity.class), crop.getComponent());
        // Only the file name is compared, since that is what the capture path and the cropper's
        // input Uri text share.
        assertTrue(crop.getParcelableExtra("com.yalantis.ucrop.InputUri").toString().endsWith(new File(capturePath).getName()));
    }

    /**
     * A one-character nickname is refused with the length-rule toast, and the kept nickname stays
     * the same. A malformed email is refused with its format toast, and the kept email stays null.
     */
    @Test
    public void changeNickNameOrEmail_serverRulesKeepOldValue() {
        AccountTestSupport.login("13800000063");
        String before = UserHelper.getUser().getNickName();
        ChangeUserNickNameOrEmailActivity nick = Robolectric.buildActivity(ChangeUserNickNameOrEmailActivity.class,
                new Intent().putExtra("extra_nick_name", true)).setup().get();
        ((EditText) nick.findViewById(R.id.input)).setText("a");
        nick.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昵称长度需为2-16个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        assertEquals(before, UserHelper.getUser().getNickName());

        ChangeUserNickNameOrEmailActivity email = Robolectric.buildActivity(ChangeUserNickNameOrEmailActivity.class,
                new Intent().putExtra("extra_nick_name", false)).setup().get();
        ((EditText) email.findViewById(R.id.input)).setText("not-an-email");
        email.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(null, UserHelper.getUser().getEmail());
    }

    @Test
    public void updateCity_trailingSpaceIsSaved() {
        AccountTestSupport.login("13800000064");
        UpdateCityActivity city = Robolectric.buildActivity(UpdateCityActivity.class).setup().get();
        // A trailing space after the city name still matches, and the returned name comes back
        // without it.
        typeAndWait(city, R.id.et_city, "杭州市 ");
        city.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(city.isFinishing());
        assertEquals("杭州市", shadowOf(city).getResultIntent().getStringExtra(UpdateCityActivity.CITY_NAME));
    }

    @Test
    public void updateCity_unknownCityCantBeSaved() {
        AccountTestSupport.login("13800000062");
        UpdateCityActivity city = Robolectric.buildActivity(UpdateCityActivity.class).setup().get();
        // 火星 matches no server city, so after the wait the invalid-city toast appears and confirm
        // stays disabled.
        typeAndWait(city, R.id.et_city, "火星");

        assertEquals("城市名无效,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(city.findViewById(R.id.btn_sure).isEnabled());
    }
}
