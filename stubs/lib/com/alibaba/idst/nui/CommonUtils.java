/* Stand-in for the Alibaba NUI speech SDK's model helpers (see NativeNui): there is no model to copy. */
package com.alibaba.idst.nui;

import android.content.Context;

public final class CommonUtils {
    public static String getModelPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/asr_my";
    }

    public static boolean copyAssetsData(Context context) {
        return false;
    }
}
