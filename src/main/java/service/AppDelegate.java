package service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The app's keys for the chat app's sign-in, from the manifest's meta-data (absent here). */
public class AppDelegate {

    public String getWxAppId(Context context) {
        return metaData(context, "WX_APP_ID");
    }

    public String getWxAppSecret(Context context) {
        return metaData(context, "WX_APP_SECRET");
    }

    /** The exam the user prepares for, as the analytics events name it. */
    public String getExaminationId(Context context) {
        return metaData(context, "EXAMINATION_ID");
    }

    private static String metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data == null ? null : data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
