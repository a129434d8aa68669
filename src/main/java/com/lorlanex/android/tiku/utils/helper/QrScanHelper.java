package com.lorlanex.android.tiku.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the screens that a scanned question code names: a question's solution ("qid") or a
 * knowledge point's solution ("kid"). The solution screens are opened by class name.
 */
public class QrScanHelper {

    private static final String SOLUTION_ACT = "com.lorlanex.android.tiku.activity.QRSolutionActivity";
    private static final String KNOWLEDGE_ACT = "com.lorlanex.android.tiku.activity.QRSolutionKnowledgeActivity";

    public static void launchQrSolutionActivity(Context context, String qid, boolean fromScan) {
        launch(context, SOLUTION_ACT, "qId", qid, fromScan);
    }

    public static void launchQrSolutionKnowledgeActivity(Context context, String kid, boolean fromScan) {
        launch(context, KNOWLEDGE_ACT, "kId", kid, fromScan);
    }

    /** The id named by key in the deep link's data or extras, or null. */
    public static String parseDeepIntentGetId(Context context, Intent intent, String key) {
        Uri data = intent.getData();
        String id = data == null ? null : data.getQueryParameter(key);
        return TextUtils.isEmpty(id) ? intent.getStringExtra(key) : id;
    }

    /** Opens a link that carries a qid or kid; false when it carries neither. */
    public static boolean parseUrl(Context context, String url, boolean fromScan) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return false;
        }
        String qid = uri.getQueryParameter("qid");
        String kid = uri.getQueryParameter("kid");
        if (!TextUtils.isEmpty(qid)) {
            launchQrSolutionActivity(context, qid, fromScan);
        } else if (!TextUtils.isEmpty(kid)) {
            launchQrSolutionKnowledgeActivity(context, kid, fromScan);
        } else {
            return false;
        }
        return true;
    }

    private static void launch(Context context, String className, String key, String id, boolean fromScan) {
        long value;
        try {
            value = Long.parseLong(id);
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent().setClassName(context, className)
                .putExtra(key, value).putExtra("fromScan", fromScan)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }
}
