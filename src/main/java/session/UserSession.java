package session;

import android.content.Context;

import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import android.provider.Settings;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.service.account.AccountService;
import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.Collections;
import java.util.Set;

import app.context.AppContextHolder;

/**
 * The session the feature screens ask for the logged-in user and the app's settings. The user is
 * the one UserHelper keeps; the account, settings and url services are this one object.
 */
public final class UserSession implements AccountService {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_MOBILE_PLAY = "mobile_play_allowed";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_LAST_SECOND_CATEGORY = "last_second_category";

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static UserSession get() {
        return INSTANCE;
    }

    public static UserSession getAccount() {
        return INSTANCE;
    }

    public static UserSession account() {
        return INSTANCE;
    }

    public static UserSession getAccountService() {
        return INSTANCE;
    }

    public static UserSession accountService() {
        return INSTANCE;
    }

    public static UserSession getCurrentUser() {
        return INSTANCE;
    }

    public static UserSession getSettings() {
        return INSTANCE;
    }

    public static UserSession settings() {
        return INSTANCE;
    }

    public static UserSession getCategoryService() {
        return INSTANCE;
    }

    public static UserSession getMemberService() {
        return INSTANCE;
    }

    public static UserSession getAppService() {
        return INSTANCE;
    }

    public static UserSession getExamHelper() {
        return INSTANCE;
    }

    public static UserSession getUrlService() {
        return INSTANCE;
    }

    public static UserSession getCommonService() {
        return INSTANCE;
    }

    /** The app's settings that shares read. */
    public static UserSession getConfig() {
        return INSTANCE;
    }

    public static UserSession getDistributionService() {
        return getInstance();
    }

    /** Whether the user is a promotion ambassador (the distribution records the app loaded). */
    /** The WeChat app id that the app's shares go out under (NetConfig keeps it). */
    public String getWechatAppId() {
        return com.lorlanex.android.tiku.net.NetConfig.getInstance().getWechatAppId();
    }

    public boolean isAmbassador() {
        return com.lorlanex.android.distribution.data.bean.AmbassadorManager.INSTANCE.isAmbassador();
    }

    /** Offers becoming a promotion ambassador: the ambassador's home, where the application starts. */
    public void showApplyAmbassador(android.app.Activity activity, boolean finish) {
        com.lorlanex.android.distribution.ui.activity.DistributionHomeActivity.start(activity);
        if (finish) {
            activity.finish();
        }
    }

    public static UserSession memberService() {
        return INSTANCE;
    }

    /** A server switch of the app; the session keeps none, so every switch reads as off (null). */
    public static Switch getSwitch(String name) {
        return null;
    }

    /** A switch the server turns on for the app. */
    public interface Switch {
        boolean isOpen(Context context);
    }

    /** Membership is the server's to grant and the session holds none: members-only goods stay closed. */
    public boolean isMember(Context context) {
        return false;
    }

    /** The profile a third-party sign-in brought (JSON), if any. */
    public String getThirdAddInfo() {
        return com.lorlanex.android.account.util.AccountUtil.getThirdAddInfo(context(), getId());
    }

    /** Shared links and mini program pages point at the app's server (the server setting). */
    public String getShareUrl() {
        return com.velrono.data.ApiConfig.getServer();
    }

    public String getMZhanRelamName() {
        return com.velrono.data.ApiConfig.getServer();
    }

    public String getMiniProgramId() {
        return com.lorlanex.android.platform.share.ShareConstants.MINI_PROGRAM_ID;
    }

    public String getWebId() {
        return getAppId();
    }

    public String getGid(Context context) {
        return getAppId();
    }

