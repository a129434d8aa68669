package com.velrono.data.server;

import androidx.annotation.NonNull;

/** The app's main server API, as {@link LiveSaleContract} declares it. */
public interface EduServerApi extends LiveSaleContract {

    String getEncryptedParam(@NonNull String value);


    /** Books a live (bizType 3 with bizId the live id) for the user. */
    io.reactivex.Observable<com.lorlanex.android.platform.server.BaseRes> subscribeBookLive(int bizType, String selectiveCourseId,
            long bizId, String classIds, int bookType, String ext, String userId);
}
