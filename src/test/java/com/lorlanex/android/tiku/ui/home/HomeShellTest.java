/*
 * Drives the real HomeActivity against the stub services. start signs in the demo account, chooses
 * a subject, builds the home through a controller and idles the looper. Tests then pick bottom
 * tabs by title and lay out lists by hand so view holders exist. Started intents are read from the
 * home's or the application's shadow. The helper methods walk the view tree depth-first to find
 * the home list, the WebView and labels. Every test must call start first, since it sets all three
 * fields, and tearDown destroys the controller after each test.
 */
package com.lorlanex.android.tiku.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.equitycard.HomeEquityCardFragment;
import com.lorlanex.android.tiku.ui.exerciserecord.ExerciseRecordActivity;
import com.lorlanex.android.tiku.ui.home.index.HomeAdapter;
import com.lorlanex.android.tiku.ui.home.widget.HomeTabView;
import com.lorlanex.android.tiku.ui.material.MaterialPackageListActivity;
import com.lorlanex.android.tiku.ui.personal.PersonalFragment;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import events.AnnounceReadEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.zaltenex.newclass.order.activity.OrderConfirmActivity;

import stubserver.Accounts;
import stubserver.Mall;
import testsupport.AppTestRule;

/** The home shell (S3) and its "me" tab (P1), signed in with an exam and its subject chosen. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /**
     * Shared app setup; its idleUntil helper repeatedly idles until a condition holds.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * The controller, the home and its tab layout are all set by start and stay null until then.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private TabLayout tabs;

    /** The start-up tasks run one screen at a time: each test's home ends with it. */
    @After
    public void tearDown() {
        // Runs the rest of the lifecycle in order, so the home's work ends with its test; it needs
        // start to have run.
        controller.pause().stop().destroy();
    }

    /** Signed in, with the exam and its subject chosen, as the app leaves them before home opens. */
    private void start(String exam) {
        Context context = RuntimeEnvironment.getApplication();
        // A test WorkManager is installed before the home is built, so any work the home enqueues
        // runs on the test's synchronous executor.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // The demo account is saved as the current user, as the app does after a login.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        // The exam code varies; the box, category and subject name stay the same for every test
        // here.
        AppTestRule.chooseSubject(exam, 101L, 101, "初级会计实务");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Idle so the home's first loads and posted UI work are applied before tests look at it.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab layout lives inside the bottom bar, so the lookup goes through that bar.
        tabs = home.findViewById(R.id.bottom_bar).findViewById(R.id.tab_layout);
    }

    /**
     * Matches tabs by the text of their HomeTabView custom view and idles after selecting. It
     * throws an AssertionError that names the title if no tab matches.
     */
    private void selectTab(String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            if (tab instanceof HomeTabView && title.equals(((HomeTabView) tab).getText())) {
                tabs.getTabAt(i).select();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void homeShell_S3() {
        start("11");
        ViewPager pager = home.findViewById(R.id.view_pager);
        selectTab("我的");
        // The "me" tab is both the last tab and the last pager page.
        assertEquals(tabs.getTabCount() - 1, tabs.getSelectedTabPosition());
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());

        // The same key event is sent twice with no time passing in between: the first press only
        // shows a toast and keeps the home open, and the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /** Home opened on its personal page (as MyIntegrationTaskActivity asks with page 3) shows the "me" tab. */
    @Test
    public void tabExtraOpensThePersonalPage() {
        start("11");
        // newIntent delivers the extra to the running home, as opening it again would, rather than
        // building a new one.
        controller.newIntent(new Intent().putExtra("extra_tab", HomeActivity.TAB_PERSONAL));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals(tabs.getTabCount() - 1, tabs.getSelectedTabPosition());
    }

    /** The practice tab shows the chosen subject's page from the server: its banners and feature entrances, each opening its screen. */
    @Test
    public void practiceHome_S4() throws InterruptedException {
        start("11");
        RecyclerView list = homeList(home.getWindow().getDecorView());
        // Exact measure specs of 1080x4000 make the list bind more than its first screen of items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // The banner's picture (320x120), fetched from the address the server gave, replaces the square placeholder.
        ImageView banner = (ImageView) ((ViewPager) list.findViewById(R.id.view_pager)).getChildAt(0);
        // The placeholder is square, so the wait ends once the non-square 320x120 picture has
        // replaced it.
        AppTestRule.idleUntil(() -> ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() != ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight());
        Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        // A 320x120 picture gives 8 * 120 = 960 = 3 * 320, the 8:3 shape.
        assertEquals(8 * shown.getHeight(), 3 * shown.getWidth());
        // The second floor above the list holds the page the server names for it.
        assertTrue(shadowOf(webView(home.getWindow().getDecorView())).getLastLoadedUrl().contains("/h5/second-floor?"));
        // The label's parent is the clickable entrance.
        View record = (View) text(list, "练习记录").getParent();
        // Its icon is the drawable that the entrance's type names.
        assertTrue(((android.widget.ImageView) record.findViewById(R.id.iv_icon)).getDrawable() != null);
        // Tapping the entrance should open the exercise records screen.
        record.performClick();
        assertEquals(ExerciseRecordActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home banner, laid out on the screen, is as tall as its picture needs: the picture shows in its own shape. */
    @Test
    public void practiceHomeBannerShowsItsPicture_S4() {
        start("11");
        ImageView banner = (ImageView) ((ViewPager) homeList(home.getWindow().getDecorView()).findViewById(R.id.view_pager)).getChildAt(0);
        // A height above 0 means the banner has been laid out; the shape test waits for the real
        // picture.
        AppTestRule.idleUntil(() -> banner.getHeight() > 0 && ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() != ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight());
        Bitmap picture = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        // The view's width-to-height ratio times the picture's height-to-width ratio is 1 when the
        // shapes match. For a 1080x405 banner with a 320x120 picture: 1080 / 405 = 2.667, and
        // 2.667 * 120 / 320 = 1.0.
        float stretch = (float) banner.getWidth() / banner.getHeight() * picture.getHeight() / picture.getWidth();
        // The 0.8 to 1.25 range allows for rounding in the laid-out size.
        assertTrue("banner " + banner.getWidth() + "x" + banner.getHeight(), stretch > 0.8f && stretch < 1.25f);
    }

    /** The practice home's chapter card leads into chapter practice; after an exercise it shows that exercise and goes on from it. */
    @Test
    public void practiceHomeChapterCard_Q1() {
        // The app follows its activities from its first start on; each test here starts a new one.
        ActivityStack.getInstance().register(RuntimeEnvironment.getApplication());
        // Start comes after registering the activity stack, so the stack tracks the home from its
        // creation.
        start("11");
        RecyclerView list = homeList(home.getWindow().getDecorView());
        // The list is measured and laid out again on each check, as items arrive over time; the
        // supplier always returns true so it can lead an && chain.
        BooleanSupplier laidOut = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return true;
        };
        // Polls until the chapter card's label is bound.
        AppTestRule.idleUntil(() -> laidOut.getAsBoolean() && text(list, "章节练习") != null);
        text(list, "章节练习").performClick();
        assertEquals(CategoryChapterExerciseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // An exercise of the box's first chapter is handed in (one right, one wrong); the app saves where it stopped and tells the home.
        JApi api = ApiFactory.getInstance().getJApi();
        String passport = UserHelper.getAuthorization();
        // The exercise is handed in under the name the server gave it, as the exercise page does.
        var exercise = api.getChapterPractice(passport, 101, 5001, 0, null, null, "", 0, 2).blockingFirst().data.exerciseInfo;
        // Both answers are A, one right and one wrong, submitted over a span of 120 seconds.
        api.submitHomework(passport, 101, 5001, exercise.id, 1, 1000L, 121000L, "[{\"question_id\":7001,\"topic_id\":17001,"
                + "\"answer\":[\"A\"]},{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\"]}]", exercise.name, null).blockingFirst();
        // Saves where the user stopped in chapter 5001 of box 101.
        api.saveUserLastChapterExercise(301, 101, 5001, "第一章 会计概述", 5001, 1, 0, null, 0, null, passport).blockingFirst();
        // The event names category 101, so the home can refresh the chapter card for that
        // category.
        EventBus.getDefault().post(new AnnounceReadEvent(AnnounceReadEvent.EventType.HOME_CHAPTER_RECORD_REFRESH)
                .putExtra("extra_category_id", 101));
        // Pausing and resuming lets the home show the refreshed card.
        controller.pause().resume();
        // The practice button being enabled marks the card as filled with the last exercise.
        AppTestRule.idleUntil(() -> laidOut.getAsBoolean() && list.findViewById(R.id.btn_practice).isEnabled());
        assertEquals("第一章 会计概述", ((TextView) list.findViewById(R.id.tv_last_practice_title)).getText().toString());
        // One right answer out of two gives 50%.
        assertEquals("正确率：50%", ((TextView) list.findViewById(R.id.tv_last_practice_right_rate)).getText().toString());
        // Both of the chapter's two questions were answered.
        assertEquals("进度：2/2", ((TextView) list.findViewById(R.id.tv_last_practice_progress)).getText().toString());
        // Going on from it sets up (or reopens) an exercise of that chapter in the box's subject.
        list.findViewById(R.id.btn_practice).performClick();
        // peek does not consume the intent, so the next line can still take it.
        AppTestRule.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("ChapterExerciseActivity"));
        // The started screen may be either of two chapter exercise activities, and the check
        // accepts whichever category key is present.
        assertEquals(101, next.getIntExtra(next.hasExtra("category_id") ? "category_id" : "extra_category_id", 0));
    }

    /**
     * Depth-first search for the RecyclerView whose adapter is the home adapter; the loop
     * condition skips children of views that are not groups, and the method returns null if none
     * is found.
     */
    private static RecyclerView homeList(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof HomeAdapter) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = homeList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * WebView is itself a ViewGroup, so descent stops at a WebView and returns it; otherwise the
     * first WebView found among the children is returned, or null.
     */
    private static WebView webView(View root) {
        for (int i = 0; root instanceof ViewGroup && !(root instanceof WebView) && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return root instanceof WebView ? (WebView) root : null;
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; returns null if none
     * does.
     */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void personalTab_P1() {
        start("11");
        selectTab("我的");
        // img_head holds the nickname as text.
        assertEquals("题库学员", ((TextView) home.findViewById(R.id.img_head)).getText().toString());
        // Only the suffix is checked, so the points count does not matter.
        assertTrue(((TextView) home.findViewById(R.id.integration_text)).getText().toString().endsWith("积分待使用"));

        // The menu is given an exact size so its items are bound and can be clicked.
        RecyclerView menu = home.findViewById(R.id.tools_recycler_view);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 2000);
        // Position 5 of the menu is the materials entry.
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(MaterialPackageListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Every menu item and every entry of the header opens a screen that the app declares.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertOpensDeclaredScreen("menu item " + i);
        }
        for (int id : new int[]{R.id.btn_setting, R.id.btn_feedback, R.id.img_head, R.id.tv_my_downloads,
                R.id.tv_my_course, R.id.ll_integration_order, R.id.ll_integration_delivery, R.id.tv_my_coupon,
                R.id.tv_message}) {
            home.findViewById(id).performClick();
            // The resource entry name makes a failure name the view that failed.
            assertOpensDeclaredScreen(home.getResources().getResourceEntryName(id));
        }
    }

    /** The me tab's view made again (its page detached and attached, as the pager does when tabs change) lists each menu entry once. */
    @Test
    public void personalTabViewMadeAgainListsEachEntryOnce_P1() {
        start("11");
        selectTab("我的");
        // The last PersonalFragment the fragment manager holds is kept.
        Fragment me = null;
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof PersonalFragment) {
                me = page;
            }
        }
        // Detaching and attaching with commitNow destroys and recreates the fragment's view at
        // once, as the pager does when tabs change.
        home.getSupportFragmentManager().beginTransaction().detach(me).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(me).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The menu is read from the new view, not the first one.
        RecyclerView menu = me.getView().findViewById(R.id.tools_recycler_view);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 4000);
        // Exactly one 错题本 entry shows the menu was not filled twice when its view was made again.
        int wrongBooks = 0;
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            if (text(menu.findViewHolderForAdapterPosition(i).itemView, "错题本") != null) {
                wrongBooks++;
            }
        }
        assertEquals(1, wrongBooks);
    }

    /** The me tab, laid out on a 1080x1920 screen, shows each of its entries: none is 0 high or off the screen. */
    @Test
    public void personalTabShowsItsEntries_P1() {
        start("11");
        selectTab("我的");
        View root = home.getWindow().getDecorView();
        // The whole window is laid out at 1080x1920 so every entry gets its real size and
        // position.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // All entries are measured relative to the parent of tv_my_course.
        ViewGroup page = (ViewGroup) home.findViewById(R.id.tv_my_course).getParent();
        for (int id : new int[]{R.id.iv_header, R.id.img_head, R.id.tv_student_id, R.id.iv_scan_qr, R.id.tv_message,
                R.id.btn_setting, R.id.tv_my_course, R.id.ll_integration_order, R.id.ll_integration_delivery,
                R.id.tv_my_coupon, R.id.tv_my_downloads, R.id.btn_feedback, R.id.integration_text, R.id.tools_recycler_view}) {
            View entry = home.findViewById(id);
            // A rect of the entry's own size is mapped into the page's coordinates.
            android.graphics.Rect shown = new android.graphics.Rect(0, 0, entry.getWidth(), entry.getHeight());
            page.offsetDescendantRectToMyCoords(entry, shown);
            // An entry fails if its width or height is 0 or if it ends below the page's bottom.
            assertTrue(home.getResources().getResourceEntryName(id) + " " + shown,
                    !shown.isEmpty() && shown.bottom <= page.getHeight());
        }
    }

    /**
     * Consumes one started intent, from the application's shadow first (for screens started with
     * the application context) and then from the home's. The intent must resolve to an activity
     * that the app declares.
     */
    private void assertOpensDeclaredScreen(String entry) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(entry + " opens nothing", next != null);
        assertTrue(entry + " opens an undeclared " + next,
                home.getPackageManager().resolveActivity(next, 0) != null);
    }

    /** A nickname changed on the profile reaches the open "me" tab's header. */
    @Test
    public void personalTab_showsChangedNickName() {
        start("11");
        // Signed in again as a user of its own, whose nickname no other test reads.
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        // Sets up a number used only by this test, so its nickname change cannot affect other
        // tests.
        api.updateMobile("13800000071", 0, "login").blockingFirst();
        // Signs in by the code issued for that number and saves that account as the current user.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(
                api.loginByMobileCode("13800000071", Accounts.smsCode("13800000071"), "", true).blockingFirst().data));
        selectTab("我的");
        // The nick-name extra makes the screen edit the nickname.
        ChangeUserNickNameOrEmailActivity nick = Robolectric.buildActivity(ChangeUserNickNameOrEmailActivity.class,
                new Intent().putExtra("extra_nick_name", true)).setup().get();
        ((TextView) nick.findViewById(R.id.input)).setText("会计考生");
        nick.findViewById(R.id.submit).performClick();
        // Idle so the change reaches the open "me" tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会计考生", ((TextView) home.findViewById(R.id.img_head)).getText().toString());
    }

    @Test
    public void equityCard_G15() throws Exception {
        start("11");
        // The tab's title comes from the string resource.
        selectTab(home.getString(R.string.home_tab_title_card));
        View page = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeEquityCardFragment) {
                page = fragment.getView();
            }
        }
        // The user pulls the tab to refresh it (its card arrived before the tab was made).
        SwipeRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        // setRefreshing(true) does not call the listener, so the private listener is read by
        // reflection and its onRefresh is called, as a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Advancing two seconds runs the refresh's delayed work as well as the work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 6000);
        assertEquals("未开通Plus特权卡", ((TextView) page.findViewById(R.id.card_state_text)).getText().toString());

        // Opening the card needs the agreement; then its tier goes into the cart and the order opens.
        rows.scrollToPosition(1);
        // Measured and laid out again after the scroll so row 1 is bound and its views can be
        // found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 6000);
        TextView open = page.findViewById(R.id.open_button);
        // Without the agreement checked, the tap adds nothing to the cart of user 10001.
        open.performClick();
        assertTrue(Mall.cartOf(10001L).isEmpty());
        ((CheckBox) page.findViewById(R.id.agree_check_box)).setChecked(true);
        // With the agreement checked, the same tap puts the tier in the cart.
        open.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cart now holds only tier 9101.
        assertEquals(List.of(9101L), Mall.cartOf(10001L));
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the goods id as a string.
        assertEquals("9101", order.getStringExtra("extra_goods_id"));
    }
}
