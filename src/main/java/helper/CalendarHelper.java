package helper;

import android.content.Context;

import com.lorlanex.android.platform.utils.ToastUtils2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
}
