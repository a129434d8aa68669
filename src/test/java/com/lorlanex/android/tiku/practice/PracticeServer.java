package com.lorlanex.android.tiku.practice;

import com.google.gson.JsonParser;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import stubserver.StubServer;

/** Logs the seed user in on the stand-in server. */
final class PracticeServer {

    private PracticeServer() {
    }

    /** The passport of a fresh session of the seed user tiku_demo. */
    static String login() throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(StubServer.url() + "/uc/user/loginByAccount"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("name=tiku_demo&sec=demo1234")).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("passport").getAsString();
    }

    /** Logs the seed user in through the app's account API, as the login screen does; returns the passport. */
    static String signIn() {
        UserHelper.saveUser(RuntimeEnvironment.getApplication(),
                UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                        .loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        return UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
    }
}
