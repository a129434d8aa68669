package com.velrono.data.courseschedule;

import com.velrono.data.DataApiFactory;

/** Retrofit services with the common parameters, for a given base URL. */
public final class ApiServiceFactory {
    private ApiServiceFactory() {
    }

    public static <T> T create(String baseUrl, Class<T> service) {
        return DataApiFactory.createApi(baseUrl, service);
    }
}
