package stubserver;

import com.google.gson.JsonArray;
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
 * papers; a paper not open yet can be booked, and the bookings are kept per user. An open paper
 * stands for a paper of the question bank (paper_id): its questions are served with the score of
 * each topic, and the answer card handed in is scored here from the user's marks (a topic marked
 * right earns its full score, wrong none, partly right the score given, at most the full one).
 */
public final class Estimates {

    /** Booked paper ids by uid. */
    private static final Map<Long, Set<String>> BOOKED = new ConcurrentHashMap<>();
    /** The latest estimate handed in, by paper id and uid. */
    private static final Map<String, Map<Long, Map<String, Object>>> ESTIMATES = new ConcurrentHashMap<>();

    static {
        StubServer.route("/wxapp/activity/estimate/getCategoryListByExamId", Estimates::categories);
        StubServer.route("/wxapp/activity/estimate/getPaperByEstimateCategoryId", Estimates::papers);
        StubServer.route("/wxapp/activity/estimate/reserve", Estimates::reserve);
        StubServer.route("/wxapp/activity/estimate/getQuestionListByEspId", Estimates::questions);
        StubServer.route("/wxapp/activity/estimate/submitAnswerCard", Estimates::submit);
        StubServer.route("/wxapp/activity/estimate/getLastestEstimateScoreInfo", Estimates::latest);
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
                    Map<Long, Map<String, Object>> estimates = ESTIMATES.getOrDefault(id, Map.of());
                    item.put("count", estimates.size());
                    item.put("is_opened", paper.get("opened").getAsBoolean());
                    item.put("is_submited", user != null && estimates.containsKey(user.uid));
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
        if (estimatePaper(id).get("opened").getAsBoolean()) {
            throw new StubServer.ApiError(1, "估分已开始，无需预约");
        }
        BOOKED.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(id);
        return null;
    }

    private static JsonObject estimatePaper(String id) {
        for (JsonElement e : estimates()) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("papers")) {
                    if (p.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return p.getAsJsonObject();
                    }
                }
            }
        }
        throw new StubServer.ApiError(404, "试卷不存在");
    }

    /** The question-bank paper of an open estimate paper. */
    private static JsonObject bankPaper(String id) {
        JsonObject paper = estimatePaper(id);
        if (!paper.get("opened").getAsBoolean()) {
            throw new StubServer.ApiError(1, "估分尚未开始");
        }
        return QuestionBank.paperById(paper.get("paper_id").getAsLong());
    }

    /** The paper's questions in order, each topic with its score. */
    private static Object questions(StubServer.Request r) {
        r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : bankPaper(r.require("esp_id")).getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            for (JsonElement id : group.getAsJsonArray("question_id_list")) {
                JsonObject question = QuestionBank.question(id.getAsLong()).deepCopy();
                for (JsonElement t : question.getAsJsonArray("topic_list")) {
                    t.getAsJsonObject().add("topic_score", group.get("topic_score"));
                }
                list.add(question);
            }
        }
        return list;
    }

    /** Scores the answer card from the user's marks and keeps it as the user's latest estimate. */
    private static Object submit(StubServer.Request r) {
        long uid = r.user().uid;
        String id = r.require("esp_id");
        JsonObject paper = bankPaper(id);
        Map<Long, JsonObject> marks = new ConcurrentHashMap<>();
        for (JsonElement q : StubServer.GSON.fromJson(r.require("answer_card"), JsonArray.class)) {
            for (JsonElement t : q.getAsJsonObject().getAsJsonArray("topic_list")) {
                marks.put(t.getAsJsonObject().get("topic_id").getAsLong(), t.getAsJsonObject());
            }
        }
        double total = 0;
        Map<String, double[]> byType = new LinkedHashMap<>();
        for (JsonElement g : paper.getAsJsonArray("groups")) {
            double full = g.getAsJsonObject().get("topic_score").getAsDouble();
            for (JsonElement qid : g.getAsJsonObject().getAsJsonArray("question_id_list")) {
                for (JsonElement t : QuestionBank.question(qid.getAsLong()).getAsJsonArray("topic_list")) {
                    JsonObject topic = t.getAsJsonObject();
                    double score = topicScore(marks.get(topic.get("id").getAsLong()), full);
                    double[] sum = byType.computeIfAbsent(QuestionBank.typeName(topic.get("qtype").getAsInt()), k -> new double[2]);
                    sum[0] += score;
                    sum[1] += full;
                    total += score;
                }
            }
        }
        List<Map<String, Object>> types = new ArrayList<>();
        byType.forEach((name, sum) -> types.add(Map.of("type_name", name, "score", number(sum[0]), "total_score", number(sum[1]))));
        Map<String, Object> estimate = new LinkedHashMap<>();
        estimate.put("paper_id", id);
        estimate.put("paper_name", estimatePaper(id).get("paper_name").getAsString());
        estimate.put("score", number(total));
        estimate.put("question_type_score_list", types);
        ESTIMATES.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(uid, estimate);
        return null;
    }

    /** 1 right: the full score; 2 wrong or unmarked: none; 3 partly right, 4 own score: the given one. */
    private static double topicScore(JsonObject mark, double full) {
        if (mark == null) {
            return 0;
        }
        int status = mark.has("status") ? mark.get("status").getAsInt() : 0;
        if (status == 1) {
            return full;
        }
        if ((status == 3 || status == 4) && mark.has("estimate_score") && !mark.get("estimate_score").isJsonNull()) {
            return Math.max(0, Math.min(full, mark.get("estimate_score").getAsDouble()));
        }
        return 0;
    }

    private static String number(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The user's latest estimate of a paper, with how many users estimated it. */
    private static Object latest(StubServer.Request r) {
        long uid = r.user().uid;
        Map<Long, Map<String, Object>> estimates = ESTIMATES.getOrDefault(r.require("esp_id"), Map.of());
        Map<String, Object> estimate = estimates.get(uid);
        if (estimate == null) {
            throw new StubServer.ApiError(1, "还没有估分");
        }
        Map<String, Object> info = new LinkedHashMap<>(estimate);
        info.put("esp_info", Map.of("count", estimates.size()));
        return info;
    }
}
