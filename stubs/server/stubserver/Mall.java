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
 * shipping addresses (one of them the default), seeded from the seed's "mall".
 */
public final class Mall {

    private static final JsonObject MALL = StubServer.seed().getAsJsonObject("mall");
    /** Addresses by user, in the order they were added. */
    private static final Map<Long, List<Map<String, Object>>> ADDRESSES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000);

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
        StubServer.route("/api/getSysArea", r -> MALL.getAsJsonArray("areas"));
        StubServer.route("/public/address/getAddressList", Mall::addressList);
        StubServer.route("/public/address/createAddress", Mall::createAddress);
        StubServer.route("/public/address/changeAddress", Mall::changeAddress);
        StubServer.route("/public/address/setDefaultAddress", Mall::setDefaultAddress);
        StubServer.route("/public/address/deleteAddress", Mall::deleteAddress);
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
