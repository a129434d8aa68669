/*
 * Turns incoming push payloads into system notifications, and turns notification clicks into
 * in-app navigation. Arrival payloads come through onNotificationMessageArrived,
 * onPassThroughMessage or onMessageArrived directly. Each is parsed with Gson, checked against a
 * short list of already-seen message ids in AppPrefs, reported through PushTracker and Sensors,
 * then shown by showNotification unless it has expired. The notification's content intent is a
 * broadcast to EduPushReceiver that carries the message fields. Clicks arrive either as raw JSON
 * through onMiMessageClicked, which reparses it and delegates, or directly at onMessageClicked,
 * which records the click, opens HomeActivity and then routes the link.
 */
package com.lorlanex.android.tiku.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.stat.SensorsStat;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.net.ServerConfig;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.home.HomeActivity;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.lorlanex.android.tiku.utils.NotificationUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.yy.android.educommon.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler {
    /**
     * Only a suffix: showNotification prefixes the package name to form the full broadcast action.
     */
    public static final String ACTION_NOTIFICATION_CLICKED = ".push.ACTION_NOTIFICATION_CLICKED";

    private static void redirectApp(Context context, String url) {
        AppRedirecter.redirect(context, url, null, null, null, null);
    }

    private static void redirectWithToken(Context context, String url) {
        String token = UserHelper.getUserPassport(context);
        // Only a link to the app's own web host gets the user's token.
        if (!TextUtils.isEmpty(token)
                && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ServerConfig.getInstance().getWebHost()).getHost())) {
            if (url.contains("?")) {
                url += "&token=" + token;
            } else {
                url += "?token=" + token;
            }
        }
        AppRedirecter.redirect(context, url, null, null, null, null);
    }

    private static void launchMainApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK is required when starting an activity from a non-activity context;
        // RESET_TASK_IF_NEEDED brings an existing task back to its root state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public static void onMessageArrived(Context context, String messageJson, String messageId) {
        Logger.i("PushMessageHandler", "onMessageArrived: " + messageJson);
        Gson gson = new Gson();
        PushData<PushMessageData> pushData = null;
        try {
            pushData = gson.fromJson(messageJson, new TypeToken<PushData<PushMessageData>>() {
            }.getType());
        } catch (Exception e) {
            Logger.e("PushMessageHandler", "onMessageArrived gson fromJson call error:", e);
        }
        if (pushData == null) {
            return;
        }

        // The numeric message id, as a string, is both the dedup key and the notification's
        // request key; messageId from the SDK is only passed along for tracking.
        String msgId = String.valueOf(pushData.getMsgId());
        Set<String> pushedMsgIds = AppPrefs.getPushedMessageIds();
        if (pushedMsgIds.contains(msgId)) {
            return;
        }
        // At most five ids are remembered. When five are stored the set is emptied before the new
        // id goes in, so after a sixth distinct message only that one is known, and a repeat of an
        // earlier one would be shown again.
        if (pushedMsgIds.size() >= 5) {
            pushedMsgIds.clear();
        }
        pushedMsgIds.add(msgId);
        // The id is saved before display, so the same message delivered again through any of the
        // SDK callbacks is dropped.
        AppPrefs.savePushedMessageIds(pushedMsgIds);

        com.lorlanex.android.tiku.push.PushTracker.reportArrived(context, msgId, messageId);

        pushData.getEvType();
        PushMessageData pushMessageData = pushData.getData();
        PushMessageSfData pushMessageSfData = null;
        // ext is JSON whose sfData field is itself a JSON string, so it is parsed twice. Any parse
        // failure leaves pushMessageSfData null and the message is still shown.
        if (!TextUtils.isEmpty(pushMessageData.ext)) {
            try {
                PushMessageExt pushMessageExt = gson.fromJson(pushMessageData.ext, PushMessageExt.class);
                pushMessageSfData = gson.fromJson(pushMessageExt.getSfData(), PushMessageSfData.class);
            } catch (Exception e) {
                Logger.e("PushMessageHandler", "onMessageArrived ext fromJson call error:", e);
            }
        }

        String sfPlanId = null;
        if (pushMessageSfData != null) {
            sfPlanId = pushMessageSfData.getSfPlanId();
        }
        trackMessageReceived(pushData.getMsgId(), sfPlanId, pushMessageData.title);

        long expTime = pushMessageData.expTime;
        // An expTime of 0 means no expiry; otherwise it is compared as epoch milliseconds. A past
        // or negative value suppresses only the notification, because the id has already been
        // recorded and tracked.
        if (expTime == 0 || (expTime > 0 && expTime > System.currentTimeMillis())) {
            showNotification(context, pushMessageData, messageId, msgId, pushMessageSfData);
        } else {
            Logger.w("PushMessageHandler", "push message is expired or expTime is invalid");
        }
    }

    public static void onMessageClicked(
            Context context,
            String url,
            String title,
            String content,
            PushMessageSfData pushMessageSfData,
            String msgId
    ) {

        Map<String, Object> sensorsProperties = new HashMap<>(3);

        sensorsProperties.put("$sf_msg_id", msgId);
        sensorsProperties.put("$sf_msg_title", title);
        sensorsProperties.put("$sf_msg_content", content);
        sensorsProperties.put("$sf_link_url", url);
        if (pushMessageSfData != null) {
            sensorsProperties.put("$sf_plan_id", pushMessageSfData.getSfPlanId());
            sensorsProperties.put("$sf_audience_id", String.valueOf(pushMessageSfData.getSfAudienceId()));
            sensorsProperties.put("$sf_plan_strategy_id", pushMessageSfData.getSfPlanStrategyId());
            sensorsProperties.put("$sf_plan_type", pushMessageSfData.getSfPlanType());
            sensorsProperties.put("$sf_strategy_unit_id", pushMessageSfData.getSfStrategyUnitId());
        }
        SensorsStat.onSensorsEvent(context, "$AppPushClick", sensorsProperties);

        Logger.i("this", "keepon onMessageNotificationClicked " + msgId);
        {
            // HomeActivity is always started before the link is routed, so the routed screen is
            // launched after it.
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (!TextUtils.isEmpty(url)) {
            // Links starting with app are in-app routes passed to AppRedirecter without a token. A
            // question comment link also gets the push id appended with '&'. Any other link goes
            // through redirectWithToken, and an empty link just launches the app.
            if (url.startsWith("app")) {
                if (url.startsWith("app://question/comment")) {
                    url += "&appPushMessageId=" + msgId;
                }
                redirectApp(context, url);
            } else {
                redirectWithToken(context, url);
            }
        } else {
            launchMainApp(context);
        }
    }

    public static void onMiMessageClicked(Context context, String messageJson) {
        Logger.i("PushMessageHandler", "onMiMessageNotificationClicked: " + messageJson);
        Gson gson = new Gson();
        PushData<PushMessageData> pushData = null;
        try {
            pushData = gson.fromJson(messageJson, new TypeToken<PushData<PushMessageData>>() {
            }.getType());
        } catch (Exception e) {
            Logger.e("", "onMiMessageNotificationClicked gson fromJson call error,message :" + messageJson, e);
        }
        if (pushData == null) {
            return;
        }
        // The SDK push id is not available on this path, so null is reported.
        com.lorlanex.android.tiku.push.PushTracker.reportClicked(context, String.valueOf(pushData.getMsgId()), null);

        String url = pushData.getData().url;

        PushMessageSfData pushMessageSfData = null;
        String ext = pushData.getData().ext;
        if (!TextUtils.isEmpty(ext)) {
            try {
                PushMessageExt pushMessageExt = gson.fromJson(ext, PushMessageExt.class);
                pushMessageSfData = gson.fromJson(pushMessageExt.getSfData(), PushMessageSfData.class);
            } catch (Exception e) {
                Logger.d("", "onMiMessageNotificationClicked: ext 序列化错误");
            }
        }


        onMessageClicked(
                context,
                url,
                pushData.getData().title,
                pushData.getData().content,
                pushMessageSfData,
                String.valueOf(pushData.getMsgId())
        );
    }

    private static void showNotification(Context context, PushMessageData pushMessageData, String pushMsgId, String msgId, PushMessageSfData pushMessageSfData) {
        Logger.i("PushMessageHandler", "onMessageArrived: " + pushMsgId + "/" + msgId);
        NotificationManager manager = NotificationUtils.get(context);
        // Priority 1 is PRIORITY_HIGH and defaults -1 is DEFAULT_ALL (sound, vibration and
        // lights).
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "tiku_message_push_channel");
        notificationBuilder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(pushMessageData.title)
                .setPriority(1)
                .setContentText(pushMessageData.content)
                .setDefaults(-1);

        // The explicit class together with the package-prefixed action delivers the click to
        // EduPushReceiver. The url travels as the intent data and the other fields travel as
        // extras.
        Intent intent = new Intent(context.getPackageName() + ACTION_NOTIFICATION_CLICKED);
        intent.setClassName(context, EduPushReceiver.class.getName());
        if (!TextUtils.isEmpty(pushMessageData.url)) {
            intent.setData(Uri.parse(pushMessageData.url));
        }
        intent.putExtra("extra_exp_time", pushMessageData.expTime);
        intent.putExtra("extra_msg_id", msgId);
        intent.putExtra("extra_push_id", pushMsgId);
        intent.putExtra("extra_msg_title", pushMessageData.title);
        intent.putExtra("extra_msg_content", pushMessageData.content);
        intent.putExtra("extra_msg_sf_data", pushMessageSfData);

        // Using the msgId hash as the request code gives each message its own PendingIntent. With
        // FLAG_UPDATE_CURRENT, a later intent with the same code replaces the extras of the
        // earlier one.
        int requestCode = msgId.hashCode();
        // These PushAutoTrackHelper calls around getBroadcast and notify let the Sensors SDK link
        // the notification and its click to the push.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A fresh millisecond tag with the fixed id 1 makes each notification separate instead of
        // replacing the previous one.
        String tag = String.valueOf(System.currentTimeMillis());
        int id = 1;
        manager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(manager, tag, id, notification);

    }

    /**
     * The plan id is added only when non-empty; a JSON error is logged and nothing is tracked.
     */
    private static void trackMessageReceived(long msgId, String sfPlanId, String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$sf_msg_title", title);
            jsonObject.put("$sf_msg_id", msgId);
            if (!TextUtils.isEmpty(sfPlanId)) {
                jsonObject.put("$sf_plan_id", sfPlanId);
            }
            SensorsDataAPI.sharedInstance().track("AppReceivedNotification", jsonObject);
        } catch (JSONException e) {
            Logger.e("this", "onNotificationMessageArrived: ", e);
        }
    }

    /**
     * SDK callbacks: arrivals and pass-through messages both go to onMessageArrived, and clicks go
     * to onMiMessageClicked. Title and the other arguments are unused because the JSON payload
     * carries them.
     */
    public void onNotificationMessageArrived(Context context, String messageId, String pushContent, String title, boolean isSystemNotify) {
        onMessageArrived(context, pushContent, messageId);
    }

    public void onNotificationMessageClicked(Context context, String messageId, String pushContent, String title) {
        onMiMessageClicked(context, pushContent);
    }

    public void onRegistered(Context context, String regId) {

    }

    public void onPassThroughMessage(Context context, String messageId, String pushContent, String title) {
        onMessageArrived(context, pushContent, messageId);
    }
}
