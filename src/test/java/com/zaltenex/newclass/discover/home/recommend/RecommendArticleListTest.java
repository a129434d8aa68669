/*
 * Robolectric tests host RecommendArticleListFragment in a bare BaseActivity after an SMS login as
 * the seed's second user, uid 10002. The list is measured and laid out at a fixed size so that its
 * rows exist as children. The tests then click like, delete, report and share on rows found by
 * title and check the stub Discover server's state. Two tests reach inside: one sets the base
 * list's load-more flag and fires a scroll by reflection, and one drives the like presenter
 * through a proxy ErrorView. Layout is called again after each action, so that rows rebound from
 * new data can be read.
 */
package com.zaltenex.newclass.discover.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.share.ShareDialogActivity;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.discover.presenter.ArticleLikePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Map;

import app.mvp.contract.ErrorView;
import io.reactivex.disposables.CompositeDisposable;
import stubserver.Accounts;
import stubserver.Discover;
import testsupport.AppTestRule;

/** The recommend list over BaseDiscoverArticleList: the server's articles, like, delete, report and share. */
@RunWith(RobolectricTestRunner.class)
public class RecommendArticleListTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Logs in the seed's second user (uid 10002, the author of article 503) and opens the list. */
    private static RecyclerView openList() {
        String phone = "13800000002";
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile(phone, 0, "login").blockingFirst();
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(
                api.loginByMobileCode(phone, Accounts.smsCode(phone), "", true).blockingFirst().data));
        // A bare BaseActivity is enough as host, since the fragment is added with commitNow
        // directly into the content view.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RecommendArticleListFragment list = RecommendArticleListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The RecyclerView sits inside the refresh layout, and the list is laid out before it is
        // returned, so row() can see children straight away.
        return layout(((HqwxRefreshLayout) list.getView().findViewById(R.id.refresh_layout)).getRecyclerView());
    }

    /** While the list refreshes, reaching its end asks for no further page; once the refresh ends, it does. */
    @Test
    public void feed_X1_noFurtherPageWhileRefreshing() throws Exception {
        RecyclerView list = openList();
        Object fragment = androidx.fragment.app.FragmentManager.findFragment(list);
        // Sets the private flag by reflection so that the load-more path is armed without
        // scrolling through real data.
        java.lang.reflect.Field loadMore = com.zaltenex.newclass.discover.base.BaseDiscoverArticleList.class.getDeclaredField("mLoadMoreEnabled");
        loadMore.setAccessible(true);
        loadMore.set(fragment, true);
        // dispatchOnScrolled is private in RecyclerView; calling it with dy 10 runs the scroll
        // listeners as a downward scroll would.
        java.lang.reflect.Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        // The cast relies on the swipe layout being the list's direct parent.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe =
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list.getParent();
        swipe.setRefreshing(true);
        scrolled.invoke(list, 0, 10);
        // While refreshing, the scroll leaves the flag at true, so no further page is requested.
        assertTrue((Boolean) loadMore.get(fragment));
        swipe.setRefreshing(false);
        scrolled.invoke(list, 0, 10);
        // Once refreshing has ended, the same scroll turns the flag to false, which the test takes
        // as a further page being requested.
        assertFalse((Boolean) loadMore.get(fragment));
    }

    private static RecyclerView layout(RecyclerView list) {
        // Idling first lets loaded data reach the adapter. Without the exact measure and layout,
        // getChildCount would stay at 0 and row() would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Only laid-out children are searched. Null means no row shows the title, which the delete
     * test relies on after removal.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every child is assumed to hold tv_article_title; a row without one would fail here
            // with a NullPointerException.
            if (title.equals(((TextView) row.findViewById(R.id.tv_article_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Clicks the delete button inside the latest dialog's view tree, then idles so the server's
     * reply is handled before the next check.
     */
    private static void confirmDelete() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findButton(dialog.getWindow().getDecorView(), "删除").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feed_X1() {
        RecyclerView list = openList();
        // The seed gives 4 articles, and the first row is the one titled with the note-taking
        // question.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("听课笔记怎么记", ((TextView) list.getChildAt(0).findViewById(R.id.tv_article_title)).getText().toString());

        TextView like = row(list, "听课笔记怎么记").findViewById(R.id.tv_article_like);
        like.performClick();
        // Lays the list out again so the row is rebound with the new like text before it is read.
        layout(list);
        // The row's article is 504; the stub records the like against uid 10002, the signed-in
        // user.
        assertTrue(Discover.likes(504, 10002));
        assertEquals("已赞 1", ((TextView) row(list, "听课笔记怎么记").findViewById(R.id.tv_article_like)).getText().toString());

        // Article 503 belongs to uid 10002, so the delete is allowed. After the confirmation, the
        // server and the adapter both drop it, going from 4 to 3.
        row(list, "我的第一周打卡").findViewById(R.id.tv_article_delete).performClick();
        confirmDelete();
        layout(list);
        assertFalse(Discover.exists(503));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(null, row(list, "我的第一周打卡"));
    }

    @Test
    public void feed_X1_deletingAnotherAuthorsArticleIsRefused() {
        RecyclerView list = openList();
        // Article 502 belongs to another author. The confirmed delete is refused by the server, so
        // both the article and the row stay.
        row(list, "错题本的用法").findViewById(R.id.tv_article_delete).performClick();
        confirmDelete();
        layout(list);
        assertTrue(Discover.exists(502));
        assertTrue(row(list, "错题本的用法") != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("只能删除自己发布的内容"));
    }

    @Test
    public void feed_X1_report() {
        RecyclerView list = openList();
        row(list, "备考计划怎么定").findViewById(R.id.tv_article_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The report dialog's list is laid out on its own so that its type rows exist and can be
        // tapped.
        RecyclerView types = layout(dialog.findViewById(R.id.report_recycler_view));
        assertEquals(1, types.getItemDecorationCount());
        View submit = dialog.findViewById(R.id.report_submit_button);
        // Submit stays disabled until a report type is chosen.
        assertFalse(submit.isEnabled());
        types.getChildAt(1).findViewById(R.id.hqwx_item_discover_video).performClick();
        ((TextView) dialog.findViewById(R.id.report_edit_text)).setText("广告链接");
        // After the row at index 1 is chosen and text is entered, submitting sends the report. The
        // stored entry holds tipsType 2, the text and uid 10002, and the dialog closes.
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> report = Discover.reports().get(Discover.reports().size() - 1);
        assertEquals(501L, report.get("articleId"));
        assertEquals(10002L, report.get("uid"));
        assertEquals(2L, report.get("tipsType"));
        assertEquals("广告链接", report.get("content"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feed_X1_shareOpensTheShareSheetOnce() {
        RecyclerView list = openList();
        View share = row(list, "错题本的用法").findViewById(R.id.tv_article_share);
        share.performClick();
        // getNextStartedActivity takes the Intent off the shadow's queue, so the later null check
        // sees only starts made after this point.
        android.content.Intent sheet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("article:502", sheet.getStringExtra("extra_share_url"));
        // While the sheet shows, another tap opens no second one.
        share.performClick();
        // Null means the second tap started nothing, since the first start was already taken off
        // the queue.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The like presenter likes an article and takes the like back as the signed-in user. */
    @Test
    public void feed_X1_likePresenterActsAsTheUser() {
        // The list is opened only for its login side effect; the presenter then acts as uid 10002.
        openList();
        CompositeDisposable disposables = new CompositeDisposable();
        // The proxy hands the presenter a shared CompositeDisposable for getDisposables and
        // returns null for every other ErrorView call.
        ArticleLikePresenter presenter = new ArticleLikePresenter((ErrorView) Proxy.newProxyInstance(ErrorView.class.getClassLoader(),
                new Class<?>[]{ErrorView.class}, (proxy, method, args) -> "getDisposables".equals(method.getName()) ? disposables : null));
        presenter.like("1", 502);
        assertTrue(Discover.likes(502, 10002));
        presenter.unlike("1", 502);
        assertFalse(Discover.likes(502, 10002));
    }
}
