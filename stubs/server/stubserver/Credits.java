package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's credits: the credit tasks (seed "credits": tasks by type, 1 newbie and
 * 2 daily, with their credits and how often each counts), each user's progress on them, and the
 * balance kept with the user's credit history in {@link Mall#credits}. A task counts only when
 * reported (notifyCreditTask), or, for the two profile tasks, once the profile holds their fields, and pays its credits only once per completion, when claimed
 * (finishCreditTask); today's task credits stop at the daily cap. The goods that credits buy (seed
 * "credits" goods) are exchanged only while the user has the credits, the user's own limit and the
 * goods' total allow it: the credits are taken off the balance, the exchange is recorded and a
 * coupon goods gives the user its coupon (in the mall's coupons).
 */
public final class Credits {

    private static final JsonObject CREDITS = StubServer.seed().getAsJsonObject("credits");
    /** Task states: to do, done and not yet claimed, claimed. */
    static final int TODO = 0, DONE = 1, CLAIMED = 2;
    /** Per user and task: completions reported, and those claimed. */
    private static final Map<String, int[]> PROGRESS = new LinkedHashMap<>();
    /** The credit goods each user last put in the cart for an order. */
    private static final Map<Long, List<Long>> CARTS = new java.util.concurrent.ConcurrentHashMap<>();

    static {
        StubServer.route("/credit/getCreditTask", Credits::tasks);
        StubServer.route("/credit/userCredit", Credits::userCredit);
        StubServer.route("/uc/credit/userCredit", Credits::userCredit);
        StubServer.route("/uc/credit/finishCreditTask", Credits::finishTask);
        StubServer.route("/uc/credit/notifyCreditTask", Credits::notifyTask);
        StubServer.route("/sc/uploadMemSubscribeShare", Credits::share);
        StubServer.route("/uc/credit/getExchangeDetail", Credits::goodsDetail);
        StubServer.route("/uc/credit/getExchangeList", Credits::goodsList);
        StubServer.route("/uc/credit/getExchangeGoodsCategoryList", r -> CREDITS.get("categories"));
        StubServer.route("/content/ad/getMultipleAd", Credits::banners);
        StubServer.route("/uc/credit/exchange", Credits::exchange);
        StubServer.route("/shop/goods/getCreditGoodsDetail", Credits::creditGoodsDetail);
        StubServer.route("/buy/pay/payByCredit", Credits::payByCredit);
        StubServer.route("/buy/cart/addCreditGoodsToCart", Credits::addToCart);
    }

    private Credits() {
    }

    private static JsonObject task(long id) {
        for (JsonElement e : CREDITS.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "任务不存在");
    }

    /**
     * The newbie profile tasks, done once the user's profile holds their fields: basic info (the
     * avatar and nickname rows) and exam info (as UserInfoResBean.isApplyExamInfoComplete counts it).
     */
    private static final Map<Long, List<String>> PROFILE_TASKS = Map.of(
        100001L, List.of("faceUrl", "nickName"),
        100002L, List.of("applyPlace", "examTimes", "scoreMax", "scoreMin"));

    private static int[] progress(long uid, long taskId) {
        int[] p;
        synchronized (PROGRESS) {
            p = PROGRESS.computeIfAbsent(uid + "/" + taskId, k -> new int[2]);
        }
        List<String> fields = PROFILE_TASKS.get(taskId);
        if (fields != null && p[0] == 0) {
            Map<String, Object> profile = AccountSocial.profile(Accounts.byId(uid));
            if (fields.stream().allMatch(f -> !String.valueOf(profile.getOrDefault(f, "")).isEmpty())) {
                p[0] = 1;
            }
        }
        return p;
    }

    /** The user's tasks of a type (only those of taskIdList, when given), each with its state, progress and unclaimed completions. */
    private static Object tasks(StubServer.Request r) {
        long uid = r.user().uid;
        long type = r.getLong("type", 1);
        List<String> ids = r.lists.get("taskIdList");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : CREDITS.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("type").getAsLong() != type || ids != null && !ids.contains(t.get("id").getAsString())) {
                continue;
            }
            int[] p = progress(uid, t.get("id").getAsLong());
            int limit = t.get("limit").getAsInt();
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", t.get("id").getAsLong());
            task.put("name", t.get("name").getAsString());
            task.put("description", t.get("description").getAsString());
            task.put("credit", t.get("credit").getAsInt());
            task.put("creditCategoryId", t.get("creditCategoryId").getAsLong());
            task.put("limit", limit);
            task.put("finishCount", p[0]);
            task.put("unclaimedCount", p[0] - p[1]);
            task.put("status", p[0] > p[1] ? DONE : p[0] >= limit ? CLAIMED : TODO);
            list.add(task);
        }
        return list;
    }

    /** Today's credits from tasks: the sum of the task entries of the user's history since midnight. */
    private static int todayTaskCredit(JsonObject c) {
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int sum = 0;
        for (JsonElement e : c.getAsJsonArray("log")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("taskId") && l.get("createDate").getAsLong() >= midnight) {
                sum += l.get("credit").getAsInt();
            }
        }
        return sum;
    }

    private static Object userCredit(StubServer.Request r) {
        JsonObject c = Mall.credits(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", String.valueOf(c.get("uid").getAsLong()));
        data.put("credit", c.get("credit").getAsInt());
        data.put("expiredCredit", 0);
        data.put("status", 1);
        data.put("dailyTaskCredit", todayTaskCredit(c));
        data.put("dailyUpper", CREDITS.get("dailyUpper").getAsInt());
        return data;
    }

    /** Reports one completion of a task, up to its limit; answers the credits it will pay. */
    private static Object notifyTask(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject t = task(Long.parseLong(r.require("taskId")));
        int[] p = progress(uid, t.get("id").getAsLong());
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (p) {
            boolean counted = p[0] < t.get("limit").getAsInt();
            if (counted) {
                p[0]++;
            }
            data.put("credit", counted ? t.get("credit").getAsInt() : 0);
        }
        return data;
    }

    /** A share: counts for the task that its kind of share names (seed shareTask), as notifyCreditTask. */
    private static Object share(StubServer.Request r) {
        long kind = Long.parseLong(r.require("taskId"));
        for (JsonElement e : CREDITS.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("shareTask") && t.get("shareTask").getAsLong() == kind) {
                r.params.put("taskId", t.get("id").getAsString());
                return notifyTask(r);
            }
        }
        throw new StubServer.ApiError(404, "任务不存在");
    }

    /** Claims a task's unclaimed completions: adds their credits to the balance and the history. */
    private static Object finishTask(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject t = task(Long.parseLong(r.require("id")));
        int[] p = progress(uid, t.get("id").getAsLong());
        JsonObject c = Mall.credits(r);
        synchronized (p) {
            int unclaimed = p[0] - p[1];
            if (unclaimed <= 0) {
                throw new StubServer.ApiError(40001, "任务未完成或已领取");
            }
            int credits = unclaimed * t.get("credit").getAsInt();
            if (todayTaskCredit(c) + credits > CREDITS.get("dailyUpper").getAsInt()) {
                throw new StubServer.ApiError(40002, "今日积分已达上限");
            }
            p[1] = p[0];
            add(c, credits, t.get("name").getAsString(), t.get("id").getAsLong());
        }
        return null;
    }

    private static JsonObject goods(long id) {
        for (JsonElement e : CREDITS.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "商品不存在");
    }

    /** How often the user has exchanged the goods. */
    private static int exchangeCount(JsonObject c, long goodsId) {
        int n = 0;
        for (JsonElement e : c.getAsJsonArray("exchanges")) {
            JsonObject x = e.getAsJsonObject();
            if (x.has("goodsId") && x.get("goodsId").getAsLong() == goodsId) {
                n++;
            }
        }
        return n;
    }

    /** The goods as the user sees it: its price, limits and the user's own exchanges. */
    private static Object goodsDetail(StubServer.Request r) {
        JsonObject g = goods(r.getLong("id", 0));
        JsonObject c = Mall.credits(r);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"id", "type", "name", "description", "credit", "limit", "total", "totalExchange", "exchangeRule"}) {
            data.put(key, g.get(key));
        }
        data.put("exchangeCount", exchangeCount(c, g.get("id").getAsLong()));
        if (g.has("coupon")) {
            JsonObject coupon = g.getAsJsonObject("coupon");
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("value", coupon.get("discount").getAsDouble());
            rule.put("cond_value1", String.valueOf(coupon.get("threshold").getAsInt()));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("type", 1);
            info.put("thirdCoupon", false);
            info.put("couponRuleCondition", rule);
            data.put("coupon", info);
        }
        return data;
    }

    /** The goods of a kind (type; 0 every kind) and exam category (secondCategory; none or -1 every one) as the user sees them. */
    private static Object goodsList(StubServer.Request r) {
        long type = r.getLong("type", 0);
        long category = r.getLong("secondCategory", -1);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : CREDITS.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((type == 0 || g.get("type").getAsLong() == type)
                    && (category == -1 || g.has("secondCategory") && g.get("secondCategory").getAsLong() == category)) {
                r.params.put("id", g.get("id").getAsString());
                list.add(goodsDetail(r));
            }
        }
        return list;
    }

    /** One page (from, rows) of the banners of the ad types asked for (seed "credits" banners). */
    private static Object banners(StubServer.Request r) {
        List<String> types = java.util.Arrays.asList(r.require("adTypeList").split(","));
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : CREDITS.getAsJsonArray("banners")) {
            if (types.contains(e.getAsJsonObject().get("adType").getAsString())) {
                list.add(e);
            }
        }
        int from = (int) Math.min(list.size(), r.getLong("from", 0));
        return list.subList(from, (int) Math.min(list.size(), from + r.getLong("rows", 20)));
    }

    /** Takes the goods' credits off the balance and records the exchange, while the user's limit, the goods' total and the balance allow. */
    private static void spend(JsonObject c, JsonObject g) {
        int price = g.get("credit").getAsInt();
        synchronized (c) {
            synchronized (g) {
                if (exchangeCount(c, g.get("id").getAsLong()) >= g.get("limit").getAsInt()) {
                    throw new StubServer.ApiError(40003, "兑换次数已达上限");
                }
                if (g.get("totalExchange").getAsInt() >= g.get("total").getAsInt()) {
                    throw new StubServer.ApiError(40004, "兑换人数已满");
                }
                if (c.get("credit").getAsInt() < price) {
                    throw new StubServer.ApiError(40005, "积分不足");
                }
                g.addProperty("totalExchange", g.get("totalExchange").getAsInt() + 1);
                add(c, -price, "兑换 " + g.get("name").getAsString(), null);
                JsonObject x = new JsonObject();
                JsonArray exchanges = c.getAsJsonArray("exchanges");
                x.addProperty("id", exchanges.size() + 1);
                x.addProperty("goodsId", g.get("id").getAsLong());
                x.addProperty("goodsName", g.get("name").getAsString());
                x.addProperty("credit", price);
                x.addProperty("createDate", System.currentTimeMillis());
                exchanges.add(x);
            }
        }
    }

    /** A goods that credits buy as its detail page (V2) shows it, with the user's own exchanges. */
    private static Object creditGoodsDetail(StubServer.Request r) {
        JsonObject g = goods(r.getLong("goodsId", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", g.get("id").getAsLong());
        data.put("name", g.get("name").getAsString());
        data.put("content", g.has("content") ? g.get("content").getAsString() : g.get("description").getAsString());
        data.put("extContent", g.get("exchangeRule").getAsString());
        data.put("goodsCategory", g.get("type").getAsInt());
        data.put("creditPrice", g.get("credit").getAsInt());
        data.put("price", g.has("price") ? g.get("price").getAsDouble() : 0);
        data.put("exchangeTimes", g.get("limit").getAsInt());
        data.put("realNum", g.has("realNum") ? g.get("realNum").getAsInt() : 0);
        data.put("isSellout", g.get("totalExchange").getAsInt() >= g.get("total").getAsInt());
        data.put("isExchangeOnlyCreditPrice", !g.has("price"));
        data.put("isSupportSellDirect", g.has("price"));
        return data;
    }

    /**
     * Pays goods with credits (goodsJson: goods and counts): the credits asked must be what the
     * goods cost; each is then exchanged as on the credits mall. Answers the balance left.
     */
    private static Object payByCredit(StubServer.Request r) {
        JsonObject c = Mall.credits(r);
        JsonArray lines = com.google.gson.JsonParser.parseString(r.require("goodsJson")).getAsJsonArray();
        int total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            total += goods(line.get("goodsId").getAsLong()).get("credit").getAsInt() * line.get("num").getAsInt();
        }
        if (total != Integer.parseInt(r.require("credit"))) {
            throw new StubServer.ApiError(40006, "积分与商品不符");
        }
        synchronized (c) {
            if (c.get("credit").getAsInt() < total) {
                throw new StubServer.ApiError(40005, "积分不足");
            }
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                for (int i = 0; i < line.get("num").getAsInt(); i++) {
                    spend(c, goods(line.get("goodsId").getAsLong()));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("credit", c.get("credit").getAsInt());
        return data;
    }

    /**
     * Puts credit goods (ids joined by commas) in the user's cart for an order: at their price
     * (cartType 0) only goods sold for money, paid with credits (1) only while the user holds them.
     */
    private static Object addToCart(StubServer.Request r) {
        boolean withCredits = r.getLong("cartType", 0) == 1;
        List<Long> cart = new ArrayList<>();
        int credits = 0;
        for (String id : r.require("goodsIds").split(",")) {
            JsonObject g = goods(Long.parseLong(id.trim()));
            if (!withCredits && !g.has("price")) {
                throw new StubServer.ApiError(400, "该商品仅支持积分兑换");
            }
            credits += g.get("credit").getAsInt();
            cart.add(g.get("id").getAsLong());
        }
        if (withCredits && Mall.credits(r).get("credit").getAsInt() < credits) {
            throw new StubServer.ApiError(40005, "积分不足");
        }
        CARTS.put(r.user().uid, cart);
        return true;
    }

    /** The credit goods the user last put in the cart: for tests. */
    public static List<Long> cartOf(long uid) {
        return CARTS.getOrDefault(uid, new ArrayList<>());
    }

    /** Exchanges credits for the goods; a coupon goods answers the user's new coupon. */
    private static Object exchange(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject g = goods(r.getLong("id", 0));
        spend(Mall.credits(r), g);
        Map<String, Object> data = new LinkedHashMap<>();
        if (g.has("coupon")) {
            JsonObject mall = StubServer.seed().getAsJsonObject("mall");
            JsonObject coupon = g.getAsJsonObject("coupon").deepCopy();
            synchronized (mall) {
                JsonArray coupons = mall.getAsJsonArray("coupons");
                long id = COUPON_IDS + coupons.size() + 1;
                coupon.addProperty("id", id);
                coupon.addProperty("uid", uid);
                coupon.addProperty("state", 1);
                coupons.add(coupon);
                data.put("couponInstId", id);
            }
        }
        return data;
    }

    /** The ids of the coupons exchanged for credits start after this. */
    private static final long COUPON_IDS = 9000;

    /** Changes the balance and writes the change into the history. */
    static void add(JsonObject c, int credits, String remark, Long taskId) {
        synchronized (c) {
            c.addProperty("credit", c.get("credit").getAsInt() + credits);
            JsonObject entry = new JsonObject();
            JsonArray log = c.getAsJsonArray("log");
            entry.addProperty("id", log.size() + 1);
            entry.addProperty("credit", credits);
            entry.addProperty("remark", remark);
            entry.addProperty("createDate", System.currentTimeMillis());
            if (taskId != null) {
                entry.addProperty("taskId", taskId);
            }
            log.add(entry);
        }
    }
}
