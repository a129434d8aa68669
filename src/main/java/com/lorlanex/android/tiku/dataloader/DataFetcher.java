/*
 * A process-wide singleton whose methods build JApi requests from string ids, the user's passport
 * and the given context. The asynchronous methods all pass their request to deliver with a small
 * function that picks the payload from a successful response. deliver runs the request on the io
 * scheduler, answers on the main thread and disposes it when the owner is destroyed.
 * getChapterKnowledges is the exception: it waits on each request in turn, so it must be called
 * off the main thread.
 */
package com.lorlanex.android.tiku.dataloader;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.model.TotalQuestionIds;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.storage.bean.Knowledge;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import callback.DataCallback;
import callback.DataError;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The wrong-question book's loads for the older mastered-questions screen, on the current server calls: a
 * subject's teaching books, a book's chapters in a mode (3: counting the mastered questions), their knowledge
 * points, and the ids of the mastered questions of a chapter (type 1), a knowledge point (type 2) or all (-1).
 * A box is the category the question bank's calls name.
 */
public class DataFetcher {
    private static final DataFetcher INSTANCE = new DataFetcher();

    public static DataFetcher getInstance() {
        return INSTANCE;
    }

    private static JApi api() {
        return ApiFactory.getInstance().getJApi();
    }

    public void getMaterials(Context context, LifecycleOwner owner, String categoryId, DataCallback callback) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric categoryId on
        // the caller's thread, before any request is sent, so that failure never reaches the
        // callback.
        deliver(owner, api().loadMaterialList(UserHelper.getUserPassport(context), Integer.parseInt(categoryId)), res -> res.data, callback);
    }

    public void getWrongChapters(String boxId, String bookId, String mode, Context context, LifecycleOwner owner, DataCallback callback) {
        // mode is parsed as an int here but as a long in getChapterKnowledges; both must be
        // numeric strings.
        deliver(owner, api().getChapterList(Integer.parseInt(boxId), Long.parseLong(bookId), Integer.parseInt(mode),
                UserHelper.getUserPassport(context)), res -> res.data, callback);
    }

    /** Blocking (off the main thread): each chapter's knowledge points; a chapter whose load fails has none. */
    public Map<Chapter, List<Knowledge>> getChapterKnowledges(List<Chapter> chapters, String passport, String boxId,
                                                              String bookId, String mode, Context context) {
        // A LinkedHashMap keeps the chapters in the order they were given.
        Map<Chapter, List<Knowledge>> result = new LinkedHashMap<>();
        // Looping over a copy keeps the loop from failing if the caller's list changes while the
        // blocking calls run.
        for (Chapter chapter : new ArrayList<>(chapters)) {
            try {
                // blockingFirst rethrows a stream error as a RuntimeException, so the catch below
                // also covers network failures. A failed chapter gets no key at all, while a
                // successful load with null data maps to an empty list.
                List<Knowledge> points = api().getKnowledgeByChapterIds(Integer.parseInt(boxId), Long.parseLong(bookId),
                        Long.parseLong(mode), passport, chapter.id).blockingFirst().data;
                result.put(chapter, points == null ? new ArrayList<>() : points);
            } catch (RuntimeException e) {
                Logger.e(this, "getChapterKnowledges " + chapter.id, e);
            }
        }
        return result;
    }

    public void getWrongQuestionIds(String passport, int categoryId, String boxId, String bookId, String type, int chapterId,
                                    Context context, LifecycleOwner owner, DataCallback callback) {
        deliver(owner, api().getDoneErrorQuestion(passport, Long.parseLong(bookId), categoryId, Integer.parseInt(type),
                String.valueOf(chapterId)), res -> {
            // Only question_ids is copied into a new TotalQuestionIds; a null res.data leaves
            // question_ids null instead of failing.
            TotalQuestionIds ids = new TotalQuestionIds();
            ids.question_ids = res.data == null ? null : res.data.question_ids;
            return ids;
        }, callback);
    }

    private <R extends BaseRes, T> void deliver(LifecycleOwner owner, Observable<R> request, Function<R, T> data,
                                                DataCallback callback) {
        // Every asynchronous call goes through here, so threading, error mapping and disposal stay
        // the same for all of them.
        Disposable disposable = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        callback.onDataBack(data.apply(res));
                    } else {
                        // The server's message is set on the error before it is handed to the
                        // callback.
                        DataError error = DataError.DATA_FAIL;
                        error.setMsg(res.getMessage());
                        callback.onDataFail(error);
                    }
                }, e -> {
                    Logger.e(this, e);
                    // A network IOException, such as a timeout, is reported as DATA_NO_NET; any
                    // other error, such as a parse failure, is reported as DATA_FAIL.
                    callback.onDataFail(e instanceof IOException ? DataError.DATA_NO_NET : DataError.DATA_FAIL);
                });
        // With a null owner nothing disposes the request, so the callback may still run after the
        // screen is gone.
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // Disposing on ON_DESTROY stops the callback from touching a destroyed screen.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                }
            });
        }
    }
}
