package com.lorlanex.android.order.data;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;

/** Hands out the order service. */
public final class OrderRepository {

    private static final OrderRepository INSTANCE = new OrderRepository();
    private OrderApi orderApi;

    private OrderRepository() {
    }

    public static OrderRepository getInstance() {
        return INSTANCE;
    }

    public synchronized OrderApi getOrderApi() {
        if (orderApi == null) {
            orderApi = DataApiFactory.createApi(ApiConfig.defaultBaseUrl, OrderApi.class);
        }
        return orderApi;
    }
}
