package com.lorlanex.android.tiku.practice;

import com.google.gson.JsonParser;
import com.velrono.data.ApiConfig;
import com.zaltenex.android.hqdns.OkHttpHelper;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/** Points the app at the stand-in server, runs Rx on the test thread, and logs a seed user in. */
final class PracticeServer {

    private PracticeServer() {
    }

    static void setUp() {
        StubServer.start();
        ApiConfig.setServer(StubServer.url());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.setup(RuntimeEnvironment.getApplication());
        OkHttpHelper.init(RuntimeEnvironment.getApplication(), false);
    }

    static void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The passport of a fresh session of the seed user tiku_demo. */
    static String login() throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(StubServer.url() + "/uc/user/loginByAccount"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("name=tiku_demo&sec=demo1234")).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("passport").getAsString();
    }
}
