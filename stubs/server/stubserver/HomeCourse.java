package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's course tab: an exam's icon row (seed "homeCourse".icons by exam id), its
 * home strategies (seed "homeCourse".strategies by exam id: which goods groups a home block shows),
 * the courses recommended for an exam (a strategy's goods, else the mall's goods of that exam), the
 * goods groups of a strategy and goods groups by id; the
 * exam's lives on the practice home and the course tab; the exam's trial courses (its goods with a
 * lesson open for a free trial), which the app also names the user's intention courses; the days left to an exam's date (seed "homeCourse".examDays, month-day) in the year asked; the exam's test prediction (never bought here).
 */
public final class HomeCourse {

    private static final JsonObject ICONS = StubServer.seed().getAsJsonObject("homeCourse").getAsJsonObject("icons");
    private static final JsonObject STRATEGIES = StubServer.seed().getAsJsonObject("homeCourse").getAsJsonObject("strategies");
    private static final JsonObject EXAM_DAYS = StubServer.seed().getAsJsonObject("homeCourse").getAsJsonObject("examDays");

    static {
        StubServer.route("/tiku/home/getIconList", r -> {
            String exam = r.require("secondCategoryId");
            return ICONS.has(exam) ? ICONS.get(exam) : new ArrayList<>();
        });
        StubServer.route("/app/home/v1/getTkGoodsGroupIdList", HomeCourse::recommendedGoods);
        StubServer.route("/mobile/v2/goods/getGoodsGroupListByIds", HomeCourse::goodsByIds);
        StubServer.route("/app/home/v1/getStrategyList", HomeCourse::strategies);
        StubServer.route("/app/home/v2/getStrategyList", HomeCourse::strategies);
        StubServer.route("/app/home/v1/getCategoryRecommendGoodsGroupList", HomeCourse::strategyGoods);
        StubServer.route("/tiku/getCountdown", HomeCourse::countDown);
        StubServer.route("/app/live/v1/getLive", HomeCourse::homeLives);
        StubServer.route("/app/home/v1/getHomeLiveList", r -> ((Map<?, ?>) homeLives(r)).get("list"));
        StubServer.route("/paper/forecastPaperHome", HomeCourse::prediction);
        // v1's callers (TaskNetwork) send the exam as channel
        StubServer.route("/app/home/v1/getTrialGoodsGroupList", r -> trialGoods(r, "channel"));
        StubServer.route("/app/home/v2/getTrialGoodsGroupList", r -> trialGoods(r, "secondCategory"));
        StubServer.route("/app/home/v1/getIntentionGoodsGroupIdList", r -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> g : trialGroups(r.getLong("secondCategory", -1))) {
                ids.add(g.get("id"));
            }
            return ids;
        });
    }

    /** The exam's test prediction: its papers by subject and the goods group that sells it, not bought (status 0). */
    private static Object prediction(StubServer.Request request) {
        JsonObject predictions = StubServer.seed().getAsJsonObject("homeCourse").getAsJsonObject("predictions");
        String exam = request.require("secondCategoryId");
        if (!predictions.has(exam)) {
            throw new StubServer.ApiError(404, "该考试暂无考题预测");
        }
        JsonObject prediction = predictions.getAsJsonObject(exam).deepCopy();
        prediction.addProperty("status", 0);
        return prediction;
    }

    /** The practice home's lives: the exam's lives (the course lives' data), paged by from and rows. */
    private static Object homeLives(StubServer.Request request) {
        long exam = request.getLong("secondCategory", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : CourseLive.lives()) {
            if (live.get("secondCategoryId").getAsLong() == exam) {
                list.add(live);
            }
        }
        int from = (int) Math.min(request.getLong("from", 0), list.size());
        int to = (int) Math.min(from + request.getLong("rows", 6), list.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list.subList(from, to));
        data.put("total", list.size());
        return data;
    }

    /** Days from today to the exam's date in the year asked (0 once it is past), and its page. */
    private static Object countDown(StubServer.Request request) {
        String exam = request.require("secondCategory");
        if (!EXAM_DAYS.has(exam)) {
            throw new StubServer.ApiError(404, "该考试暂无考试日期");
        }
        JsonObject day = EXAM_DAYS.getAsJsonObject(exam);
        java.time.LocalDate date = java.time.LocalDate.parse(request.require("year") + "-" + day.get("day").getAsString());
        long left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), date);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("countDown", Math.max(0, left));
        data.put("url", day.get("url").getAsString());
        return data;
    }

    private HomeCourse() {
    }

    private static List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The exam's strategies, one per home block type, without the goods they choose. */
    private static Object strategies(StubServer.Request request) {
        String exam = request.require("secondCategory");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : STRATEGIES.has(exam) ? STRATEGIES.getAsJsonArray(exam) : new com.google.gson.JsonArray()) {
            JsonObject strategy = e.getAsJsonObject().deepCopy();
            strategy.remove("goodsGroupIds");
            strategy.addProperty("strategyBelongExam", exam);
            list.add(strategy);
        }
        return list;
    }

    /** The goods group ids that the exam's strategy (by id) chooses, or null without one. */
    private static List<String> strategyGoodsIds(StubServer.Request request) {
        String exam = request.get("secondCategory");
        String id = request.get("strategyId");
        if (id == null || exam == null || !STRATEGIES.has(exam)) {
            return null;
        }
        for (JsonElement e : STRATEGIES.getAsJsonArray(exam)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                List<String> ids = new ArrayList<>();
                e.getAsJsonObject().getAsJsonArray("goodsGroupIds").forEach(g -> ids.add(g.getAsString()));
                return ids;
            }
        }
        return null;
    }

    /** One page (rows from the from-th, counted from 1) of the goods groups that the exam's strategy chooses; none without a strategy. */
    private static Object strategyGoods(StubServer.Request request) {
        List<String> ids = strategyGoodsIds(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            for (JsonObject g : goods()) {
                if (g.get("id").getAsString().equals(id)) {
                    list.add(group(g));
                }
            }
        }
        int from = (int) Math.min(Math.max(0, request.getLong("from", 1) - 1), list.size());
        return list.subList(from, (int) Math.min(from + request.getLong("rows", 3), list.size()));
    }

    /** The ids (type 1, goods group) of the goods that the exam's strategy chooses, else of all the exam's goods. */
    private static Object recommendedGoods(StubServer.Request request) {
        long exam = request.getLong("secondCategory", -1);
        List<String> chosen = strategyGoodsIds(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (g.get("secondCategoryId").getAsLong() == exam && (chosen == null || chosen.contains(g.get("id").getAsString()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", g.get("id").getAsLong());
                item.put("type", 1);
                item.put("name", g.get("name").getAsString());
                list.add(item);
            }
        }
        return list;
    }

    /** The exam's goods with a lesson open for a free trial, as trial goods groups. */
    private static List<Map<String, Object>> trialGroups(long exam) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (g.get("secondCategoryId").getAsLong() == exam && hasTrialLesson(g)) {
                Map<String, Object> group = group(g);
                group.put("isTrialCourse", true);
                list.add(group);
            }
        }
        return list;
    }

    private static boolean hasTrialLesson(JsonObject g) {
        for (JsonElement p : g.has("products") ? g.getAsJsonArray("products") : new com.google.gson.JsonArray()) {
            for (JsonElement l : p.getAsJsonObject().getAsJsonArray("lessons")) {
                if (l.getAsJsonObject().has("freeStudyFlag") && l.getAsJsonObject().get("freeStudyFlag").getAsInt() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One page (rows from the from-th, counted from 0; all without rows) of the exam's trial goods groups. */
    private static Object trialGoods(StubServer.Request request, String exam) {
        List<Map<String, Object>> list = trialGroups(request.getLong(exam, -1));
        int from = (int) Math.min(request.getLong("from", 0), list.size());
        return list.subList(from, (int) Math.min(from + request.getLong("rows", list.size()), list.size()));
    }

    /**
     * The goods groups of the ids (comma-separated), in the order asked: the mall's goods groups, priced
     * from their goods, and a goods sold alone as a group of its own (as Mall's goods page takes it);
     * unknown ids are left out.
     */
    private static Object goodsByIds(StubServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : Arrays.asList(request.require("goodsGroupIds").split(","))) {
            JsonObject real = null;
            for (JsonElement e : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goodsGroups")) {
                real = e.getAsJsonObject().get("id").getAsString().equals(id.trim()) ? e.getAsJsonObject() : real;
            }
            Map<String, Object> group = new LinkedHashMap<>();
            for (JsonObject g : goods()) {
                if (real == null ? g.get("id").getAsString().equals(id.trim()) : real.getAsJsonArray("goodsIds").contains(g.get("id"))) {
                    Map<String, Object> one = group(g);
                    group.merge("minPrice", one.get("minPrice"), (a, b) -> Math.min((double) a, (double) b));
                    group.merge("maxPrice", one.get("maxPrice"), (a, b) -> Math.max((double) a, (double) b));
                    group.putIfAbsent("id", real == null ? one.get("id") : real.get("id").getAsLong());
                    group.putIfAbsent("name", real == null ? one.get("name") : real.get("name").getAsString());
                    group.putIfAbsent("secondCategory", real == null ? one.get("secondCategory") : real.get("secondCategory").getAsLong());
                }
            }
            if (!group.isEmpty()) {
                group.put("minSalePrice", group.get("minPrice"));
                group.put("maxSalePrice", group.get("maxPrice"));
                list.add(group);
            }
        }
        return list;
    }

    private static Map<String, Object> group(JsonObject g) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", g.get("id").getAsLong());
        group.put("name", g.get("name").getAsString());
        group.put("minPrice", g.get("price").getAsDouble());
        group.put("maxPrice", g.get("price").getAsDouble());
        group.put("minSalePrice", g.get("price").getAsDouble());
        group.put("maxSalePrice", g.get("price").getAsDouble());
        group.put("secondCategory", g.get("secondCategoryId").getAsLong());
        return group;
    }
}
