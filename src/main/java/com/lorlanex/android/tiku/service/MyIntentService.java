package com.lorlanex.android.tiku.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.MaterialListRes;
import com.lorlanex.android.tiku.storage.MaterialStorage;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseParams;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.msgcenter.UnReadMsgRes;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

/**
 * Background work of the question bank, one request at a time on the service's own thread: the
 * unread message count, broadcast in this process as CHECK_UNREAD_MSG (the home screen shows it on
 * the "me" tab), marking messages read, and the textbooks of a category, stored in MaterialStorage
 * for the exercises to use offline.
 */
public class MyIntentService extends IntentService {

    public static final String ACTION_CHECK_UNREAD_MSG = "hqwx.service.action.CHECK_UNREAD_MSG";
    public static final String EXTRA_UNREAD_DATA = "extra_unread_data";

    private static final String ACTION_MARK_READ = "hqwx.service.action.MARK_MSG_READ";
    private static final String EXTRA_MESSAGE_ID = "extra_message_id";
    private static final String ACTION_UPDATE_MATERIALS = "hqwx.service.action.UPDATE_MATERIALS";
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";
    private static final String ACTION_SAVE_CHAPTER = "hqwx.service.action.SAVE_CHAPTER_PARAMS";
    private static final String EXTRA_CHAPTER_PARAMS = "extra_chapter_params";

    public MyIntentService() {
        super("MyIntentService");
    }

    /** Checks the unread message count. */
    public static void start(Context context) {
        context.startService(new Intent(context, MyIntentService.class).setAction(ACTION_CHECK_UNREAD_MSG));
    }

    /** The home screen's sync on start: the unread message count. */
    public static void startSync(Context context) {
        start(context);
    }

    /** Stores the textbooks of the category. */
    public static void startUpdateCategory(Context context, int categoryId) {
        context.startService(new Intent(context, MyIntentService.class).setAction(ACTION_UPDATE_MATERIALS)
                .putExtra(EXTRA_CATEGORY_ID, categoryId));
    }

    /** Stores the textbooks of the current category (the home screen does so every 30 minutes). */
    public static void startUpdateMaterials(Context context) {
        context.startService(new Intent(context, MyIntentService.class).setAction(ACTION_UPDATE_MATERIALS));
    }

    /** After the category was switched: stores the textbooks of the new one. */
    public static void startCategorySync(Context context) {
        startUpdateMaterials(context);
    }

    /** Marks the message read, then checks the unread count again. */
    public static void markMessageRead(Context context, String messageId) {
        context.startService(new Intent(context, MyIntentService.class).setAction(ACTION_MARK_READ)
                .putExtra(EXTRA_MESSAGE_ID, messageId));
    }

    /** Opened from a message: marks it read. */
    public static void startWithMessageId(Context context, String messageId) {
        markMessageRead(context, messageId);
    }

    /** Saves on the server where the user left chapter practice (the home page offers to go on there). */
    public static void saveChapterParams(Context context, ChapterExerciseParams params) {
        context.startService(new Intent(context, MyIntentService.class).setAction(ACTION_SAVE_CHAPTER)
                .putExtra(EXTRA_CHAPTER_PARAMS, params));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !UserHelper.isLogined(this)) {
            return;
        }
        try {
            if (ACTION_MARK_READ.equals(intent.getAction())) {
                DataApiFactory.getInstance().getMsgCenterApi().markMsgRead(UserHelper.getUserId(),
                        UserHelper.getAuthorization(), intent.getStringExtra(EXTRA_MESSAGE_ID)).blockingFirst();
                checkUnreadMessages();
            } else if (ACTION_UPDATE_MATERIALS.equals(intent.getAction())) {
                updateMaterials(intent.getIntExtra(EXTRA_CATEGORY_ID,
                        Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(this))));
            } else if (ACTION_SAVE_CHAPTER.equals(intent.getAction())) {
                ChapterExerciseParams p = intent.getParcelableExtra(EXTRA_CHAPTER_PARAMS);
                ApiFactory.getInstance().getJApi().saveUserLastChapterExercise(p.bookId, p.boxId, p.chapterId,
                        p.chapterName, p.objId, p.objType, p.knowledgeId, p.knowledgeName, p.sectionId,
                        p.sectionName, UserHelper.getAuthorization()).blockingFirst();
            } else if (ACTION_CHECK_UNREAD_MSG.equals(intent.getAction())) {
                checkUnreadMessages();
            }
        } catch (Exception e) {
            Logger.e(this, "onHandleIntent " + intent.getAction(), e);
        }
    }

    private void updateMaterials(int categoryId) throws Exception {
        MaterialListRes res = ApiFactory.getInstance().getJApi()
                .loadMaterialListSyn(UserHelper.getAuthorization(), categoryId).execute().body();
        if (res != null && res.isSuccessful() && res.data != null) {
            MaterialStorage.getInstance().saveMaterials(res.data);
            AppPrefs.getInstance().setLastMaterialsUpdateTime(System.currentTimeMillis());
        }
    }

    private void checkUnreadMessages() {
        UnReadMsgRes res = DataApiFactory.getInstance().getMsgCenterApi()
                .queryUnReadMsg(UserHelper.getUserId(), UserHelper.getAuthorization()).blockingFirst();
        if (res != null && res.isSuccessful()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent(ACTION_CHECK_UNREAD_MSG).putExtra(EXTRA_UNREAD_DATA, res.data));
        }
    }
}
