package com.velrono.data.server.impl;

/** The Retrofit service of the sales, course and study endpoints, as {@link LiveSaleContract} declares it. */
public interface EduServerApi extends LiveSaleContract {
}
