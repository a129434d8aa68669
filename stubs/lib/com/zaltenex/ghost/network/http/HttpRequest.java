/*
 * Stand-in for the maker's "ghost" network library (not served): one blocking HTTP call with its
 * parameters in the query (GET) or as a form (POST); execute answers the body.
 */
package com.zaltenex.ghost.network.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Builder builder;

    private HttpRequest(Builder builder) {
        this.builder = builder;
    }

    public String execute() throws IOException {
        Request.Builder request = new Request.Builder();
        if ("POST".equals(builder.method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : builder.params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            request.url(builder.url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(builder.url).newBuilder();
            for (Map.Entry<String, String> e : builder.params.entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            request.url(query.build());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder contentType(ContentType type) {
            return this;
        }

        public Builder param(String name, String value) {
            params.put(name, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
