package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The sales activities of the older course pages (seed key "excellentCourses"): each activity's
 * banners and courses; and the evaluations users write of the goods of their orders (once an order's goods). A limited-time discount ends "endsIn" seconds after the server starts.
 */
public final class ExcellentCourses {

    private static final long STARTED = System.currentTimeMillis();

    static {
        StubServer.route("/tiku/getRecommendActivityInfo", ExcellentCourses::activityInfo);
        StubServer.route("/tiku/getCourseDetail", ExcellentCourses::courseDetail);
        StubServer.route("/comment/v1/submit", ExcellentCourses::commitComment);
        StubServer.route("/comment/v1/getGoodsToComment", ExcellentCourses::goodsToComment);
    }

    /** Each user's evaluations, by "orderId/goodsId". */
    private static final java.util.Map<Long, java.util.Map<String, JsonObject>> COMMENTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The ids of the evaluations shown on the goods pages, after the seed's. */
    private static final java.util.concurrent.atomic.AtomicLong COMMENT_IDS = new java.util.concurrent.atomic.AtomicLong(1000);

    private ExcellentCourses() {
    }

    /** The activity of that id for a signed-in user; an unknown id has no data. */
    private static Object activityInfo(StubServer.Request r) {
        r.user();
        long id = Long.parseLong(r.require("activityId"));
        for (JsonElement e : StubServer.seed().getAsJsonArray("excellentCourses")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.get("id").getAsLong() != id) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("banner", activity.get("banner"));
            info.add("classList", activity.get("classList").deepCopy());
            for (JsonElement c : info.getAsJsonArray("classList")) {
                endTime(c.getAsJsonObject());
            }
            return info;
        }
        return null;
    }

    private static JsonObject endTime(JsonObject course) {
        if (course.has("endsIn")) {
            course.addProperty("endTime", STARTED + course.remove("endsIn").getAsLong() * 1000);
        }
        return course;
    }

    /** A course of any activity by its id (the course detail); an unknown id has no data. */
    private static Object courseDetail(StubServer.Request r) {
        r.user();
        long id = Long.parseLong(r.require("id"));
        for (JsonElement e : StubServer.seed().getAsJsonArray("excellentCourses")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("classList")) {
                if (c.getAsJsonObject().get("id").getAsLong() == id) {
                    return endTime(c.getAsJsonObject().deepCopy());
                }
            }
        }
        return null;
    }

    /** An evaluation of a goods of the user's paid order: stars 1 to 5 and a text, once; no data in the answer. */
    private static Object commitComment(StubServer.Request r) {
        long uid = r.user().uid;
        long star = Long.parseLong(r.require("star"));
        String content = r.require("content");
        if (star < 1 || star > 5 || content.trim().isEmpty()) {
            throw new StubServer.ApiError(400, "评分或评论内容无效");
        }
        if (!paidOrderHolds(uid, r.getLong("orderId", 0), r.getLong("goodsId", 0))) {
            throw new StubServer.ApiError(400, "只能评价已购买的商品");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("goodsId", r.getLong("goodsId", 0));
        comment.addProperty("star", star);
        comment.addProperty("evaluation", content);
        comment.addProperty("createDate", System.currentTimeMillis());
        String key = r.getLong("orderId", 0) + "/" + r.getLong("goodsId", 0);
        if (COMMENTS.computeIfAbsent(uid, k -> new java.util.concurrent.ConcurrentHashMap<>()).putIfAbsent(key, comment) != null) {
            throw new StubServer.ApiError(400, "已评价过");
        }
        // It shows among the comments of each goods group that sells the goods (the goods page's 评价 tab).
        for (JsonElement g : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goodsGroups")) {
            if (g.getAsJsonObject().getAsJsonArray("goodsIds").contains(new com.google.gson.JsonPrimitive(r.getLong("goodsId", 0)))) {
                JsonObject shown = StubServer.GSON.toJsonTree(java.util.Map.of("id", COMMENT_IDS.incrementAndGet(), "nickName", r.user().nickname != null ? r.user().nickname : r.user().name,
                        "content", content, "score", star, "likeNum", 0)).getAsJsonObject();
                synchronized (ExcellentCourses.class) {
                    g.getAsJsonObject().getAsJsonArray("comments").add(shown);
                }
            }
        }
        return null;
    }

    /** Whether the user's paid order of that id holds the goods. */
    private static boolean paidOrderHolds(long uid, long orderId, long goodsId) {
        for (JsonElement e : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("id").getAsLong() == orderId && order.get("uid").getAsLong() == uid && Mall.paid(order)) {
                for (JsonElement g : order.getAsJsonArray("goodsIds")) {
                    if (g.getAsLong() == goodsId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A page (from, rows) of the goods of the user's paid orders that the user has not evaluated. */
    private static Object goodsToComment(StubServer.Request r) {
        long uid = r.user().uid;
        java.util.Map<String, JsonObject> written = COMMENTS.getOrDefault(uid, java.util.Collections.emptyMap());
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        JsonObject mall = StubServer.seed().getAsJsonObject("mall");
        for (JsonElement e : mall.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("uid").getAsLong() != uid || !Mall.paid(order)) {
                continue;
            }
            for (JsonElement g : order.getAsJsonArray("goodsIds")) {
                long goodsId = g.getAsLong();
                if (!written.containsKey(order.get("id").getAsLong() + "/" + goodsId)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("goodsId", goodsId);
                    item.addProperty("buyOrderId", order.get("id").getAsLong());
                    for (JsonElement goods : mall.getAsJsonArray("goods")) {
                        if (goods.getAsJsonObject().get("id").getAsLong() == goodsId) {
                            item.add("goodsName", goods.getAsJsonObject().get("name"));
                        }
                    }
                    list.add(item);
                }
            }
        }
        int from = (int) Math.min(list.size(), r.getLong("from", 0));
        return list.subList(from, (int) Math.min(list.size(), from + r.getLong("rows", 20)));
    }
}
