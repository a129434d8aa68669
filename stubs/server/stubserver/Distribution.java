package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's promotion (distribution) service (seed "distribution"): ambassadors (role
 * above 0 once registered), each user's real-name application and the commission account with its
 * trades. A saved form is kept as it is (audit state 0); a submitted one must be complete and name
 * two card pictures uploaded here, and then waits for the audit (state 1): identities are not
 * checked here, so no application passes or fails by itself (seeded ones may have passed, state 3).
 * A withdrawal needs a passed application and takes at most the balance, which it lowers.
 */
public final class Distribution {

    /** Saved, being audited, passed. */
    static final int SAVED = 0, AUDITING = 1, PASSED = 3;
    private static final JsonObject SEED = StubServer.seed().getAsJsonObject("distribution");
    private static final Map<Long, Map<String, Object>> APPLIES = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> ROLES = new ConcurrentHashMap<>();
    private static final Map<Long, Float> BALANCES = new ConcurrentHashMap<>();

    static {
        for (JsonElement e : SEED.getAsJsonArray("ambassadors")) {
            JsonObject a = e.getAsJsonObject();
            long uid = a.get("uid").getAsLong();
            ROLES.put(uid, a.get("role").getAsInt());
            BALANCES.put(uid, a.get("commission").getAsFloat());
            if (a.has("realApply")) {
                APPLIES.put(uid, StubServer.GSON.fromJson(a.get("realApply"), Map.class));
            }
        }
        StubServer.route("/distribution/ambassador/get", r -> ambassador(r.user().uid));
        StubServer.route("/distribution/ambassador/info", r -> ROLES.getOrDefault(r.user().uid, 0) > 0 ? ambassador(r.user().uid) : null);
        StubServer.route("/distribution/ambassador/register", Distribution::register);
        StubServer.route("/distribution/ambassador/assistance", r -> null);
        StubServer.route("/distribution/account/getByType", Distribution::account);
        StubServer.route("/distribution/trade/sumByType", Distribution::tradeSum);
        StubServer.route("/distribution/commission/apply", Distribution::applyCommission);
        StubServer.route("/distribution/realApply/getByUid", Distribution::status);
        StubServer.route("/distribution/realApply/save", r -> keep(r, SAVED));
        StubServer.route("/distribution/realApply/submit", Distribution::submit);
    }

    private Distribution() {
    }

    private static Object ambassador(long uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("role", ROLES.getOrDefault(uid, 0));
        data.put("uid", String.valueOf(uid));
        return data;
    }

    private static Object register(StubServer.Request r) {
        long uid = r.user().uid;
        ROLES.putIfAbsent(uid, 1);
        BALANCES.putIfAbsent(uid, 0f);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        return data;
    }

    private static long ambassadorUid(StubServer.Request r) {
        long uid = r.user().uid;
        if (ROLES.getOrDefault(uid, 0) <= 0) {
            throw new StubServer.ApiError(40020, "还不是推广大使");
        }
        return uid;
    }

    /** The commission account's balance. */
    private static Object account(StubServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountType", r.require("accountType"));
        data.put("balance", BALANCES.get(ambassadorUid(r)));
        return data;
    }

    /** The sum of the ambassador's commission trades between startTime and endTime (yyyy-MM-dd HH:mm:ss). */
    private static Object tradeSum(StubServer.Request r) throws java.text.ParseException {
        long uid = ambassadorUid(r);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = format.parse(r.require("startTime")).getTime();
        long end = format.parse(r.require("endTime")).getTime();
        float amount = 0;
        int count = 0;
        for (JsonElement e : SEED.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            long at = t.get("createDate").getAsLong();
            if (t.get("uid").getAsLong() == uid && at >= start && at <= end) {
                amount += t.get("amount").getAsFloat();
                count++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", amount);
        data.put("count", count);
        return data;
    }

    /** A withdrawal of the commission: only with a passed real-name application, at most the balance. */
    private static Object applyCommission(StubServer.Request r) {
        long uid = ambassadorUid(r);
        Map<String, Object> apply = APPLIES.get(uid);
        if (apply == null || ((Number) apply.get("auditState")).intValue() != PASSED) {
            throw new StubServer.ApiError(40021, "请先完成实名认证");
        }
        float amount = Float.parseFloat(r.require("amount"));
        synchronized (BALANCES) {
            if (amount <= 0 || amount > BALANCES.get(uid)) {
                throw new StubServer.ApiError(40022, "提现金额不正确");
            }
            BALANCES.put(uid, BALANCES.get(uid) - amount);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        data.put("requestId", uid + "-" + System.currentTimeMillis());
        data.put("amount", amount);
        return data;
    }

    /** The user's application and its audit state; none until one is saved or submitted. */
    private static Object status(StubServer.Request r) {
        Map<String, Object> apply = APPLIES.get(r.user().uid);
        if (apply == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auditState", apply.get("auditState"));
        data.put("realApply", apply);
        return data;
    }

    private static Object keep(StubServer.Request r, int state) {
        Map<String, Object> apply = new LinkedHashMap<>();
        for (String key : new String[]{"name", "cardId", "bankCardId", "phone", "address", "cardFront", "cardBack"}) {
            apply.put(key, r.params.get(key));
        }
        apply.put("sex", Integer.parseInt(r.require("sex")));
        apply.put("auditState", state);
        APPLIES.put(r.user().uid, apply);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        return data;
    }

    /** Takes a complete application with both card pictures uploaded here, for the audit. */
    private static Object submit(StubServer.Request r) {
        String cardId = r.require("cardId");
        if (r.require("name").isEmpty() || cardId.length() < 15 || cardId.length() > 18 || r.require("phone").length() != 11) {
            throw new StubServer.ApiError(40010, "实名信息不完整");
        }
        for (String side : new String[]{"cardFront", "cardBack"}) {
            String url = r.require(side);
            int at = url.indexOf("/api/upload/image?id=");
            if (at < 0 || Integer.parseInt(url.substring(at + 21)) >= AccountSocial.IMAGES.size()) {
                throw new StubServer.ApiError(40011, "身份证照片未上传");
            }
        }
        return keep(r, AUDITING);
    }
}
