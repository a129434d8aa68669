/*
 * Runs one blocking HTTP call to the live service inside an Observable and parses the JSON body
 * with Gson into the TypeToken's type. The first two overloads hand on to the third, which builds
 * either a form POST or a query GET from params. One OkHttpClient and one Gson serve every call.
 */
package com.zaltenex.edu.base.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltenex.ghost.network.http.ContentType;
import com.zaltenex.ghost.network.http.HttpContentType;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One call of the live service: GET with the parameters in the query, POST with them as a form;
 * the answer is read as the given type.
 */
public final class BaseDataRequestUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private BaseDataRequestUtils() {
    }

    public static <T> Observable<T> getRequestDataObservable(String url, String method, Map<String, String> params,
                                                             TypeToken<T> type) {
        return getRequestDataObservable(url, method, HttpContentType.application_x_www_form_urlencoded, params, type);
    }

    public static <T> Observable<T> getRequestDataObservable(String url, String method, ContentType contentType,
                                                             Map<String, String> params, TypeToken<T> type) {
        return getRequestDataObservable(url, method, HttpContentType.application_x_www_form_urlencoded, params, type);
    }

    public static <T> Observable<T> getRequestDataObservable(String url, String method, HttpContentType contentType,
                                                             Map<String, String> params, TypeToken<T> type) {
        // Nothing is sent until someone subscribes; the call then runs and blocks on the
        // subscribing thread.
        return Observable.fromCallable(() -> {
            Request.Builder request = new Request.Builder();
            // Only the exact upper-case "POST" builds a form; any other method, including null or
            // "post", becomes a GET.
            if ("POST".equals(method)) {
                FormBody.Builder form = new FormBody.Builder();
                // params must not be null; each entry becomes one form field.
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                request.url(url).post(form.build());
            } else {
                // HttpUrl.get throws on a malformed url, and the error reaches subscribers; each
                // entry is appended after any query already in url.
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), e.getValue());
                }
                request.url(query.build());
            }
            // try-with-resources closes the response once the body is read; an empty body makes
            // Gson return null, which fromCallable delivers as a NullPointerException.
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                return GSON.<T>fromJson(response.body().string(), type.getType());
            }
        });
    }
}
