package com.lorlanex.android.tiku.dataloader;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.storage.PermissionStore;
import com.lorlanex.android.tiku.storage.bean.Permission;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.DataCallback;
import callback.DataError;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The older screens' loader: a question's favourite state (added or removed on the server, and the
 * states it set kept so that a screen asks them again), an exam's question boxes, and the box
 * permissions known in this run.
 */
public class DataLoader {

    private static final DataLoader INSTANCE = new DataLoader();

    /** question id to favourite, as set through this loader */
    private final Map<Long, Boolean> favoriteStates = new ConcurrentHashMap<>();

    /** exercise (tech) id to the question ids shown in recite mode */
    private final Map<Long, List<Long>> drafts = new ConcurrentHashMap<>();

    public static DataLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Toggles a question's favourite: favoriteFlag "1" (now a favourite) removes it, else adds
     * it. The callback gets "success" when the server took it.
     */
    public void queryAnswerStatus(Context context, LifecycleOwner owner, String boxId, String questionId,
                                  String favoriteFlag, DataCallback callback) {
        String token = UserHelper.getUserPassport(context);
        boolean remove = "1".equals(favoriteFlag);
        ApiFactory.getInstance().getTikuApi()
                .addOrDeleteMyFavorites(token, boxId, remove ? null : questionId, 1, remove ? questionId : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        callback.onDataBack("success");
                    } else {
                        DataError error = DataError.DATA_FAIL;
                        error.setErrorCode(res.getStatusCode());
                        error.setMsg(res.getMessage());
                        callback.onDataFail(error);
                    }
                }, e -> {
                    Logger.e(this, e);
                    callback.onDataFail(DataError.DATA_FAIL);
                });
    }

    /**
     * Answers the favourite states of the given questions (comma separated), as a map of question
     * id to favourite: a question not set through this loader is not a favourite, so the screen
     * labels its favourite item at once.
     */
    public void queryCollectStatus(Context context, LifecycleOwner owner, String boxId, String questionIds,
                                   DataCallback callback) {
        Map<Long, Boolean> result = new HashMap<>();
        for (String id : questionIds.split(",")) {
            Boolean state = favoriteStates.get(Long.parseLong(id.trim()));
            result.put(Long.parseLong(id.trim()), state != null && state);
        }
        callback.onDataBack(result);
    }

    /**
     * Keeps the questions an exercise showed in recite mode (no answers to submit) as its draft;
     * the callback gets the ids kept.
     */
    public void saveDraft(Context context, long boxId, long techId, int objId, int objType,
                          List<Long> questionIds, DataCallback callback) {
        List<Long> kept = new ArrayList<>(questionIds);
        drafts.put(techId, kept);
        callback.onDataBack(kept);
    }

    public void updateAnswerState(long questionId, long userId, boolean favorite) {
        favoriteStates.put(questionId, favorite);
    }

    /**
     * The question boxes of the given (comma separated) level-3 category ids, from the server: a
     * list of QuestionBox.
     */
    public void loadWithString(Context context, LifecycleOwner owner, DataCallback callback, String categoryIds) {
        ApiFactory.getInstance().getTikuApi().getCategoryBox(categoryIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        callback.onDataBack(res.data);
                    } else {
                        callback.onDataFail(DataError.DATA_FAIL);
                    }
                }, e -> {
                    Logger.e(this, e);
                    callback.onDataFail(DataError.DATA_NO_NET);
                });
    }

    /**
     * The user's permissions for the boxes in params ("box_ids", comma separated) that this run
     * knows (PermissionStore); DATA_EMPTY when none is known.
     */
    public void load(Context context, LifecycleOwner owner, DataCallback callback, Map<String, String> params) {
        String boxIds = params.get("box_ids");
        List<Permission> permissions = boxIds == null ? new ArrayList<>()
                : PermissionStore.getInstance().queryPermissions(UserHelper.getUserId(context),
                Arrays.asList(boxIds.split(",")));
        if (permissions.isEmpty()) {
            callback.onDataFail(DataError.DATA_EMPTY);
        } else {
            callback.onDataBack(permissions);
        }
    }
}
