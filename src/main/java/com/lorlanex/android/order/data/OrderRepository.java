package com.lorlanex.android.order.data;

import android.text.TextUtils;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;

import okhttp3.Request;
import session.UserSession;

/**
 * Hands out the order service. Its calls carry the signed-in user's token in the zaltenex-token
 * header, as those without a passport parameter (e.g. confirming a delivery) need it.
 */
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
            orderApi = DataApiFactory.createApiWithInterceptors(ApiConfig.defaultBaseUrl, OrderApi.class,
                    DataApiFactory.createInterceptor(null), chain -> {
                        String token = UserSession.getInstance().getToken();
                        Request.Builder request = chain.request().newBuilder();
                        if (!TextUtils.isEmpty(token)) {
                            request.header("zaltenex-token", token);
                        }
                        return chain.proceed(request.build());
                    }, 30);
        }
        return orderApi;
    }
}
