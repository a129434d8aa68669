package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's promotion (distribution) service: each user's real-name application. A
 * saved form is kept as it is (audit state 0); a submitted one must be complete and name two card
 * pictures uploaded here, and then waits for the audit (state 1): identities are not checked here,
 * so no application passes or fails by itself.
 */
public final class Distribution {

    /** Saved, being audited. */
    static final int SAVED = 0, AUDITING = 1;
    private static final Map<Long, Map<String, Object>> APPLIES = new ConcurrentHashMap<>();

    static {
        StubServer.route("/distribution/realApply/getByUid", Distribution::status);
        StubServer.route("/distribution/realApply/save", r -> keep(r, SAVED));
        StubServer.route("/distribution/realApply/submit", Distribution::submit);
    }

    private Distribution() {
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
