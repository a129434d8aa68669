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
 * courses recommended for an exam (the mall's goods of that exam) and goods groups by id.
 */
public final class HomeCourse {

    private static final JsonObject ICONS = StubServer.seed().getAsJsonObject("homeCourse").getAsJsonObject("icons");

    static {
        StubServer.route("/tiku/home/getIconList", r -> {
            String exam = r.require("secondCategoryId");
            return ICONS.has(exam) ? ICONS.get(exam) : new ArrayList<>();
        });
        StubServer.route("/app/home/v1/getTkGoodsGroupIdList", HomeCourse::recommendedGoods);
        StubServer.route("/mobile/v2/goods/getGoodsGroupListByIds", HomeCourse::goodsByIds);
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
                    group.put("secondCategory", g.get("secondCategoryId").getAsLong());
                    list.add(group);
                }
            }
        }
        return list;
    }
}
