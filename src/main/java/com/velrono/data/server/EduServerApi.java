package com.velrono.data.server;

import androidx.annotation.NonNull;

/** The app's main server API, as {@link LiveSaleContract} declares it. */
public interface EduServerApi extends LiveSaleContract {

    String getEncryptedParam(@NonNull String value);
}