    private static Context context() {
        return AppContextHolder.getAppContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The session's preferences, as the screens read them (getPrefs().getPreferences()). */
    public static UserSession getPrefs() {
        return getInstance();
    }

    public SharedPreferences getPreferences() {
        return prefs(context());
    }

    /** The device's id that the server's login calls take. */
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private User user() {
        return UserHelper.getUser(context());
    }

    // ---- the logged-in user ----

    @Override
    public boolean isLogin() {
        return UserHelper.isLogined(context());
    }

    /** The user is read from UserHelper on each call, so a new login needs nothing more. */
    @Override
    public void refresh() {
    }

    /** The exam categories the user chose, sent with an SMS login. */
    public Set<String> getCids(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getStringSet("cids", Collections.emptySet());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * The passport that the server takes as the user's token; "" when nobody is logged in.
     */
    public String getToken() {
        return UserHelper.getUserPassport(context());
    }

    public String getHqToken() {
        return getToken();
    }

    public String getPassport() {
        return getToken();
    }

    public String getUserToken() {
        return getToken();
    }

    public String currentToken() {
        return getToken();
    }

    public String getUid() {
        return getToken();
    }

    public String getUserId() {
        return getToken();
    }

    /** The user's organisation code; this app's sign-in gives none. */
    public String getTenantCode() {
        return null;
    }

    public String userId() {
        return getToken();
    }

    /**
     * The user's numeric id, 0 when nobody is logged in.
     */
    public long getId() {
        User user = user();
        return user != null ? user.getId() : 0;
    }

    public long userIdLong() {
        return getId();
    }

    public int getUserIdInt() {
        return (int) getId();
    }

    public String getName() {
        User user = user();
        return user != null ? user.getName() : null;
    }

    public String getNickName() {
        User user = user();
        return user != null ? user.getNickName() : null;
    }

    public String getAvatar() {
        User user = user();
        return user != null ? user.getFace() : null;
    }

    public String getAvatarUrl() {
        return getAvatar();
    }

    public void cancelLogin() {
        UserHelper.logout(context());
    }

    // ---- settings ----

    public boolean isMobilePlayAllowed(Context context) {
        return prefs(context).getBoolean(KEY_MOBILE_PLAY, false);
    }

    public void setMobilePlayAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean(KEY_MOBILE_PLAY, allowed).apply();
    }

    public boolean isAllowMobilePlay(Context context) {
        return isMobilePlayAllowed(context);
    }

    public void setAllowMobilePlay(Context context, boolean allowed) {
        setMobilePlayAllowed(context, allowed);
    }

    public boolean isAutoPlayEnabled() {
        return prefs(context()).getBoolean(KEY_AUTO_PLAY, true);
    }

    /** The exams the user intends to take, as the discover lists ask for them (ids joined by commas). */
    public String getIntentExamIds(Context context) {
        return prefs(context).getString("key_intent_exam_ids", "");
    }

    /** The name of a second category's parent, for statistics; "" when it is not known here. */
    public String getParentCategory(int secondCategoryId) {
        return "";
    }

    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context()).registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context()).unregisterOnSharedPreferenceChangeListener(listener);
    }

    /** The exam (second category) chosen for the question bank; "0" before any choice. */
    public String getSecondCategoryId(Context context) {
        return AppPrefs.getInstance().getSecondCategoryId(context);
    }

    public String getLastSecondCategoryId(Context context) {
        return prefs(context).getString(KEY_LAST_SECOND_CATEGORY, "");
    }

    public void setLastSecondCategoryId(String secondCategoryId) {
        prefs(context()).edit().putString(KEY_LAST_SECOND_CATEGORY, secondCategoryId).apply();
    }

    /**
     * The exam (second category) the user chose last; "" before any choice.
     */
    public String getExaminationId(Context context) {
        return getLastSecondCategoryId(context);
    }

    public String getExamId(Context context) {
        return getLastSecondCategoryId(context);
    }

    /** The name of an exam category by its id; "" when it is not among the stored categories. */
    public String getCategoryName(int categoryId) {
        Categories category = CategoriesManager.getInstance().getCategoryById(categoryId);
        return category == null ? "" : category.name;
    }

    /** The member level's name; no level is kept on the device, so none (the order's cart names one). */
    public String getLevelName(Context context) {
        return null;
    }

    /** The member level's discount; none, as {@link #getLevelName}. */
    public String getDiscountText(Context context) {
        return null;
    }

    public boolean isDebug() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    // ---- urls ----

    /**
     * Opens the url through the app's url handlers. belongPage, belongSeat and the position tell
     * where it was tapped.
     */
    public boolean openUrl(Context context, String url, String belongPage, String belongSeat, String position) {
        return AppRedirecter.redirect(context, url, null, belongPage, belongSeat, getToken());
    }

    /** A goods group's detail page, tapped at the given place (the last flag: not from a promotion). */
    public void openDetail(Context context, int goodsGroupId, String belongPage, String belongSeat, String position, boolean fromDistribution) {
        services.LoginNavigator.startGoodsDetail(context, goodsGroupId, belongPage, belongSeat);
    }

    public boolean openUrl(Context context, String url) {
        return !TextUtils.isEmpty(url) && openUrl(context, url, null, null, null);
    }

    /** A link tapped in a web view: true when the app's url handlers took it. */
    public boolean handleUrl(Context context, android.webkit.WebView view, String url) {
        return openUrl(context, url);
    }

    /** The app's id (the product it is built as). */
    public String getAppId() {
        return com.lorlanex.android.tiku.utils.Manifest.getAppId(context());
    }

    /** Takes a credit task's click before the task page's own navigation. */
    public interface TaskHandler {
        boolean interceptTask(Context context, int categoryId);

        String getCategoryId(Context context);
    }

    /** The app takes no task click itself; the category is the exam chosen last. */
    private static final TaskHandler TASK_HANDLER = new TaskHandler() {
        @Override
        public boolean interceptTask(Context context, int categoryId) {
            return false;
        }

        @Override
        public String getCategoryId(Context context) {
            return INSTANCE.getLastSecondCategoryId(context);
        }
    };

    public static TaskHandler getTaskHandler() {
        return TASK_HANDLER;
    }

    /** The address of the course consultation chat; the goods and a session id follow it. */
    public String getConsultUrlPrefix() {
        return com.velrono.data.ApiConfig.getServer() + "/consult/chat?";
    }

    /** Opens the course consultation chat about a goods (its address given by url) in the app's browser. */
    public void startConsult(android.view.View view, android.app.Activity activity, String source, String title,
                             int secondCategory, String goodsName, String url, String goodsPic, String price) {
        AppRedirecter.redirect(activity, url, "", "", "", "");
    }

    /** How the signed-in user's prices are shown. */
    public static PriceConfig getPriceConfig() {
        return PRICE_CONFIG;
    }

    private static final PriceConfig PRICE_CONFIG = new PriceConfig();

    /** A promotion ambassador sees the goods' promotion prices. */
    public static final class PriceConfig {
        public boolean isPromotePriceEnabled() {
            return com.lorlanex.android.distribution.data.bean.AmbassadorManager.INSTANCE.isAmbassador();
        }
    }
}
