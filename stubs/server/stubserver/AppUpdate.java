package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app-update check: answers, from the versions in the seed data, the newest one above the
 * version code the app sends, with the address of its package; the package itself is a small
 * description of that version (no APK: nothing is installed here).
 */
public final class AppUpdate {

    static {
        StubServer.route("/appupdate/check", AppUpdate::check);
        StubServer.routeRaw("/appupdate/apk", AppUpdate::apk);
    }

    private AppUpdate() {
    }

    private static JsonObject newest(long above) {
        JsonObject newest = null;
        for (JsonElement e : StubServer.seed().getAsJsonObject("appUpdate").getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            long code = v.get("versionCode").getAsLong();
            if (code > above && (newest == null || code > newest.get("versionCode").getAsLong())) {
                newest = v;
            }
        }
        return newest;
    }

    private static Object check(StubServer.Request request) {
        long code;
        try {
            code = Long.parseLong(request.require("code"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "code must be a version code");
        }
        JsonObject newest = newest(code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("update", newest != null);
        if (newest != null) {
            data.put("versionCode", newest.get("versionCode").getAsString());
            data.put("versionName", newest.get("versionName").getAsString());
            data.put("content", newest.get("content").getAsString());
            data.put("url", "http://" + request.exchange.getRequestHeaders().getFirst("Host")
                    + "/appupdate/apk?versionCode=" + newest.get("versionCode").getAsString());
        }
        return data;
    }

    private static Object apk(StubServer.Request request) {
        JsonObject version = newest(request.getLong("versionCode", 0) - 1);
        if (version == null || version.get("versionCode").getAsLong() != request.getLong("versionCode", 0)) {
            throw new StubServer.ApiError(404, "no such version");
        }
        return version;
    }
}
