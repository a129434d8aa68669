package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's unlocking of the question bank and its sales entrance: how many questions
 * the user answered in the question boxes (the free count before the bank asks to be unlocked), the
 * goods that unlock a box (seed "unlock.boxGoods": goods ids by box, type 1 for all subjects; names
 * and prices from the mall's goods, unlocked only when a paid order holds them), and the sale
 * entrance of a page: the exam's teacher from the mall, added or not as {@link Home#ADDED_TEACHERS}
 * holds (none unless a test's own call adds one); the pages of the app's places. Sending the user a
 * sale plan over WeChat is the CRM's work on other machines, not rebuilt: it is refused.
 */
public final class Unlock {

    private static final JsonObject UNLOCK = StubServer.seed().getAsJsonObject("unlock");
    private static final JsonObject MALL = StubServer.seed().getAsJsonObject("mall");

    static {
        StubServer.route("/tiku/practice/checkPracticeQuestionCount", Unlock::checkPracticeCount);
        StubServer.route("/tiku/getQuestionBoxGoods", Unlock::boxGoods);
        StubServer.route("/crm/showQrEntrance", Unlock::entrance);
        StubServer.routeRaw("/crm/getH5Url", Unlock::h5Url);
        StubServer.route("/crm/sendPlan", r -> {
            throw new StubServer.ApiError(503, "计划发送服务不可用");
        });
    }

    /** The page of a place of the app (seed "unlock.h5Pages" by flag; 1: the home's second floor) with its pull-down hint beside the data. */
    private static Object h5Url(StubServer.Request request) {
        JsonObject pages = UNLOCK.getAsJsonObject("h5Pages");
        String flag = request.require("flag");
        if (!pages.has(flag)) {
            throw new StubServer.ApiError(404, "暂无该页面");
        }
        JsonObject page = pages.getAsJsonObject(flag);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", 0);
        status.put("msg", "success");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("data", page.get("url").getAsString());
        answer.put("attachments", Map.of("title", page.get("title").getAsString()));
        return answer;
    }

    private Unlock() {
    }

    /** Success once the user answered at least count questions of the boxes (boxIdList), in exercises or papers. */
    private static Object checkPracticeCount(StubServer.Request r) {
        long uid = r.user().uid;
        Set<Long> boxes = new HashSet<>();
        for (String id : r.require("boxIdList").split(",")) {
            boxes.add(Long.parseLong(id.trim()));
        }
        Set<Object> answered = new HashSet<>();
        for (Map<String, Object> record : QuestionBank.records()) {
            // A paper's record names its box, an exercise's its category (a box's id here).
            if (Long.valueOf(uid).equals(record.get("uid"))
                    && (boxes.contains(record.get("box_id")) || boxes.contains(record.get("category_id")))) {
                answered.addAll((List<?>) record.get("right_ids"));
                answered.addAll((List<?>) record.get("wrong_ids"));
            }
        }
        if (answered.size() < r.getLong("count", 0)) {
            throw new StubServer.ApiError(40001, "未达到免费题量");
        }
        return true;
    }

    private static Object boxGoods(StubServer.Request r) {
        long uid = r.user().uid;
        List<Map<String, Object>> list = new ArrayList<>();
        JsonElement ids = UNLOCK.getAsJsonObject("boxGoods").get(r.require("boxId"));
        for (int i = 0; ids != null && i < ids.getAsJsonArray().size(); i++) {
            JsonObject entry = ids.getAsJsonArray().get(i).getAsJsonObject();
            JsonObject goods = mall("goods", "id", entry.get("goodsId").getAsLong());
            String price = new BigDecimal(goods.get("price").getAsString()).stripTrailingZeros().toPlainString();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", goods.get("id").getAsLong());
            item.put("name", goods.get("name").getAsString());
            item.put("type", entry.get("type").getAsInt());
            item.put("sectionName", entry.get("type").getAsInt() == 1 ? "全科套餐" : "单科课程");
            item.put("tag", goods.has("tag") ? goods.get("tag").getAsString() : null);
            item.put("price", price);
            item.put("originalPrice", price);
            item.put("status", Mall.bought(uid, goods.get("id").getAsLong()) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    /** The exam's teacher as the page's entrance; where the exam has none, its live reminder entrance. */
    private static Object entrance(StubServer.Request r) {
        long exam = r.getLong("secondCategory", 0);
        JsonObject teacher = mall("teachers", "secondCategoryId", exam);
        if (teacher == null) {
            return CourseLive.liveReminderEntrance(r);
        }
        long uid = r.user().uid;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successful", true);
        data.put("showFlag", 1);
        boolean added = Home.ADDED_TEACHERS.contains(uid + "/" + exam);
        Map<String, Object> wechat = new LinkedHashMap<>();
        wechat.put("id", exam);
        wechat.put("name", teacher.get("name").getAsString());
        wechat.put("saleCode", teacher.get("saleCode").getAsString());
        wechat.put("category", exam);
        wechat.put("secondCategory", String.valueOf(exam));
        wechat.put("addFlag", added ? 1 : 0);
        wechat.put("sameSecondCategoryShip", added ? 1 : 0);
        wechat.put("terminalPage", r.get("terminalPage"));
        data.put("microMarketingWechat", wechat);
        return data;
    }

    private static JsonObject mall(String list, String key, long value) {
        for (JsonElement e : MALL.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
