package result;

import android.app.Activity;

import com.lorlanex.android.platform.utils.ToastUtils2;

/**
 * Tells the user how a share from a page ended.
 */
public final class ShareResultHelper {

    private ShareResultHelper() {
    }

    public static void showShareResult(Activity activity, String pageName, boolean success) {
        ToastUtils2.show(activity, success ? "分享成功" : "分享失败");
    }
}
