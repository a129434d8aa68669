package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's study materials mini program: each user's id there (open id) and the
 * material packages the user has claimed and the activities (group claims) of each exam category,
 * from the seed's "materials".
 */
public final class Materials {

    private static final JsonObject MATERIALS = StubServer.seed().getAsJsonObject("materials");

    /** The packages each user has claimed, by uid; seeded, kept as they change. */
    public static final Map<Long, List<Map<String, Object>>> USER_PACKS = new ConcurrentHashMap<>();

    static {
        for (Map.Entry<String, JsonElement> e : MATERIALS.getAsJsonObject("userPacks").entrySet()) {
            List<Map<String, Object>> packs = new ArrayList<>();
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                JsonObject pack = p.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", pack.get("id").getAsLong());
                m.put("name", pack.get("name").getAsString());
                packs.add(m);
            }
            USER_PACKS.put(Long.parseLong(e.getKey()), packs);
        }
        StubServer.route("/wxapp/activity/ziliao/get_wxapp_openid", Materials::openId);
        StubServer.route("/wxapp/activity/ziliao/get_app_user_pack", Materials::userPacks);
        StubServer.route("/wxapp/activity/ziliao/app_activity_list", Materials::activities);
    }

    private Materials() {
    }

    static String openIdOf(Accounts.Account user) {
        return "wxapp-" + user.uid;
    }

    private static Object openId(StubServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openid", openIdOf(request.user()));
        return data;
    }

    /** The user's packages; the open id must be the user's own. */
    private static Object userPacks(StubServer.Request request) {
        Accounts.Account user = request.user();
        if (!openIdOf(user).equals(request.get("open_id"))) {
            throw new StubServer.ApiError(40003, "open_id 与用户不符");
        }
        return USER_PACKS.getOrDefault(user.uid, List.of());
    }

    /** The activities of the category that the request names. */
    private static Object activities(StubServer.Request request) {
        request.user();
        long categoryId = request.getLong("category_id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : MATERIALS.getAsJsonArray("activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.get("categoryId").getAsLong() == categoryId) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", activity.get("id").getAsInt());
                m.put("categoryId", activity.get("categoryId").getAsInt());
                m.put("name", activity.get("name").getAsString());
                list.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }
}
