package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's mall and orders: the regions (provinces, cities, counties), each user's
 * shipping addresses (one of them the default), goods with prices, coupons (also got by exchange
 * code, once each), each category's sales teacher, orders and their
 * deliveries (whose address the buyer confirms), seeded
 * from the seed's "mall". An order's amount is its goods' prices, less its coupon where the
 * coupon applies, less its credits. Payment is not rebuilt: every order stays unpaid (state 0)
 * unless a test's own call to {@link #markPaid} pays it. The pay channels offered beyond the
 * app's own are the seed's "payMethods"; the pay-later services (instalments, IOU) are not rebuilt
 * and offer nothing.
 */
public final class Mall {

    private static final JsonObject MALL = StubServer.seed().getAsJsonObject("mall");
    /** Addresses by user, in the order they were added. */
    private static final Map<Long, List<Map<String, Object>>> ADDRESSES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);
    /** Order states: unpaid, and paid (set only by {@link #markPaid}). */
    public static final int UNPAID = 0;
    public static final int PAID = 200;
    private static final Map<Long, Integer> ORDER_STATES = new ConcurrentHashMap<>();
    /** Cart rows by id: the user, the goods and its count, made when an order page opens. */
    private static final Map<Long, long[]> CARTS = new ConcurrentHashMap<>();
    /**
     * The goods added to each cart row (pairs, registration services), with the registration form
     * saved on a service (an empty object until then).
     */
    private static final Map<Long, Map<Long, JsonObject>> DETAILS = new ConcurrentHashMap<>();
    private static final long STARTED = System.currentTimeMillis();
    /** A code already exchanged answers this status. */
    public static final int CODE_EXCHANGED = 40045;

    static {
        for (JsonElement e : MALL.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            Map<String, Object> address = new LinkedHashMap<>();
            for (String key : a.keySet()) {
                address.put(key, key.equals("uid") ? (Object) a.get(key).getAsLong() : a.get(key).getAsString());
            }
            address.put("id", IDS.incrementAndGet());
            addressesOf((Long) address.remove("uid")).add(address);
        }
        // The area service: a search by keyword among the cities, else the whole tree of areas.
        StubServer.route("/api/getSysArea", r -> r.get("keyword") != null ? AccountSocial.getSysArea(r) : MALL.getAsJsonArray("areas"));
        StubServer.route("/public/address/getAddressList", Mall::addressList);
        StubServer.route("/public/address/createAddress", Mall::createAddress);
        StubServer.route("/public/address/changeAddress", Mall::changeAddress);
        StubServer.route("/public/address/setDefaultAddress", Mall::setDefaultAddress);
        StubServer.route("/public/address/deleteAddress", Mall::deleteAddress);
        StubServer.route("/buy/order/orderInfo", Mall::orderInfo);
        StubServer.route("/buy/order/getUserOrderList", Mall::orderList);
        StubServer.route("/delivery/v2/queryUserBuyDeliveryList", Mall::deliveries);
        StubServer.route("/mobile/v2/goods/getUserCouponList", Mall::userCoupons);
        StubServer.route("/uc/coupon/codeExchangeCoupon", Mall::exchangeCode);
        StubServer.route("/delivery/userBuyDeliveryConfirm", Mall::confirmDelivery);
        StubServer.route("/delivery/100/buyOrderDeliveryNo100/queryList", Mall::deliveryTrack);
        StubServer.route("/trade/invoice/getInvoiceCompanyByOrderIdList", Mall::invoiceCompanies);
        StubServer.route("/buy/queryPayResultAndProcessOrder", Mall::payResult);
        StubServer.route("/uc/study/getCourseDetail", Mall::boughtGoods);
        StubServer.route("/uc/coupon/detail", Mall::userCouponDetail);
        StubServer.route("/uc/credit/getUserCreditList", Mall::creditLog);
        StubServer.route("/credit/getUserCreditLog", Mall::creditExchanges);
        StubServer.route("/sales/couponDetail", Mall::salesCouponDetail);
        StubServer.route("/sales/getGoodsGroupListByCouponId", Mall::couponGoods);
        StubServer.route("/crm/v1/saleCode/getCrmSaleCode", Mall::saleCode);
        StubServer.route("/buy/cart/getCartGroupInfo", Mall::cartGroupInfo);
        StubServer.route("/buy/cart/getCartGroupPrice", Mall::cartGroupPrice);
        StubServer.route("/buy/cart/getOrderCouponList", Mall::orderCoupons);
        StubServer.route("/buy/agreement/getGoodsAgreementList", Mall::goodsAgreements);
        StubServer.route("/buy/order/createOrder", Mall::createOrder);
        StubServer.route("/buy/order/createFreeGoodsOrder", Mall::createFreeGoodsOrder);
        StubServer.route("/buy/cart/addCartDetail", Mall::addCartDetail);
        StubServer.route("/buy/cart/deleteCartDetail", Mall::deleteCartDetail);
        StubServer.route("/buy/cart/getProxySignData", r -> find("goods", "id", r.getLong("goodsId", 0)).get("applyData"));
        StubServer.route("/buy/cart/saveProxySignInfo", Mall::saveProxySignInfo);
        StubServer.route("/buy/pay/pay", Mall::payParams);
        StubServer.route("/buy/pay/payment", r -> {
            r.user();
            return MALL.getAsJsonArray("payMethods");
        });
        StubServer.route("/buy/pay/hbfqMoneyDesc", r -> java.util.Collections.singletonMap("payInfoList", new ArrayList<>()));
        StubServer.route("/sales/getIouActivityList", r -> new ArrayList<>());
        StubServer.route("/sales/getJdIouActivity", r -> new ArrayList<>());
        StubServer.route("/buy/order/getProxySignDetail", Mall::proxySignDetail);
        StubServer.route("/member/getMemberLevelDetail", r -> MALL.getAsJsonArray("memberLevels"));
        StubServer.route("/member/getMemberDetailByType", Mall::memberDetail);
        StubServer.route("/member/pageMemberAccountLog", Mall::memberLog);
    }

    /** The user's member points' changes, newest first (type 0 earned, 1 spent). */
    private static List<JsonObject> memberLogOf(long uid) {
        List<JsonObject> log = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("memberLogs")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                log.add(e.getAsJsonObject());
            }
        }
        log.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
        return log;
    }

    /** The user's member points (earned less spent) and the highest level whose first rule those points reach. */
    private static Object memberDetail(StubServer.Request r) {
        int points = 0;
        for (JsonObject change : memberLogOf(r.user().uid)) {
            points += (change.get("type").getAsInt() == 1 ? -1 : 1) * change.get("changeAccount").getAsInt();
        }
        JsonElement level = null;
        for (JsonElement e : MALL.getAsJsonArray("memberLevels")) {
            int needed = e.getAsJsonObject().getAsJsonArray("ruleList").get(0).getAsJsonObject().get("ruleValue").getAsInt();
            if (points >= needed) {
                level = e;
            }
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("account", points);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("account", account);
        data.put("userLevel", level);
        return data;
    }

    /** One page (from, rows) of the user's member points' changes, and how many there are. */
    private static Object memberLog(StubServer.Request r) {
        List<JsonObject> log = memberLogOf(r.user().uid);
        int from = (int) Math.min(log.size(), r.getLong("from", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", log.size());
        data.put("list", log.subList(from, (int) Math.min(log.size(), from + r.getLong("rows", 20))));
        return data;
    }

    /** Pays an order: for tests only, in place of a payment provider. */
    public static void markPaid(long orderId) {
        ORDER_STATES.put(orderId, PAID);
    }

    /** Whether one of the user's paid orders holds the goods (the entitlement other modules check). */
    static boolean bought(long uid, long goodsId) {
        return paidOrder(uid, goodsId) != 0;
    }

    /** The id of the user's first paid order that holds the goods, or 0 when none does. */
    static long paidOrder(long uid, long goodsId) {
        for (JsonElement e : MALL.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsLong() == uid && state(o) == PAID) {
                for (JsonElement id : o.getAsJsonArray("goodsIds")) {
                    if (id.getAsLong() == goodsId) {
                        return o.get("id").getAsLong();
                    }
                }
            }
        }
        return 0;
    }

    private static JsonObject find(String list, String key, long id) {
        for (JsonElement e : MALL.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's order by its code or id; another user's order is not found. */
    private static JsonObject order(StubServer.Request r) {
        long uid = r.user().uid;
        for (JsonElement e : MALL.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsLong() == uid && (o.get("code").getAsString().equals(r.get("orderCode"))
                    || String.valueOf(o.get("id").getAsLong()).equals(r.get("orderId")))) {
                return o;
            }
        }
        throw new StubServer.ApiError(404, "订单不存在");
    }

    /**
     * The goods' prices; less the coupon's discount when the coupon is the buyer's, names one of
     * the goods and the goods it names reach its threshold; less the credits at the seed's rate.
     */
    static double amount(JsonObject order) {
        double total = 0;
        Map<Long, Double> prices = new LinkedHashMap<>();
        for (JsonElement id : order.getAsJsonArray("goodsIds")) {
            double price = find("goods", "id", id.getAsLong()).get("price").getAsDouble();
            prices.put(id.getAsLong(), price);
            total += price;
        }
        JsonObject coupon = order.has("couponId") ? find("coupons", "id", order.get("couponId").getAsLong()) : null;
        if (coupon != null && coupon.get("uid").getAsLong() == order.get("uid").getAsLong() && applies(coupon, prices)) {
            total -= coupon.get("discount").getAsDouble();
        }
        total -= order.get("credits").getAsDouble() / MALL.get("creditsPerYuan").getAsDouble();
        return Math.max(0, Math.round(total * 100) / 100.0);
    }

    /** Whether the coupon names some of the goods (by id, with their prices) and their prices reach its threshold. */
    private static boolean applies(JsonObject coupon, Map<Long, Double> prices) {
        double eligible = 0;
        for (JsonElement id : coupon.getAsJsonArray("goodsIds")) {
            eligible += prices.getOrDefault(id.getAsLong(), 0.0);
        }
        return eligible > 0 && eligible >= coupon.get("threshold").getAsDouble();
    }

    /** The user's unused coupon that takes the most off the goods picked (ids joined by commas), or none. */
    private static Object greatSaleCoupon(StubServer.Request r) {
        long uid = r.user().uid;
        Map<Long, Double> prices = new LinkedHashMap<>();
        for (String id : r.require("goodsIds").split(",")) {
            JsonObject g = find("goods", "id", Long.parseLong(id.trim()));
            if (g != null) {
                prices.put(g.get("id").getAsLong(), g.get("price").getAsDouble());
            }
        }
        JsonObject best = null;
        for (JsonElement e : MALL.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsLong() == uid && c.get("state").getAsInt() == 1 && applies(c, prices)
                    && (best == null || c.get("discount").getAsDouble() > best.get("discount").getAsDouble())) {
                best = c;
            }
        }
        return best == null ? null : couponDetail(best);
    }

    /** The coupon an invite of the type gives (seed "giftCoupons"): its value and the credits it is worth. */
    private static Object giftCoupon(StubServer.Request r) {
        JsonObject c = find("giftCoupons", "type", r.getLong("type", 0));
        if (c == null) {
            throw new StubServer.ApiError(404, "优惠券不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("couponValue", String.valueOf(c.get("discount").getAsDouble()));
        data.put("credit", c.get("credit").getAsInt());
        return data;
    }

    private static List<Long> goodsOf(JsonObject group) {
        List<Long> ids = new ArrayList<>();
        group.getAsJsonArray("goodsIds").forEach(id -> ids.add(id.getAsLong()));
        return ids;
    }

    /**
     * The lessons of the goods (of their product productId, when above 0), or only those open for a
     * trial; only these carry their videos.
     */
    private static List<Map<String, Object>> lessons(List<Long> goodsIds, long productId, boolean trial) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long goodsId : goodsIds) {
            JsonObject goods = find("goods", "id", goodsId);
            if (goods == null || !goods.has("products")) {
                continue;
            }
            for (JsonElement p : goods.getAsJsonArray("products")) {
                if (productId > 0 && p.getAsJsonObject().get("id").getAsLong() != productId) {
                    continue;
                }
                for (JsonElement l : p.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    boolean free = lesson.has("freeStudyFlag") && lesson.get("freeStudyFlag").getAsInt() == 1;
                    if (trial && !free) {
                        continue;
                    }
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("lesson_id", lesson.get("id").getAsLong());
                    bean.put("goodsId", goodsId);
                    bean.put("productId", p.getAsJsonObject().get("id").getAsLong());
                    bean.put("title", lesson.get("name").getAsString());
                    bean.put("is_prelisten", free ? 1 : 0);
                    for (String key : new String[] {"duration", "oriDuration", "startPos", "endPos"}) {
                        bean.put(key, lesson.has(key) ? lesson.get(key).getAsInt() : 0);
                    }
                    if (free) {
                        bean.put("sd_url", StubServer.url() + lesson.get("video").getAsString());
                    }
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /** Whether the order is paid (for other modules). */
    static boolean paid(JsonObject order) {
        return state(order) == PAID;
    }

    private static int state(JsonObject order) {
        return ORDER_STATES.getOrDefault(order.get("id").getAsLong(), UNPAID);
    }

    private static Object orderInfo(StubServer.Request r) {
        Map<String, Object> info = info(order(r));
        info.remove("goodsNames");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderInfo", info);
        return data;
    }

    /** An order with its amount, state and goods. */
    private static Map<String, Object> info(JsonObject o) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", o.get("id").getAsLong());
        info.put("orderCode", o.get("code").getAsString());
        info.put("money", amount(o));
        info.put("state", state(o));
        List<Map<String, Object>> details = new ArrayList<>();
        StringBuilder goodsIds = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (JsonElement id : o.getAsJsonArray("goodsIds")) {
            JsonObject g = find("goods", "id", id.getAsLong());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goodsId", g.get("id").getAsLong());
            d.put("goodsName", g.get("name").getAsString());
            d.put("price", g.get("price").getAsDouble());
            details.add(d);
            goodsIds.append(goodsIds.length() == 0 ? "" : ",").append(g.get("id").getAsLong());
            names.append(names.length() == 0 ? "" : "+").append(g.get("name").getAsString());
            info.put("secondCategoryId", g.get("secondCategoryId").getAsInt());
        }
        info.put("goodsIds", goodsIds.toString());
        info.put("buyOrderDetailList", details);
        info.put("goodsNames", names.toString());
        return info;
    }

    /**
     * One page (from, rows) of the user's orders of a list type: 0 all, 1 unpaid, 2 paid. The
     * seed's orders count as made when the server started.
     */
    private static Object orderList(StubServer.Request r) {
        long uid = r.user().uid;
        long type = r.getLong("type", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int state = state(o);
            if (o.get("uid").getAsLong() != uid || (type == 1 && state != UNPAID) || (type == 2 && state != PAID)) {
                continue;
            }
            Map<String, Object> order = info(o);
            order.put("name", order.remove("goodsNames"));
            order.put("buyOrderCode", o.get("code").getAsString());
            order.put("secondCategory", order.get("secondCategoryId"));
            order.put("payed", state == PAID ? order.get("money") : 0.0);
            if (state == PAID) {
                // no invoice asked for yet
                order.put("invoiceInfo", Map.of("invoiceState", 0));
            }
            order.put("createDate", o.has("createDate") ? o.get("createDate").getAsLong() : STARTED);
            all.add(order);
        }
        int from = (int) Math.min(all.size(), r.getLong("from", 0));
        return all.subList(from, (int) Math.min(all.size(), from + r.getLong("rows", 20)));
    }

    private static Object payResult(StubServer.Request r) {
        JsonObject o = order(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", o.get("id").getAsLong());
        data.put("orderCode", o.get("code").getAsString());
        data.put("state", state(o));
        data.put("money", amount(o));
        return data;
    }

    /** A goods of one of the user's paid orders, with its schedule and business types. */
    private static Object boughtGoods(StubServer.Request r) {
        JsonObject o = order(r);
        JsonObject g = find("goods", "id", r.getLong("goodsId", 0));
        if (state(o) != PAID || g == null) {
            throw new StubServer.ApiError(404, "课程不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", g.get("id").getAsLong());
        data.put("name", g.get("name").getAsString());
        data.put("scheduleType", g.has("scheduleType") ? g.get("scheduleType").getAsInt() : 1);
        data.put("goodsBusinessType", g.has("goodsBusinessType") ? g.get("goodsBusinessType").getAsInt() : 1);
        return data;
    }

    /** The teacher of the order's category (or of the category asked for), for the page that asks. */
    private static Object saleCode(StubServer.Request r) {
        long category = r.getLong("secondCategoryId", 0);
        if (r.get("orderId") != null && !"0".equals(r.get("orderId"))) {
            JsonObject o = order(r);
            category = find("goods", "id", o.getAsJsonArray("goodsIds").get(0).getAsLong()).get("secondCategoryId").getAsLong();
        }
        JsonObject t = find("teachers", "secondCategoryId", category);
        if (t == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", t.get("name").getAsString());
        data.put("saleCode", t.get("saleCode").getAsString());
        data.put("addFlag", 0);
        data.put("terminalPage", r.get("terminalPage"));
        return data;
    }

    private Mall() {
    }

    private static List<Map<String, Object>> addressesOf(long uid) {
        return ADDRESSES.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static Map<String, Object> address(StubServer.Request r, long id) {
        for (Map<String, Object> a : addressesOf(r.user().uid)) {
            if (((Number) a.get("id")).longValue() == id) {
                return a;
            }
        }
        throw new StubServer.ApiError(404, "地址不存在");
    }

    private static Object addressList(StubServer.Request r) {
        return addressesOf(r.user().uid);
    }

    /** Name, mobile and address are required; a default address takes the mark from the others. */
    private static void fill(StubServer.Request r, Map<String, Object> a) {
        a.put("name", r.require("name"));
        a.put("mobile", r.require("mobile"));
        a.put("address", r.require("address"));
        for (String key : new String[] {"addressDetail", "provinceId", "cityId", "countyId", "status"}) {
            String value = r.get(key.equals("addressDetail") ? "address_detail" : key);
            a.put(key, value == null ? (key.equals("addressDetail") ? "" : "0") : value);
        }
        if ("1".equals(a.get("status"))) {
            markDefault(r.user().uid, a);
        }
    }

    private static void markDefault(long uid, Map<String, Object> chosen) {
        for (Map<String, Object> a : addressesOf(uid)) {
            a.put("status", a == chosen ? "1" : "0");
        }
    }

    private static Object createAddress(StubServer.Request r) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", IDS.incrementAndGet());
        List<Map<String, Object>> list = addressesOf(r.user().uid);
        synchronized (list) {
            list.add(a);
            fill(r, a);
        }
        return a.get("id");
    }

    private static Object changeAddress(StubServer.Request r) {
        fill(r, address(r, r.getLong("id", -1)));
        return true;
    }

    private static Object setDefaultAddress(StubServer.Request r) {
        markDefault(r.user().uid, address(r, r.getLong("id", -1)));
        return true;
    }

    private static Object deleteAddress(StubServer.Request r) {
        addressesOf(r.user().uid).remove(address(r, r.getLong("id", -1)));
        return true;
    }

    /** The user's deliveries, of one order when buyOrderId is given. */
    private static Object deliveries(StubServer.Request r) {
        long uid = r.user().uid;
        long orderId = r.getLong("buyOrderId", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("uid").getAsLong() == uid && (orderId < 0 || d.get("orderId").getAsLong() == orderId)) {
                list.add(d);
            }
        }
        return list;
    }

    /** The orders' invoice issuers, by order id: qdInvoice 1 where a goods of the order is invoiced only fully digitally. */
    private static Object invoiceCompanies(StubServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String id : r.require("buyOrderIds").split(",")) {
            JsonObject o = find("orders", "id", Long.parseLong(id.trim()));
            if (o != null) {
                int qd = 0;
                for (JsonElement g : o.getAsJsonArray("goodsIds")) {
                    JsonObject goods = find("goods", "id", g.getAsLong());
                    qd = goods.has("qdInvoice") ? Math.max(qd, goods.get("qdInvoice").getAsInt()) : qd;
                }
                data.put(id.trim(), Map.of("qdInvoice", qd));
            }
        }
        return data;
    }

    /** The track of the user's delivery of that number, newest step first; none for another number. */
    private static Object deliveryTrack(StubServer.Request r) {
        long uid = r.user().uid;
        String number = r.get("deliveryNo");
        for (JsonElement e : MALL.getAsJsonArray("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("uid").getAsLong() == uid && d.has("traces") && d.get("deliveryNo").getAsString().equals(number)) {
                return d.get("traces");
            }
        }
        return new ArrayList<>();
    }

    /** The buyer confirms (and may correct) the address a delivery goes to. */
    private static Object confirmDelivery(StubServer.Request r) {
        long uid = r.user().uid;
        for (JsonElement e : MALL.getAsJsonArray("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("uid").getAsLong() == uid && d.get("orderId").getAsLong() == r.getLong("orderId", -1)
                    && d.get("mOrderId").getAsLong() == r.getLong("mOrderId", -1)) {
                synchronized (d) {
                    for (String key : new String[] {"name", "mobile", "address", "addressDetail"}) {
                        d.addProperty(key, r.require(key));
                    }
                    d.addProperty("addressConfirmStatus", Integer.parseInt(r.require("addressConfirmStatus")));
                }
                return true;
            }
        }
        throw new StubServer.ApiError(404, "发货单不存在");
    }

    /** One page (from, rows) of the user's coupons in one state, with the count of that state. */
    private static Object userCoupons(StubServer.Request r) {
        long uid = r.user().uid;
        long state = r.getLong("state", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsLong() == uid && c.get("state").getAsLong() == state) {
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("id", c.get("id").getAsLong());
                coupon.put("couponId", c.get("couponId").getAsLong());
                coupon.put("name", c.get("name").getAsString());
                coupon.put("couponType", 1);
                coupon.put("state", c.get("state").getAsInt());
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("value", c.get("discount").getAsDouble());
                rule.put("cond_value1", c.get("threshold").getAsDouble());
                coupon.put("couponRuleCondition", rule);
                all.add(coupon);
            }
        }
        int from = (int) Math.min(all.size(), r.getLong("from", 0));
        int to = (int) Math.min(all.size(), from + r.getLong("rows", 20));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("couponInsts", all.subList(from, to));
        page.put("total", all.size());
        return page;
    }

    /** A valid code gives the user its coupon, unused; each code is exchanged once. */
    private static Object exchangeCode(StubServer.Request r) {
        long uid = r.user().uid;
        String code = r.require("couponCode").trim();
        for (JsonElement e : MALL.getAsJsonArray("exchangeCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("code").getAsString().equalsIgnoreCase(code)) {
                continue;
            }
            synchronized (c) {
                if (c.has("exchangedBy")) {
                    throw new StubServer.ApiError(CODE_EXCHANGED, "该兑换码已兑换");
                }
                c.addProperty("exchangedBy", uid);
            }
            JsonObject coupon = c.deepCopy();
            coupon.remove("code");
            coupon.remove("exchangedBy");
            coupon.addProperty("id", IDS.incrementAndGet());
            coupon.addProperty("uid", uid);
            coupon.addProperty("state", 1);
            synchronized (MALL) {
                MALL.getAsJsonArray("coupons").add(coupon);
            }
            return true;
        }
        throw new StubServer.ApiError(400, "兑换码错误");
    }

    /** A coupon's rule, without its holder. */
    private static Map<String, Object> couponDetail(JsonObject c) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", c.has("id") ? c.get("id").getAsLong() : 0);
        coupon.put("couponId", c.get("couponId").getAsLong());
        coupon.put("name", c.get("name").getAsString());
        coupon.put("value", c.get("discount").getAsDouble());
        coupon.put("threshold", c.get("threshold").getAsDouble());
        return coupon;
    }

    /** The user's own coupon by its instance id; another user's is not found. */
    private static Object userCouponDetail(StubServer.Request r) {
        JsonObject c = find("coupons", "id", r.getLong("couponInstId", 0));
        if (c == null || c.get("uid").getAsLong() != r.user().uid) {
            throw new StubServer.ApiError(404, "优惠券不存在");
        }
        return couponDetail(c);
    }

    /** A coupon as sold (given or exchanged), by its coupon id. */
    private static JsonObject salesCoupon(long couponId) {
        JsonObject c = find("coupons", "couponId", couponId);
        return c != null ? c : find("exchangeCodes", "couponId", couponId);
    }

    private static Object salesCouponDetail(StubServer.Request r) {
        JsonObject c = salesCoupon(r.getLong("couponId", 0));
        if (c == null) {
            throw new StubServer.ApiError(404, "优惠券不存在");
        }
        Map<String, Object> coupon = couponDetail(c);
        coupon.put("id", 0);
        return coupon;
    }

    /** One page (from, rows) of the goods a coupon applies to. */
    private static Object couponGoods(StubServer.Request r) {
        JsonObject c = salesCoupon(r.getLong("couponId", 0));
        List<Map<String, Object>> all = new ArrayList<>();
        if (c != null) {
            for (JsonElement id : c.getAsJsonArray("goodsIds")) {
                JsonObject g = find("goods", "id", id.getAsLong());
                Map<String, Object> goods = new LinkedHashMap<>();
                goods.put("id", g.get("id").getAsLong());
                goods.put("name", g.get("name").getAsString());
                goods.put("secondCategory", g.get("secondCategoryId").getAsInt());
                for (String price : new String[] {"minPrice", "maxPrice", "minSalePrice", "maxSalePrice"}) {
                    goods.put(price, g.get("price").getAsDouble());
                }
                goods.put("effect", 1);
                all.add(goods);
            }
        }
        int from = (int) Math.min(all.size(), r.getLong("from", 0));
        return all.subList(from, (int) Math.min(all.size(), from + r.getLong("rows", 20)));
    }

    /** The user's credits: the balance, its changes and the exchanges made with it (empty for a new user). */
    static JsonObject credits(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject c = find("credits", "uid", uid);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("credit", 0);
            c.add("log", new com.google.gson.JsonArray());
            c.add("exchanges", new com.google.gson.JsonArray());
            synchronized (MALL) {
                MALL.getAsJsonArray("credits").add(c);
            }
        }
        return c;
    }

    private static List<JsonElement> page(com.google.gson.JsonArray list, long from, long rows) {
        List<JsonElement> all = new ArrayList<>();
        list.forEach(all::add);
        int start = (int) Math.min(all.size(), from);
        return all.subList(start, (int) Math.min(all.size(), start + rows));
    }

    /** One page (from, rows) of the changes of the user's credits. */
    private static Object creditLog(StubServer.Request r) {
        return page(credits(r).getAsJsonArray("log"), r.getLong("from", 0), r.getLong("rows", 20));
    }

    /** One page (pageNo from 1, pageSize) of the user's exchanges of credits (type 2). */
    private static Object creditExchanges(StubServer.Request r) {
        long size = r.getLong("pageSize", 20);
        long goodsId = r.getLong("goodsId", 0);
        com.google.gson.JsonArray exchanges = new com.google.gson.JsonArray();
        for (JsonElement e : credits(r).getAsJsonArray("exchanges")) {
            JsonObject x = e.getAsJsonObject();
            if (goodsId == 0 || x.has("goodsId") && x.get("goodsId").getAsLong() == goodsId) {
                exchanges.add(x);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page(exchanges, (r.getLong("pageNo", 1) - 1) * size, size));
        return data;
    }

    // ---- Goods detail: goods groups with their goods (the specifications), evaluations and the
    // coupons one claims on the page; a cart the buy button fills for the order confirmation.

    /** The goods each user last put in the cart from a goods page. */
    private static final Map<Long, List<Long>> BUY_CARTS = new ConcurrentHashMap<>();

    static {
        StubServer.route("/mobile/v2/goods/getGoodsGroupDetails", r -> groupDetail(r, group(r.getLong("group_id", 0))));
        StubServer.route("/mobile/v2/goods/groups_goods", r -> specifications(group(r.getLong("gpid", 0))));
        StubServer.route("/mobile/v2/goods/groups_goods_area", r -> new ArrayList<>());
        StubServer.route("/mobile/v2/goods/getGoodsGroupComments", r -> comments(group(r.getLong("gid", 0)), r));
        StubServer.route("/comment/v1/getGoodsGroupComments", r -> comments(group(r.getLong("goodsGroupId", 0)), r));
        StubServer.route("/mobile/v2/goods/getGoodsExtraDetail", r -> relative(r, group(r.getLong("gid", 0))));
        StubServer.route("/mobile/v2/goods/getGoodsAllSchedules", r -> schedules(group(r.getLong("goodsGroupId", 0))));
        StubServer.route("/mobile/v2/goods/getPreviewLessonVideoFlag", r -> java.util.Collections.singletonMap("free",
                lessons(goodsOf(group(r.getLong("goodsGroupId", 0))), 0, true).isEmpty() ? 0 : 1));
        StubServer.route("/sales/v1/coupon/pullCoupons", Mall::claimCoupon);
        StubServer.route("/mall/vip/getGoodsGroupVipFlag", r -> new ArrayList<>());
        StubServer.route("/mall/vip/getUserBuyExtList", r -> new ArrayList<>());
        StubServer.route("/buy/cart/addActivityGoodsToCart", Mall::addToCart);
        StubServer.route("/mobile/v2/pintuan/list_goods", Mall::groupBuyChildGoods);
        StubServer.route("/buy/pintuan/queryBuyOrderGroupVO", Mall::openGroupBuys);
        StubServer.route("/mobile/v2/goods/getGoodsGroupRecommendList", Mall::recommendGroups);
        StubServer.route("/comment/v1/thumbUp", Mall::thumbUp);
        StubServer.route("/mobile/v2/article/author", Mall::teacherAuthor);
        StubServer.route("/mobile/v2/goods/getGoodsGroupRankByIdList", Mall::groupRanks);
        StubServer.route("/mobile/v2/goods/getNewLessonList", r -> java.util.Collections.singletonMap("lessonList",
                lessons(goodsOf(group(r.getLong("goodsGroupId", 0))), r.getLong("productId", 0), false)));
        StubServer.route("/uc/v3/study/group/getFreeLessonVideoListByGoodsId", r -> lessons(List.of(r.getLong("goodsId", 0)), 0, true));
        StubServer.route("/uc/v3/study/group/getFreeLessonVideoList", r -> lessons(goodsOf(group(r.getLong("goodsGroup", 0))), 0, true));
        StubServer.route("/sales/getGreatSaleCoupon", Mall::greatSaleCoupon);
        StubServer.route("/mobile/v2/goods/getGiftCoupon", Mall::giftCoupon);
        StubServer.route("/user/collection/isCollected", r -> collected(r).contains(r.getLong("objId", 0)));
        StubServer.route("/user/collection/add", r -> collected(r).add(r.getLong("objId", 0)));
        StubServer.route("/user/collection/delete", r -> collected(r).remove(r.getLong("objId", 0)));
        StubServer.route("/al/agent/getAiAgentInfoOfGoodsGroup", r -> {
            JsonObject g = group(r.getLong("goodsGroupId", 0));
            return g.has("aiAgents") ? g.get("aiAgents") : new ArrayList<>();
        });
    }

    /** The goods the user last put in the cart from a goods page: for tests. */
    public static List<Long> cartOf(long uid) {
        return BUY_CARTS.getOrDefault(uid, new ArrayList<>());
    }

    /** A goods group by id; a goods sold alone is a group of its own. */
    private static JsonObject group(long id) {
        JsonObject g = find("goodsGroups", "id", id);
        JsonObject goods = g == null ? find("goods", "id", id) : null;
        if (goods != null) {
            g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("name", goods.get("name").getAsString());
            g.addProperty("secondCategory", goods.get("secondCategoryId").getAsInt());
            g.addProperty("content", "");
            com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
            ids.add(id);
            g.add("goodsIds", ids);
            for (String list : new String[] {"teachers", "salesCouponIds", "comments"}) {
                g.add(list, new com.google.gson.JsonArray());
            }
        }
        if (g == null) {
            throw new StubServer.ApiError(404, "商品不存在");
        }
        return g;
    }

    /** The request's goods group; without one (groupId 0, as the credits mall's cart) the goods' own group. */
    private static JsonObject group(StubServer.Request r, long goodsId) {
        long id = r.getLong("groupId", 0);
        return group(id != 0 ? id : goodsId);
    }

    /** The signed-in user's id, or 0 for a visitor (the goods detail is open to all). */
    private static long visitor(StubServer.Request r) {
        Accounts.Account account = Accounts.bySession(r.token());
        return account == null ? 0 : account.uid;
    }

    /** A goods group: its prices are its goods' lowest and highest; bought once a paid order holds all its goods. */
    private static Object groupDetail(StubServer.Request r, JsonObject g) {
        long uid = visitor(r);
        double min = Double.MAX_VALUE;
        double max = 0;
        boolean bought = uid > 0;
        for (JsonElement id : g.getAsJsonArray("goodsIds")) {
            double price = find("goods", "id", id.getAsLong()).get("price").getAsDouble();
            min = Math.min(min, price);
            max = Math.max(max, price);
            bought &= bought(uid, id.getAsLong());
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", g.get("id").getAsLong());
        detail.put("name", g.get("name").getAsString());
        detail.put("secondCategory", g.get("secondCategory").getAsInt());
        detail.put("content", g.get("content").getAsString());
        detail.put("teachers", g.get("teachers"));
        detail.put("minPrice", min);
        detail.put("maxPrice", max);
        detail.put("minSalePrice", min);
        detail.put("maxSalePrice", max);
        detail.put("originPrice", max);
        detail.put("commentNum", g.getAsJsonArray("comments").size());
        detail.put("goodsList", g.get("goodsIds"));
        detail.put("buyFlag", bought ? 1 : 0);
        detail.put("effect", 1);
        // a course its buyers may promote as ambassadors
        detail.put("distribution", g.has("distribution") ? g.get("distribution").getAsInt() : 0);
        List<Map<String, Object>> contents = new ArrayList<>();
        for (Map<String, Object> spec : specifications(g)) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("goodsId", spec.get("goodsId"));
            content.put("name", spec.get("name"));
            content.put("effect", 1);
            content.put("scheduleType", 1);
            contents.add(content);
        }
        detail.put("goodsGroupContentBeanList", contents);
        // the lessons of the group's goods, and their hours ("1.2")
        List<Long> ids = new ArrayList<>();
        for (JsonElement id : g.getAsJsonArray("goodsIds")) {
            ids.add(id.getAsLong());
        }
        int seconds = 0;
        List<Map<String, Object>> lessons = lessons(ids, 0, false);
        for (Map<String, Object> lesson : lessons) {
            seconds += (Integer) lesson.get("duration");
        }
        detail.put("lessonCount", lessons.size());
        detail.put("hours", java.math.BigDecimal.valueOf(seconds / 3600.0).setScale(1, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString());
        JsonObject activity = groupBuyActivity(g);
        if (activity != null) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", activity.get("id").getAsLong());
            info.put("pintuanNum", activity.get("size").getAsInt());
            info.put("endTime", STARTED + 7L * 24 * 3600 * 1000);
            detail.put("goodsActivity", java.util.Collections.singletonMap("info", info));
            detail.put("activityType", 2);
            detail.put("activityMinPrice", activity.get("price").getAsDouble());
            detail.put("activityMaxPrice", activity.get("price").getAsDouble());
        }
        return detail;
    }

    /** The group-buy activity (seed "groupBuyActivities") of one of the group's goods, or null. */
    private static JsonObject groupBuyActivity(JsonObject g) {
        for (JsonElement e : MALL.getAsJsonArray("groupBuyActivities")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("goodsIds")) {
                if (g.getAsJsonArray("goodsIds").contains(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The goods one starts or joins a group buy of the group with, at the activity's price. */
    private static List<Map<String, Object>> groupBuyGoods(JsonObject activity) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (JsonElement id : activity.getAsJsonArray("goodsIds")) {
            JsonObject item = find("goods", "id", id.getAsLong());
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("goodsId", id.getAsLong());
            g.put("name", item.get("name").getAsString());
            g.put("price", item.get("price").getAsDouble());
            g.put("pinTuanPrice", activity.get("price").getAsDouble());
            goods.add(g);
        }
        return goods;
    }

    /** The goods of the group's group buy; its id is the user's own group buy of it, 0 while in none. */
    private static Object groupBuyChildGoods(StubServer.Request r) {
        JsonObject activity = groupBuyActivity(group(r.getLong("course_id", 0)));
        if (activity == null) {
            throw new StubServer.ApiError(404, "拼团活动不存在");
        }
        long uid = visitor(r);
        long own = 0;
        for (JsonElement e : MALL.getAsJsonArray("groupBuys")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("activityId").getAsLong() == activity.get("id").getAsLong()
                    && b.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(uid))) {
                own = b.get("id").getAsLong();
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", own);
        data.put("goods", groupBuyGoods(activity));
        return data;
    }

    /** The group's open group buys (not full), each with how many it still lacks; limitCount 1 once the user is in one. */
    private static Object openGroupBuys(StubServer.Request r) {
        long uid = visitor(r);
        JsonObject activity = groupBuyActivity(group(r.getLong("courseId", 0)));
        List<Map<String, Object>> list = new ArrayList<>();
        int limit = 0;
        if (activity != null) {
            for (JsonElement e : MALL.getAsJsonArray("groupBuys")) {
                JsonObject b = e.getAsJsonObject();
                com.google.gson.JsonArray members = b.getAsJsonArray("members");
                if (b.get("activityId").getAsLong() != activity.get("id").getAsLong()) {
                    continue;
                }
                if (uid > 0 && members.contains(new com.google.gson.JsonPrimitive(uid))) {
                    limit = 1;
                }
                if (members.size() < b.get("size").getAsInt()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", b.get("id").getAsLong());
                    item.put("nickName", "用户" + members.get(0).getAsLong());
                    item.put("leftNum", b.get("size").getAsInt() - members.size());
                    item.put("endTime", STARTED + 24L * 3600 * 1000);
                    item.put("goods", groupBuyGoods(activity));
                    list.add(item);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("limitCount", limit);
        data.put("total", list.size());
        data.put("list", list);
        return data;
    }

    /** The goods of a group, each a specification one can pick. */
    private static List<Map<String, Object>> specifications(JsonObject g) {
        List<Map<String, Object>> specs = new ArrayList<>();
        for (JsonElement id : g.getAsJsonArray("goodsIds")) {
            JsonObject goods = find("goods", "id", id.getAsLong());
            Map<String, Object> spec = new LinkedHashMap<>();
            spec.put("id", goods.get("id").getAsLong());
            spec.put("goodsId", goods.get("id").getAsLong());
            spec.put("name", goods.get("name").getAsString());
            spec.put("salePrice", goods.get("price").getAsDouble());
            spec.put("promoteSalePrice", goods.get("price").getAsDouble());
            spec.put("scheduleType", 1);
            specs.add(spec);
        }
        return specs;
    }

    /** One page of a group's evaluations, each with its likes and whether the user is among them. */
    private static Object comments(JsonObject g, StubServer.Request r) {
        long uid = visitor(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : page(g.getAsJsonArray("comments"), r.getLong("from", 0), r.getLong("rows", 20))) {
            JsonObject c = e.getAsJsonObject();
            java.util.Set<Long> likers = likersOf(c.get("id").getAsLong());
            Map<String, Object> comment = new LinkedHashMap<>();
            for (String key : c.keySet()) {
                comment.put(key, c.get(key));
            }
            comment.put("likeNum", c.get("likeNum").getAsInt() + likers.size());
            comment.put("isLikeComment", likers.contains(uid));
            list.add(comment);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", g.getAsJsonArray("comments").size());
        page.put("commentList", list);
        return page;
    }

    /** The users who liked each evaluation. */
    private static final Map<Long, java.util.Set<Long>> LIKERS = new ConcurrentHashMap<>();

    private static java.util.Set<Long> likersOf(long commentId) {
        return LIKERS.computeIfAbsent(commentId, k -> ConcurrentHashMap.newKeySet());
    }

    /** Likes (thumbUp 1) or unlikes an evaluation for the signed-in user; the like's own outcome is code 0. */
    private static Object thumbUp(StubServer.Request r) {
        long uid = r.user().uid;
        java.util.Set<Long> likers = likersOf(r.getLong("commentId", 0));
        if (r.getLong("thumbUp", 1) == 1) {
            likers.add(uid);
        } else {
            likers.remove(uid);
        }
        return java.util.Collections.singletonMap("code", 0);
    }

    /** A teacher of the goods groups, or else of the courses (whose lives they lead), as an author: id and name. */
    private static Object teacherAuthor(StubServer.Request r) {
        long id = r.getLong("author_id", 0);
        for (JsonElement e : MALL.getAsJsonArray("goodsGroups")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("teachers")) {
                if (t.getAsJsonObject().get("id").getAsLong() == id) {
                    return t;
                }
            }
        }
        JsonObject teacher = CourseLive.teacher(id);
        if (teacher != null) {
            return teacher;
        }
        throw new StubServer.ApiError(404, "作者不存在");
    }

    /** The coupons to claim on the group's page (state 1 once the user holds one) and the other groups to recommend. */
    private static Object relative(StubServer.Request r, JsonObject g) {
        long uid = visitor(r);
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (JsonElement id : g.getAsJsonArray("salesCouponIds")) {
            JsonObject c = find("salesCoupons", "couponId", id.getAsLong());
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("couponId", c.get("couponId").getAsLong());
            coupon.put("name", c.get("name").getAsString());
            coupon.put("couponType", 1);
            coupon.put("state", uid > 0 && held(uid, c.get("couponId").getAsLong()) ? 1 : 0);
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("value", c.get("discount").getAsDouble());
            rule.put("cond_value1", c.get("threshold").getAsDouble());
            coupon.put("couponRuleCondition", rule);
            coupons.add(coupon);
        }
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("goodsGroups")) {
            JsonObject other = e.getAsJsonObject();
            if (other != g && other.get("secondCategory").getAsInt() == g.get("secondCategory").getAsInt()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", other.get("id").getAsLong());
                item.put("name", other.get("name").getAsString());
                recommend.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("couponList", coupons);
        data.put("recommendList", recommend);
        return data;
    }

    private static boolean held(long uid, long couponId) {
        for (JsonElement e : MALL.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsLong() == uid && c.get("couponId").getAsLong() == couponId) {
                return true;
            }
        }
        return false;
    }

    private static Object schedules(JsonObject g) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> spec : specifications(g)) {
            Map<String, Object> schedule = new LinkedHashMap<>();
            schedule.put("goodsId", spec.get("goodsId"));
            schedule.put("name", spec.get("name"));
            schedule.put("scheduleType", 1);
            schedule.put("scheduleInfo", scheduleInfo(g, find("goods", "id", ((Number) spec.get("goodsId")).longValue())));
            all.add(schedule);
        }
        return all;
    }

    /** A goods' courses with their lessons; only a lesson open for a trial carries its video. */
    private static List<Object> scheduleInfo(JsonObject g, JsonObject goods) {
        List<Object> info = new ArrayList<>();
        if (!goods.has("products")) {
            return info;
        }
        List<Object> beans = new ArrayList<>();
        for (JsonElement e : goods.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            List<Object> lessons = new ArrayList<>();
            int preListen = 0;
            for (JsonElement l : product.getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject().deepCopy();
                String video = lesson.remove("video").getAsString();
                if (lesson.has("freeStudyFlag") && lesson.get("freeStudyFlag").getAsInt() == 1) {
                    preListen = 1;
                    lesson.addProperty("sdUrl", StubServer.url() + video);
                }
                lessons.add(lesson);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("objId", product.get("id").getAsLong());
            bean.put("goodsId", goods.get("id").getAsLong());
            bean.put("groupId", g.get("id").getAsLong());
            bean.put("categoryId", goods.get("secondCategoryId").getAsLong());
            bean.put("isPrelisten", preListen);
            bean.put("productName", product.get("name").getAsString());
            bean.put("lessons", lessons);
            beans.add(bean);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("goodsId", goods.get("id").getAsLong());
        list.put("categoryId", goods.get("secondCategoryId").getAsLong());
        list.put("goodsProductBean", beans);
        info.add(list);
        return info;
    }

    /** Gives the signed-in user a coupon of the page, unused; each user claims it once. */
    private static Object claimCoupon(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject c = find("salesCoupons", "couponId", r.getLong("coupon_id", 0));
        if (c == null) {
            throw new StubServer.ApiError(404, "优惠券不存在");
        }
        synchronized (MALL) {
            if (held(uid, c.get("couponId").getAsLong())) {
                throw new StubServer.ApiError(400, "已领取过该优惠券");
            }
            JsonObject coupon = c.deepCopy();
            coupon.addProperty("id", IDS.incrementAndGet());
            coupon.addProperty("uid", uid);
            coupon.addProperty("state", 1);
            MALL.getAsJsonArray("coupons").add(coupon);
        }
        return true;
    }

    /** Puts the goods (ids joined by commas) in the signed-in user's cart, in place of what was there. */
    private static Object addToCart(StubServer.Request r) {
        long uid = r.user().uid;
        List<Long> goods = new ArrayList<>();
        for (String id : r.require("goodsIds").split(",")) {
            if (find("goods", "id", Long.parseLong(id.trim())) == null) {
                throw new StubServer.ApiError(404, "商品不存在");
            }
            goods.add(Long.parseLong(id.trim()));
        }
        BUY_CARTS.put(uid, goods);
        return true;
    }

    /** The goods groups each user keeps as favourites. */
    private static final Map<Long, java.util.Set<Long>> COLLECTED = new ConcurrentHashMap<>();

    private static java.util.Set<Long> collected(StubServer.Request r) {
        return COLLECTED.computeIfAbsent(r.user().uid, k -> ConcurrentHashMap.newKeySet());
    }

    /** The goods groups of the exam category asked (classId), priced as on their goods pages. */
    static Object classGroups(StubServer.Request r) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("goodsGroups")) {
            if (e.getAsJsonObject().get("secondCategory").getAsLong() == r.getLong("classId", 0)) {
                groups.add(groupDetail(r, e.getAsJsonObject()));
            }
        }
        return groups;
    }

    /** The other goods groups of the group's exam category. */
    private static Object recommendGroups(StubServer.Request r) {
        JsonObject g = group(r.getLong("goodsGroupId", 0));
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("goodsGroups")) {
            JsonObject other = e.getAsJsonObject();
            if (other != g && other.get("secondCategory").getAsInt() == g.get("secondCategory").getAsInt()) {
                groups.add(groupDetail(r, other));
            }
        }
        return groups;
    }

    /** Each goods group's place among its category's groups by how many paid orders hold its goods. */
    private static Object groupRanks(StubServer.Request r) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (String id : r.require("goodsGroupIds").split(",")) {
            JsonObject g = group(Long.parseLong(id.trim()));
            int rank = 1;
            for (JsonElement e : MALL.getAsJsonArray("goodsGroups")) {
                JsonObject other = e.getAsJsonObject();
                if (other != g && other.get("secondCategory").getAsInt() == g.get("secondCategory").getAsInt()
                        && paidOrders(other) > paidOrders(g)) {
                    rank++;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goodsGroupId", g.get("id").getAsLong());
            item.put("rankNum", rank);
            ranks.add(item);
        }
        return ranks;
    }

    private static int paidOrders(JsonObject group) {
        int count = 0;
        for (JsonElement e : MALL.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (state(o) == PAID) {
                for (JsonElement id : o.getAsJsonArray("goodsIds")) {
                    if (group.getAsJsonArray("goodsIds").contains(id)) {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }

    /** The goods of the user's cart rows (ids comma-separated); another user's rows are not found. */
    private static com.google.gson.JsonArray cartGoods(StubServer.Request r) {
        com.google.gson.JsonArray goodsIds = new com.google.gson.JsonArray();
        for (String id : r.require("cartIds").split(",")) {
            long[] cart = id.isEmpty() ? null : CARTS.get(Long.parseLong(id));
            if (cart == null || cart[0] != r.user().uid) {
                throw new StubServer.ApiError(404, "购物车不存在");
            }
            for (long i = 0; i < cart[2]; i++) {
                goodsIds.add(cart[1]);
            }
            for (long detail : DETAILS.getOrDefault(Long.parseLong(id), Map.of()).keySet()) {
                goodsIds.add(detail);
            }
        }
        return goodsIds;
    }

    /** An order not yet made: the user's goods, with the coupon of the code (the coupon's id) if any. */
    private static JsonObject draft(StubServer.Request r, com.google.gson.JsonArray goodsIds) {
        JsonObject draft = new JsonObject();
        draft.addProperty("uid", r.user().uid);
        draft.add("goodsIds", goodsIds);
        draft.addProperty("credits", 0);
        String code = r.get("couponCode");
        if (code != null && !code.isEmpty()) {
            JsonObject coupon = find("coupons", "id", Long.parseLong(code));
            if (coupon == null || coupon.get("uid").getAsLong() != r.user().uid || coupon.get("state").getAsInt() != 1) {
                throw new StubServer.ApiError(40046, "优惠券不可用");
            }
            draft.addProperty("couponId", coupon.get("id").getAsLong());
        }
        return draft;
    }

    /** The prices of a draft: the goods' total, what is paid and what the coupon saves. */
    private static Map<String, Object> prices(JsonObject draft) {
        double original = 0;
        for (JsonElement id : draft.getAsJsonArray("goodsIds")) {
            original += find("goods", "id", id.getAsLong()).get("price").getAsDouble();
        }
        double pay = amount(draft);
        Map<String, Object> prices = new LinkedHashMap<>();
        prices.put("originalPrice", original);
        prices.put("payPrice", pay);
        prices.put("savePrice", Math.round((original - pay) * 100) / 100.0);
        prices.put("credit", 0);
        return prices;
    }

    /** How many of the group's goods are shipped (goodsType 1, e.g. books): then the order needs an address. */
    private static int realNum(JsonObject group) {
        int shipped = 0;
        for (JsonElement id : group.getAsJsonArray("goodsIds")) {
            JsonObject goods = find("goods", "id", id.getAsLong());
            shipped += goods.has("goodsType") && goods.get("goodsType").getAsInt() == 1 ? 1 : 0;
        }
        return shipped;
    }

    /** A cart of the group's goods asked for (all of them without), a row each with its count, priced. */
    private static Object cartGroupInfo(StubServer.Request r) {
        // the goods asked for, each with its count: goodsIds (one each) or goodsList [[id, count], ...]
        Map<String, Long> wanted = new LinkedHashMap<>();
        if (r.get("goodsList") != null) {
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.get("goodsList")).getAsJsonArray()) {
                wanted.put(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsLong());
            }
        } else if (r.get("goodsIds") != null && !r.get("goodsIds").isEmpty()) {
            for (String id : r.get("goodsIds").split(",")) {
                wanted.put(id, 1L);
            }
        }
        JsonObject group = group(r, wanted.isEmpty() ? 0 : Long.parseLong(wanted.keySet().iterator().next()));
        com.google.gson.JsonArray goodsIds = new com.google.gson.JsonArray();
        List<Map<String, Object>> cartList = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("goodsIds")) {
            if (!wanted.isEmpty() && !wanted.containsKey(id.getAsString())) {
                continue;
            }
            long count = Math.max(1, wanted.getOrDefault(id.getAsString(), 1L));
            JsonObject g = find("goods", "id", id.getAsLong());
            long cartId = IDS.incrementAndGet();
            CARTS.put(cartId, new long[]{r.user().uid, id.getAsLong(), count});
            for (long i = 0; i < count; i++) {
                goodsIds.add(id.getAsLong());
            }
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("id", g.get("id").getAsLong());
            goods.put("name", g.get("name").getAsString());
            goods.put("price", g.get("price").getAsDouble());
            goods.put("cartId", cartId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", cartId);
            row.put("amount", count);
            row.put("goods", goods);
            cartList.add(row);
        }
        if (cartList.isEmpty()) {
            throw new StubServer.ApiError(404, "商品不存在");
        }
        List<Map<String, Object>> pairs = new ArrayList<>();
        for (JsonElement e : group.has("pairs") ? group.getAsJsonArray("pairs") : new com.google.gson.JsonArray()) {
            JsonObject pair = e.getAsJsonObject();
            for (Map<String, Object> row : cartList) {
                if (((Map<?, ?>) row.get("goods")).get("id").equals(pair.get("parentGoodsId").getAsLong())) {
                    JsonObject g = find("goods", "id", pair.get("goodsId").getAsLong());
                    Map<String, Object> goods = new LinkedHashMap<>();
                    goods.put("id", g.get("id").getAsLong());
                    goods.put("name", g.get("name").getAsString());
                    goods.put("tag", g.has("tag") ? g.get("tag").getAsString() : "");
                    goods.put("price", g.get("price").getAsDouble());
                    goods.put("parentGoodsId", pair.get("parentGoodsId").getAsLong());
                    goods.put("cartId", row.get("id"));
                    goods.put("proxySignService", g.has("proxySignService") && g.get("proxySignService").getAsBoolean());
                    pairs.add(goods);
                }
            }
        }
        Map<String, Object> groupInfo = new LinkedHashMap<>();
        groupInfo.put("id", group.get("id").getAsLong());
        groupInfo.put("name", group.get("name").getAsString());
        groupInfo.put("second_category", group.get("secondCategory").getAsInt());
        groupInfo.put("goodsType", realNum(group));
        Map<String, Object> cartInfo = new LinkedHashMap<>();
        cartInfo.put("cartList", cartList);
        cartInfo.put("prices", prices(draft(r, goodsIds)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupInfo", groupInfo);
        data.put("cartInfo", cartInfo);
        data.put("realNun", realNum(group));
        data.put("totalPairsList", pairs);
        return data;
    }

    /** The cart rows' prices with the coupon of couponCode; useBalance is what the coupon takes off. */
    private static Object cartGroupPrice(StubServer.Request r) {
        com.google.gson.JsonArray goodsIds = cartGoods(r);
        JsonObject draft = draft(r, goodsIds);
        Map<String, Object> prices = prices(draft);
        draft.remove("couponId");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("prices", prices);
        data.put("useBalance", Math.round((amount(draft) - (double) prices.get("payPrice")) * 100) / 100.0);
        data.put("realNun", realNum(group(r, goodsIds.get(0).getAsLong())));
        return data;
    }

    /** The user's unused coupons, split by whether they take something off these goods. */
    private static Object orderCoupons(StubServer.Request r) {
        com.google.gson.JsonArray goodsIds = new com.google.gson.JsonArray();
        for (String id : r.require("goodsIds").split(",")) {
            goodsIds.add(Long.parseLong(id));
        }
        JsonObject draft = draft(r, goodsIds);
        double full = amount(draft);
        List<Map<String, Object>> available = new ArrayList<>();
        List<Map<String, Object>> unavailable = new ArrayList<>();
        for (JsonElement e : MALL.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsLong() != r.user().uid || c.get("state").getAsInt() != 1) {
                continue;
            }
            draft.addProperty("couponId", c.get("id").getAsLong());
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", c.get("id").getAsLong());
            coupon.put("couponId", c.get("couponId").getAsLong());
            coupon.put("code", String.valueOf(c.get("id").getAsLong()));
            coupon.put("name", c.get("name").getAsString());
            coupon.put("state", 1);
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("value", c.get("discount").getAsDouble());
            rule.put("cond_value1", c.get("threshold").getAsDouble());
            coupon.put("couponRuleCondition", rule);
            (amount(draft) < full ? available : unavailable).add(coupon);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("availableCouponList", available);
        data.put("unavailableCouponList", unavailable);
        return data;
    }

    /** The agreements (seed "agreements") that name one of the goods. */
    private static Object goodsAgreements(StubServer.Request r) {
        return agreementsOf(java.util.Arrays.asList(r.require("goodsIds").split(",")));
    }

    private static List<JsonElement> agreementsOf(List<String> goodsIds) {
        List<JsonElement> list = new ArrayList<>();
        if (MALL.has("agreements")) {
            for (JsonElement e : MALL.getAsJsonArray("agreements")) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("goodsIds")) {
                    if (goodsIds.contains(id.getAsString())) {
                        list.add(e);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * A new order of the cart rows' goods with the coupon of couponCode, unpaid; its amount is
     * the server's own (the price the page shows is not taken). The goods' agreements are the pages'
     * to have agreed (the classic page asks before it sends; protocol only says they were required);
     * an order of shipped goods needs one of the user's addresses; with groupBuyId it joins
     * that group buy, with activityId it opens one of the activity.
     */
    private static synchronized Object createOrder(StubServer.Request r) {
        JsonObject order = draft(r, cartGoods(r));
        List<String> goodsIds = new ArrayList<>();
        for (JsonElement id : order.getAsJsonArray("goodsIds")) {
            goodsIds.add(id.getAsString());
        }
        if (realNum(group(r, order.getAsJsonArray("goodsIds").get(0).getAsLong())) > 0) {
            // shipped goods go to one of the user's addresses
            address(r, r.getLong("addressId", 0));
            order.addProperty("addressId", r.getLong("addressId", 0));
        }
        long groupBuyId = r.getLong("groupBuyId", 0);
        if (groupBuyId > 0) {
            order.addProperty("groupBuyId", joinGroupBuy(r.user().uid, groupBuyId));
        } else if (r.getLong("activityId", 0) > 0) {
            order.addProperty("groupBuyId", openGroupBuy(r.user().uid, r.getLong("activityId", 0)));
        }
        JsonObject forms = new JsonObject();
        for (String cartId : r.require("cartIds").split(",")) {
            for (Map.Entry<Long, JsonObject> e : DETAILS.getOrDefault(Long.parseLong(cartId), Map.of()).entrySet()) {
                if (e.getValue().has("username")) {
                    forms.add(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }
        order.add("proxySigns", forms);
        long id = IDS.incrementAndGet();
        order.addProperty("id", id);
        order.addProperty("code", "T" + id);
        order.addProperty("createDate", System.currentTimeMillis());
        MALL.getAsJsonArray("orders").add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("buyOrderId", id);
        data.put("buyOrderCode", "T" + id);
        return data;
    }

    /** Claims free goods of the group: each must be priced 0 in the seed; the order is the user's, paid at 0. */
    private static synchronized Object createFreeGoodsOrder(StubServer.Request r) {
        List<Long> ofGroup = goodsOf(group(r.getLong("goodsGroupId", 0)));
        com.google.gson.JsonArray goodsIds = new com.google.gson.JsonArray();
        for (String id : r.require("goodsIds").split(",")) {
            JsonObject goods = find("goods", "id", Long.parseLong(id.trim()));
            if (goods == null || !ofGroup.contains(goods.get("id").getAsLong()) || goods.get("price").getAsDouble() != 0) {
                throw new StubServer.ApiError(40051, "该商品不是免费商品");
            }
            goodsIds.add(goods.get("id").getAsLong());
        }
        JsonObject order = draft(r, goodsIds);
        long id = IDS.incrementAndGet();
        order.addProperty("id", id);
        order.addProperty("code", "T" + id);
        order.addProperty("createDate", System.currentTimeMillis());
        MALL.getAsJsonArray("orders").add(order);
        ORDER_STATES.put(id, PAID);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("buyOrderId", id);
        data.put("buyOrderCode", "T" + id);
        return data;
    }

    /** The user's cart row of the request's cartId. */
    private static long cartRow(StubServer.Request r) {
        long cartId = r.getLong("cartId", 0);
        long[] cart = CARTS.get(cartId);
        if (cart == null || cart[0] != r.user().uid) {
            throw new StubServer.ApiError(404, "购物车不存在");
        }
        return cartId;
    }

    /** Adds a pair goods of the row's goods (named in its group's pairs) to the row. */
    private static Object addCartDetail(StubServer.Request r) {
        long cartId = cartRow(r);
        long goodsId = r.getLong("goodsId", 0);
        boolean pair = false;
        for (JsonElement g : MALL.getAsJsonArray("goodsGroups")) {
            for (JsonElement e : g.getAsJsonObject().has("pairs") ? g.getAsJsonObject().getAsJsonArray("pairs") : new com.google.gson.JsonArray()) {
                pair |= e.getAsJsonObject().get("goodsId").getAsLong() == goodsId
                        && e.getAsJsonObject().get("parentGoodsId").getAsLong() == CARTS.get(cartId)[1];
            }
        }
        if (!pair) {
            throw new StubServer.ApiError(40048, "该配件不可加购");
        }
        DETAILS.computeIfAbsent(cartId, k -> new ConcurrentHashMap<>()).putIfAbsent(goodsId, new JsonObject());
        return null;
    }

    /** Takes a goods off the row; its saved form goes with it. */
    private static Object deleteCartDetail(StubServer.Request r) {
        DETAILS.getOrDefault(cartRow(r), new ConcurrentHashMap<>()).remove(r.getLong("goodsId", 0));
        return null;
    }

    /** Saves the registration form on a service of the row: the student's name and an 11-digit phone. */
    private static Object saveProxySignInfo(StubServer.Request r) {
        JsonObject form = DETAILS.getOrDefault(cartRow(r), Map.of()).get(r.getLong("goodsId", 0));
        if (form == null) {
            throw new StubServer.ApiError(404, "请先选择代报名服务");
        }
        if (r.require("username").isEmpty() || !r.require("telephone").matches("1\\d{10}")) {
            throw new StubServer.ApiError(400, "请填入正确的报名信息");
        }
        for (String key : new String[]{"username", "telephone", "email", "price", "province", "city", "examdate"}) {
            form.addProperty(key, r.get(key) == null ? "" : r.get(key));
        }
        com.google.gson.JsonArray skuIds = new com.google.gson.JsonArray();
        for (String key : new String[]{"areaId", "subAreaId", "applyId"}) {
            skuIds.add(r.getLong(key, 0));
        }
        form.add("skuIds", skuIds);
        return null;
    }

    /**
     * What a pay app is handed to pay the user's unpaid order (buyOrderId) with a channel: the
     * order, its amount and the channel. Nothing is paid here.
     */
    private static Object payParams(StubServer.Request r) {
        JsonObject o = find("orders", "id", r.getLong("buyOrderId", 0));
        if (o == null || o.get("uid").getAsLong() != r.user().uid) {
            throw new StubServer.ApiError(404, "订单不存在");
        }
        if (state(o) != UNPAID) {
            throw new StubServer.ApiError(40049, "订单已支付");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderCode", o.get("code").getAsString());
        data.put("money", amount(o));
        data.put("chId", r.require("chId"));
        return data;
    }

    /**
     * Where the registration of the user's order (buyOrderId) for a service stands: its form goes in
     * once the order is paid (25, waiting for review; 0 until then); the service's notice.
     */
    private static Object proxySignDetail(StubServer.Request r) {
        JsonObject o = find("orders", "id", r.getLong("buyOrderId", 0));
        String goodsId = String.valueOf(r.getLong("goodsId", 0));
        if (o == null || o.get("uid").getAsLong() != r.user().uid || !o.has("proxySigns")
                || !o.getAsJsonObject("proxySigns").has(goodsId)) {
            throw new StubServer.ApiError(404, "该订单没有代报名信息");
        }
        JsonObject form = o.getAsJsonObject("proxySigns").getAsJsonObject(goodsId);
        boolean paid = state(o) == PAID;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signState", paid ? 25 : 0);
        data.put("signStateTips", paid ? "报名资料已提交，等待审核" : "订单支付后提交报名资料");
        data.put("stateMapList", List.of(form.get("username").getAsString() + " " + form.get("telephone").getAsString(),
                form.get("province").getAsString() + "-" + form.get("city").getAsString() + " " + form.get("examdate").getAsString(), ""));
        JsonObject g = find("goods", "id", Long.parseLong(goodsId));
        data.put("noticeContent", g != null && g.has("notice") ? g.get("notice").getAsString() : "");
        return data;
    }

    /** Joins an open group buy (seed "groupBuys": its activity, size and members) that is not full. */
    private static long joinGroupBuy(long uid, long groupBuyId) {
        JsonObject group = MALL.has("groupBuys") ? find("groupBuys", "id", groupBuyId) : null;
        if (group == null || group.getAsJsonArray("members").size() >= group.get("size").getAsInt()) {
            throw new StubServer.ApiError(40050, "手慢了，当前团人数已满");
        }
        group.getAsJsonArray("members").add(uid);
        return groupBuyId;
    }

    /** Opens a new group buy of the activity (seed "groupBuyActivities": its group size) with the user in it. */
    private static long openGroupBuy(long uid, long activityId) {
        JsonObject activity = MALL.has("groupBuyActivities") ? find("groupBuyActivities", "id", activityId) : null;
        if (activity == null) {
            throw new StubServer.ApiError(404, "拼团活动不存在");
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", IDS.incrementAndGet());
        group.addProperty("activityId", activityId);
        group.addProperty("size", activity.get("size").getAsInt());
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        members.add(uid);
        group.add("members", members);
        MALL.getAsJsonArray("groupBuys").add(group);
        return group.get("id").getAsLong();
    }
}
