package com.lorlanex.android.tiku.utils;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.yy.android.educommon.log.Logger;

import io.reactivex.schedulers.Schedulers;

/**
 * Server calls that a screen sends and forgets.
 */
public class ApiUtils {

    /** Reports seconds of practice in a subject's question box (the study-time statistics). */
    public static void savePracticeDuration(String passport, int categoryId, long boxId, long seconds) {
        ApiFactory.getInstance().getJApi().savePracticeDuration(passport, categoryId, boxId, seconds)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> Logger.d("ApiUtils", "savePracticeDuration " + res.isSuccessful()),
                        e -> Logger.e("ApiUtils", "savePracticeDuration", e));
    }
}
