package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's course tab: an exam's icon row (seed "homeCourse".icons by exam id), the
 * courses recommended for an exam (the mall's goods of that exam) and goods groups by id; the
 * exam's lives on the practice home and the course tab; the days left to an exam's date (seed "homeCourse".examDays, month-day) in the year asked; the exam's test prediction (never bought here).
 */
public final class HomeCourse {

    private static final JsonObject ICONS = StubServer.seed().getAsJsonObject("homeCourse").getAsJsonObject("icons");
    private static final JsonObject EXAM_DAYS = StubServer.seed().getAsJsonObject("homeCourse").getAsJsonObject("examDays");

    static {
        StubServer.route("/tiku/home/getIconList", r -> {
            String exam = r.require("secondCategoryId");
            return ICONS.has(exam) ? ICONS.get(exam) : new ArrayList<>();
        });
        StubServer.route("/app/home/v1/getTkGoodsGroupIdList", HomeCourse::recommendedGoods);
        StubServer.route("/mobile/v2/goods/getGoodsGroupListByIds", HomeCourse::goodsByIds);
        StubServer.route("/tiku/getCountdown", HomeCourse::countDown);
        StubServer.route("/app/live/v1/getLive", HomeCourse::homeLives);
        StubServer.route("/app/home/v1/getHomeLiveList", r -> ((Map<?, ?>) homeLives(r)).get("list"));
        StubServer.route("/paper/forecastPaperHome", HomeCourse::prediction);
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

    /** The ids (type 1, goods group) of the exam's goods. */
    private static Object recommendedGoods(StubServer.Request request) {
        long exam = request.getLong("secondCategory", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (g.get("secondCategoryId").getAsLong() == exam) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", g.get("id").getAsLong());
                item.put("type", 1);
                item.put("name", g.get("name").getAsString());
                list.add(item);
            }
        }
        return list;
    }

    /** The goods groups of the ids (comma-separated), in the order asked; unknown ids are left out. */
    private static Object goodsByIds(StubServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : Arrays.asList(request.require("goodsGroupIds").split(","))) {
            for (JsonObject g : goods()) {
                if (g.get("id").getAsString().equals(id.trim())) {
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("id", g.get("id").getAsLong());
                    group.put("name", g.get("name").getAsString());
                    group.put("minPrice", g.get("price").getAsDouble());
                    group.put("maxPrice", g.get("price").getAsDouble());
                    group.put("minSalePrice", g.get("price").getAsDouble());
                    group.put("maxSalePrice", g.get("price").getAsDouble());
                    group.put("secondCategory", g.get("secondCategoryId").getAsLong());
                    list.add(group);
                }
            }
        }
        return list;
    }
}
