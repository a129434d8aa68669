package helper;

import android.content.Context;

import com.lorlanex.android.platform.utils.ToastUtils2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrono.data.server.renvinix.entity.ISaleBean;

/**
 * Opens the chat app to add the exam's teacher (the sale code of a resource). The chat app is not
 * installed here (its SDK is a stand-in that says so), so the user is told that.
 */
public final class CalendarHelper {

    private CalendarHelper() {
    }

    /** The app's terminal type on the sales server. */
    public static int getCode(Context context) {
        return 1;
    }

    public static void addEvent(Context context, int secondCategory, int resource, String resourceIds, int ruleType,
                                int terminalType, String terminalPage, String belongPage) {
        if (!WXAPIFactory.createWXAPI(context, null, false).isWXAppInstalled()) {
            ToastUtils2.show(context, "请先安装微信");
        }
    }

    /** The same for a known sale entry (its id and where it came from). */
    public static void openRenviNix(Context context, long saleId, String wechatFrom, int secondCategory, int resource,
                                    String resourceIds, int ruleType, int terminalType, String terminalPage, String belongPage) {
        addEvent(context, secondCategory, resource, resourceIds, ruleType, terminalType, terminalPage, belongPage);
    }

    /** The sale page of the exam's teacher, as a page's sale banner opens it. */
    public static void openRenviNix(Context context, int secondCategory, int resource, String resourceIds, int ruleType,
                                    int terminalType, String terminalPage, String belongPage) {
        addEvent(context, secondCategory, resource, resourceIds, ruleType, terminalType, terminalPage, belongPage);
    }

    /** "Add" on a sale widget: adds the teacher of the given sale code. */
    public static void onWechatAddClick(Context context, long saleId, String wechatFrom, int secondCategory, int resource,
                                        String resourceIds, int ruleType, int terminalType, String terminalPage,
                                        String belongPage) {
        addEvent(context, secondCategory, resource, resourceIds, ruleType, terminalType, terminalPage, belongPage);
    }

    /** Follows the exam's WeChat official account. */
    public static void openWechatAccount(Context context, String belongPage, ISaleBean account) {
        addEvent(context, 0, 0, null, 0, 0, null, belongPage);
    }

    /** The terminal that asks for a sale code: this app on Android. */
    public static String getClientInfo(Context context) {
        return "android";
    }
}
