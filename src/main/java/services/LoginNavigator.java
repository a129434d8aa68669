package services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;

import com.google.gson.Gson;
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean;
import com.velrono.data.server.renvinix.entity.RenviNixBean;

import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.verifyphone.VerifyOldPhoneNumActivity;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.mycourse.MyCourseActivityV2;

import invite.InviteFriendLauncher;
import router.Router2;
import service.BrowserLauncher;
import session.UserSession;

/**
 * The app's navigator, which the code imports under several package names (services, appservice,
 * common, navigation): the login screen, the pages the login screens link to, and where a paid
 * order leads.
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    /** Opens the goods group that sells what the user wants to buy, with where it was asked from. */
    public static void buyGoodsGroup(Activity activity, int goodsGroupId, String belongPage, String belongSeat) {
        com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity.startSimple(activity, goodsGroupId, belongPage, belongSeat);
    }

    /** Opens a goods group's page, with where it was opened from. */
    public static void startGoodsDetail(Context context, int goodsGroupId, String belongPage, String belongSeat) {
        com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity.startSimple(context, goodsGroupId, belongPage, belongSeat);
    }

    /** Opens the login screen from anywhere, in a new task when the context is not a screen. */
    public static void startLogin(Context context) {
        Router2.build("/phoneLogin").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start(context);
    }

    public static void navigateToLogin(Context context) {
        startLogin(context);
    }

    public static void openUrl(Context context, String url) {
        BrowserLauncher.openUrl(context, url);
    }

    /** Shows the image at position of the urls (the images of a page), in the browser. */
    public static void openImagePreview(Context context, java.util.List<String> urls, int position) {
        if (urls != null && position >= 0 && position < urls.size()) {
            BrowserLauncher.openUrl(context, urls.get(position));
        }
    }

    /** Binds a phone to the logged-in account. */
    public static void toBindPhone(Context context) {
        BindPhoneNumActivity.start(context);
    }

    /** Changes the account's phone: the old one is verified first. */
    public static void gotoModifyPhone(Context context) {
        VerifyOldPhoneNumActivity.start(context);
    }

    /** The choice of the exam the user studies for. */
    public static void startSelectExamIntention(Context context) {
        context.startActivity(new Intent(context, SelectExamActivity.class));
    }

    /** Where a paid order leads: its page (by url), in the browser when no url handler of the app takes it. */
    public static void openPage(Activity activity, String url) {
        if (!UserSession.getInstance().openUrl(activity, url)) {
            BrowserLauncher.openUrl(activity, url);
        }
    }

    /** Opens the user's courses, to study what was bought. */
    public static void openDefaultPage(Activity activity, boolean study) {
        MyCourseActivityV2.start(activity);
    }

    /** The home screen (/home) on one of its pages: 0 index, 1 course, 2 the third page, 3 personal. */
    private static void home(Context context, int page) {
        Router2.build("/home").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("extra_tab", page).start(context);
    }

    /** The lives of the exam (the estimate report's live banner): the home's course page. */
    public static void navigate(Activity activity, String secondCategory) {
        home(activity, 1);
    }

    /** The home screen, as HomeNavigator opens it. */
    public static void goHome(Activity activity, boolean finishSelf) {
        core.HomeNavigator.goHome(activity, finishSelf);
    }

    /** The home screen on one of its pages. */
    public static void startMainTab(Context context, int page) {
        home(context, page);
    }

    /** The home screen on a page; the page's own tab is left as it was. */
    public static void startMainPage(Context context, int page, int tab) {
        home(context, page);
    }

    /** The current exam's content of a kind (live, question bank, books, other) on the home page. */
    public static void startCategoryContent(Context context, int contentType, String emptyTip) {
        home(context, 0);
    }

    /** The courses of the exam category. */
    public static void startCategoryCourse(Context context, String categoryId) {
        home(context, 1);
    }

    /** Writing a post: the third page of the home screen. */
    public static void startStoryCreation(Context context) {
        home(context, 2);
    }

    /** A live of a banner: its detail page, tapped at the given place. */
    public static void navigate(Context context, int liveId, String belongPage, String belongSeat, String position) {
        openLiveDetail(context, liveId);
    }

    /** A live's detail page (/goodsLiveDetailAct). */
    public static void openLiveDetail(Context context, int liveId) {
        Router2.build("/goodsLiveDetailAct").putExtra("liveId", liveId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start(context);
    }

    /**
     * A live's marketing code (the CrmSaleCodeBean as JSON) shown over the screen once per live
     * and user: it is marked seen under the key the live detail reads.
     */
    public static void navigateWithData(Activity activity, String data, String scene) {
        CrmSaleCodeBean code = new Gson().fromJson(data, CrmSaleCodeBean.class);
        UserSession.getPrefs().getPreferences().edit().putBoolean("live_wechat_dialog_" + code.resourceId
                + "_" + UserSession.getCurrentUser().getUserId(), true).apply();
        showWechat(activity, code.title, code.name + "：" + code.saleCode);
    }

    /** An exam's WeChat assistant (the RenviNixBean as JSON) shown over the screen under the title. */
    public static void showRenviNixDialog(Activity activity, String data, String title) {
        RenviNixBean assistant = new Gson().fromJson(data, RenviNixBean.class);
        showWechat(activity, title, assistant.name + "：" + assistant.wechatFrom);
    }

    /** An official account to follow (the bean as JSON), shown over the screen. */
    public static void startOfficialAccount(Activity activity, String saleBean, String source, String accountBean) {
        showRenviNixDialog(activity, saleBean, source);
    }

    /** A discover article's detail page, with where it was opened from. */
    public static void startArticleDetail(Context context, long articleId, String belongPage, String belongSeat,
                                          String seatNum, boolean scrollToComment, long replyId) {
        com.zaltenex.newclass.discover.util.ArticleRouter.openArticleDetailFull(context, articleId, scrollToComment,
                0, 0, 1, -1, belongPage, belongSeat, seatNum);
    }

    /** An author's home page. */
    public static void startUserPage(Activity activity, long authorId) {
        router.AuthorRouter.openAuthorHome(activity, authorId);
    }

    private static void showWechat(Activity activity, String title, String teacher) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage("添加班主任 " + teacher)
                .setPositiveButton("知道了", null).show();
    }

    public static void startFriendInvite(Context context) {
        InviteFriendLauncher.launch(context);
    }

    public static void startBrowser(Context context, String url, String title, boolean share) {
        BrowserLauncher.openUrl(context, url);
    }
}
