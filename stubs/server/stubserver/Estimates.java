package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The score estimates after an exam (seed key "estimates"): each estimate's subjects and their
 * papers; a paper not open yet can be booked, and the bookings are kept per user.
 */
public final class Estimates {

    /** Booked paper ids by uid. */
    private static final Map<Long, Set<String>> BOOKED = new ConcurrentHashMap<>();

    static {
        StubServer.route("/wxapp/activity/estimate/getCategoryListByExamId", Estimates::categories);
        StubServer.route("/wxapp/activity/estimate/getPaperByEstimateCategoryId", Estimates::papers);
        StubServer.route("/wxapp/activity/estimate/reserve", Estimates::reserve);
    }

    private Estimates() {
    }

    private static Iterable<JsonElement> estimates() {
        return StubServer.seed().getAsJsonArray("estimates");
    }

    /** The subjects of the estimates held for the exam (second category). */
    private static Object categories(StubServer.Request r) {
        long secondCategory = r.getLong("second_category", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : estimates()) {
            JsonObject estimate = e.getAsJsonObject();
            if (estimate.get("second_category").getAsLong() != secondCategory) {
                continue;
            }
            for (JsonElement c : estimate.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("es_id", estimate.get("id").getAsString());
                item.put("id", category.get("id").getAsString());
                item.put("category", category.get("category").getAsString());
                item.put("category_name", category.get("category_name").getAsString());
                list.add(item);
            }
        }
        return list;
    }

    /** The papers of one subject of an estimate, with whether the asking user booked each. */
    private static Object papers(StubServer.Request r) {
        String esId = r.require("es_id");
        String escId = r.require("esc_id");
        Accounts.Account user = Accounts.bySession(r.token());
        Set<String> booked = user == null ? Set.of() : BOOKED.getOrDefault(user.uid, Set.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : estimates()) {
            if (!e.getAsJsonObject().get("id").getAsString().equals(esId)) {
                continue;
            }
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("categories")) {
                if (!c.getAsJsonObject().get("id").getAsString().equals(escId)) {
                    continue;
                }
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("papers")) {
                    JsonObject paper = p.getAsJsonObject();
                    String id = paper.get("id").getAsString();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", id);
                    item.put("paper_name", paper.get("paper_name").getAsString());
                    item.put("count", 0);
                    item.put("is_opened", paper.get("opened").getAsBoolean());
                    item.put("is_submited", false);
                    item.put("is_subscribed", booked.contains(id));
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** Books a paper that is not open yet for the user. */
    private static Object reserve(StubServer.Request r) {
        long uid = r.user().uid;
        String id = r.require("esp_id");
        for (JsonElement e : estimates()) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("papers")) {
                    JsonObject paper = p.getAsJsonObject();
                    if (paper.get("id").getAsString().equals(id)) {
                        if (paper.get("opened").getAsBoolean()) {
                            throw new StubServer.ApiError(1, "估分已开始，无需预约");
                        }
                        BOOKED.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(id);
                        return null;
                    }
                }
            }
        }
        throw new StubServer.ApiError(404, "试卷不存在");
    }
}
