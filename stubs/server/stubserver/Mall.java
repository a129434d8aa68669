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
 * shipping addresses (one of them the default), goods with prices, coupons and orders, seeded
 * from the seed's "mall". An order's amount is its goods' prices, less its coupon where the
 * coupon applies, less its credits. Payment is not rebuilt: every order stays unpaid (state 0)
 * unless a test's own call to {@link #markPaid} pays it.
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
        StubServer.route("/buy/queryPayResultAndProcessOrder", Mall::payResult);
    }

    /** Pays an order: for tests only, in place of a payment provider. */
    public static void markPaid(long orderId) {
        ORDER_STATES.put(orderId, PAID);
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
        if (coupon != null && coupon.get("uid").getAsLong() == order.get("uid").getAsLong()) {
            double eligible = 0;
            for (JsonElement id : coupon.getAsJsonArray("goodsIds")) {
                eligible += prices.getOrDefault(id.getAsLong(), 0.0);
            }
            if (eligible > 0 && eligible >= coupon.get("threshold").getAsDouble()) {
                total -= coupon.get("discount").getAsDouble();
            }
        }
        total -= order.get("credits").getAsDouble() / MALL.get("creditsPerYuan").getAsDouble();
        return Math.max(0, Math.round(total * 100) / 100.0);
    }

    private static int state(JsonObject order) {
        return ORDER_STATES.getOrDefault(order.get("id").getAsLong(), UNPAID);
    }

    private static Object orderInfo(StubServer.Request r) {
        JsonObject o = order(r);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", o.get("id").getAsLong());
        info.put("orderCode", o.get("code").getAsString());
        info.put("money", amount(o));
        info.put("state", state(o));
        List<Map<String, Object>> details = new ArrayList<>();
        StringBuilder goodsIds = new StringBuilder();
        for (JsonElement id : o.getAsJsonArray("goodsIds")) {
            JsonObject g = find("goods", "id", id.getAsLong());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goodsId", g.get("id").getAsLong());
            d.put("goodsName", g.get("name").getAsString());
            d.put("price", g.get("price").getAsDouble());
            details.add(d);
            goodsIds.append(goodsIds.length() == 0 ? "" : ",").append(g.get("id").getAsLong());
            info.put("secondCategoryId", g.get("secondCategoryId").getAsInt());
        }
        info.put("goodsIds", goodsIds.toString());
        info.put("buyOrderDetailList", details);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderInfo", info);
        return data;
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
}
