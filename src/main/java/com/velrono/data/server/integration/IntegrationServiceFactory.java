/*
 * Hands out one shared client for each of four credit service interfaces through the single
 * INSTANCE. Each client is made by DataApiFactory.createApi against ApiConfig.defaultBaseUrl the
 * first time its getter is called, then kept in its field. The getters are synchronized, so two
 * threads asking at once still get the same client. The base URL is read only at that first build,
 * so a later change to ApiConfig.defaultBaseUrl does not reach a client already made.
 */
package com.velrono.data.server.integration;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;

/** The credit (points) services, built once on first use. */
public class IntegrationServiceFactory {
    private static final IntegrationServiceFactory INSTANCE = new IntegrationServiceFactory();
    private IntegrationApi integrationApi;
    private CreditApi creditApi;
    private TaskApi taskApi;
    private UserCreditApi userCreditApi;

    public static IntegrationServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A null field means not built yet; the first call builds the client and every later call
     * returns that same object.
     */
    public synchronized IntegrationApi getIntegrationApi() {
        if (integrationApi == null) {
            integrationApi = DataApiFactory.createApi(ApiConfig.defaultBaseUrl, IntegrationApi.class);
        }
        return integrationApi;
    }

    public synchronized CreditApi getCreditApi() {
        if (creditApi == null) {
            creditApi = DataApiFactory.createApi(ApiConfig.defaultBaseUrl, CreditApi.class);
        }
        return creditApi;
    }

    public synchronized TaskApi getTaskApi() {
        if (taskApi == null) {
            taskApi = DataApiFactory.createApi(ApiConfig.defaultBaseUrl, TaskApi.class);
        }
        return taskApi;
    }

    public synchronized UserCreditApi getUserCreditApi() {
        if (userCreditApi == null) {
            userCreditApi = DataApiFactory.createApi(ApiConfig.defaultBaseUrl, UserCreditApi.class);
        }
        return userCreditApi;
    }
}
