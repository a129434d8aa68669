package api;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;

/** Hands out the one DistributionApi, on the app's server setting. */
public final class DistributionApiProvider {

    private static DistributionApi instance;

    private DistributionApiProvider() {
    }

    public static synchronized DistributionApi getInstance() {
        if (instance == null) {
            instance = DataApiFactory.createApi(ApiConfig.defaultBaseUrl, DistributionApi.class);
        }
        return instance;
    }
}
