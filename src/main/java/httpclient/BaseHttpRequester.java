/*
 * Carries HttpRequester calls over an OkHttpClient: every public method ends in execute, which
 * builds one request, runs it synchronously and returns the body either raw or parsed by Gson. A
 * null params map means GET and any other map means a form POST. For that reason get moves its
 * params into the URL's query, and both post overloads turn a null map into an empty one. A
 * non-success status becomes an IOException.
 */
package httpclient;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltenex.android.hqdns.HttpRequester;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** {@link HttpRequester} over OkHttp; Gson parses the bodies. */
public class BaseHttpRequester implements HttpRequester {
    private final OkHttpClient client;
    /**
     * When this is null or empty, no User-Agent header is set here.
     */
    private final String userAgent;
    private final Gson gson = new Gson();

    public BaseHttpRequester(OkHttpClient client) {
        this(client, null);
    }

    public BaseHttpRequester(OkHttpClient client, String userAgent) {
        this.client = client;
        this.userAgent = userAgent;
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> params, Class<T> cls) throws Exception {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, before any request goes
        // out.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return request(builder.build().toString(), null, null, cls);
    }

    @Override
    public <T> T post(String url, Hashtable<String, String> params, Class<T> cls) throws Exception {
        return request(url, null, params == null ? new Hashtable<>() : params, cls);
    }

    @Override
    public String post(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception {
        return requestForType(url, headers, params == null ? new Hashtable<>() : params, String.class);
    }

    @Override
    public <T> T request(String url, Hashtable<String, String> params, Class<T> cls) throws Exception {
        return request(url, null, params, cls);
    }

    @Override
    public <T> T request(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Class<T> cls) throws Exception {
        return execute(url, headers, params, cls);
    }

    @Override
    public <T> T requestForType(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Type type) throws Exception {
        return execute(url, headers, params, type);
    }

    @SuppressWarnings("unchecked")
    private <T> T execute(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Type type) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        // This is set before the caller's headers, and header() replaces by name, so a User-Agent
        // in headers wins.
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        // Even an empty map builds an empty form and turns the request into a POST.
        if (params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.post(form.build());
        }
        // execute() blocks the calling thread. The try-with-resources closes the response on every
        // path, including the thrown IOException.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            String body = response.body().string();
            // Asking for String.class skips Gson and returns the raw body, which the String post
            // overload relies on; any other type is parsed from JSON.
            return type == String.class ? (T) body : gson.fromJson(body, type);
        }
    }
}
