package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's account service (com.lorlanex.android.account.repo.AccountApi): login by
 * account and password, by token, and by SMS code, on the seed accounts and the sessions and codes
 * it keeps. Its envelope is {rCode, rMsg, data}.
 */
public final class Accounts {

    public static final class Account {
        public long uid;
        public String name;
        public String phone;
        public String password;
        public String nickname;
        /** Bound third-party ids: source name (e.g. "wechat") to union id. */
        public Map<String, String> third = new ConcurrentHashMap<>();
    }

    private static final Map<Long, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Long> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        for (JsonElement e : StubServer.seed().getAsJsonArray("accounts")) {
            Account account = StubServer.GSON.fromJson(e, Account.class);
            ACCOUNTS.put(account.uid, account);
        }
        StubServer.routeAccount("/uc/user/loginByAccount", Accounts::loginByAccount);
        StubServer.routeAccount("/uc/user/updateUserStatus", Accounts::loginByToken);
        StubServer.routeAccount("/uc/user/sendSmsCode", Accounts::sendSmsCode);
        StubServer.routeAccount("/uc/user/loginBySms", Accounts::loginBySms);
        StubServer.routeAccount("/uc/user/loginByThird", Accounts::loginByThird);
        StubServer.routeAccount("/uc/user/checkMobile", Accounts::checkMobile);
        StubServer.routeAccount("/uc/user/bindMobile", Accounts::bindMobile);
        StubServer.routeAccount("/uc/user/bindThird", Accounts::bindThird);
        StubServer.routeAccount("/uc/user/resetPassword", Accounts::resetPassword);
        StubServer.routeAccount("/uc/user/checkUser", Accounts::checkUser);
    }

    private Accounts() {
    }

    /** The account that a session token belongs to, or null. */
    public static Account bySession(String token) {
        Long uid = token == null ? null : SESSIONS.get(token);
        return uid == null ? null : ACCOUNTS.get(uid);
    }

    public static Account byId(long uid) {
        return ACCOUNTS.get(uid);
    }

    public static boolean exists(long uid) {
        return ACCOUNTS.containsKey(uid);
    }

    /** The SMS code last sent to a phone number (for a test's own call). */
    public static String smsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    private static Account byName(String name) {
        for (Account account : ACCOUNTS.values()) {
            if (name.equals(account.name) || name.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private static Object loginByAccount(StubServer.Request request) {
        Account account = byName(request.require("name"));
        if (account == null) {
            throw new StubServer.ApiError(40001, "账号不存在");
        }
        if (!request.require("sec").equals(account.password)) {
            throw new StubServer.ApiError(40002, "账号或密码错误");
        }
        return login(account, false);
    }

    private static Object loginByToken(StubServer.Request request) {
        Account account = bySession(request.require("token"));
        if (account == null || account.uid != request.getLong("uid", -1)) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return data(account, request.get("token"), false);
    }

    private static Account byUid(StubServer.Request request) {
        Account account = ACCOUNTS.get(request.getLong("uid", -1));
        if (account == null) {
            throw new StubServer.ApiError(40001, "账号不存在");
        }
        return account;
    }

    /** Takes the code last sent to the phone, once. */
    static void useSmsCode(String phone, String code) {
        String sent = phone == null ? null : SMS_CODES.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new StubServer.ApiError(40004, "验证码错误或已失效");
        }
        SMS_CODES.remove(phone);
    }

    /** Keeps a new code for the phone, as if sent to it. */
    static void sendCode(String phone) {
        SMS_CODES.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
    }

    /** Deletes the account and ends its sessions. */
    static void remove(Account account) {
        ACCOUNTS.remove(account.uid);
        SESSIONS.values().removeIf(uid -> uid == account.uid);
    }

    /** To the mobile given, or to the mobile of the account given by uid. */
    private static Object sendSmsCode(StubServer.Request request) {
        String phone = request.get("mobile");
        if (phone == null || phone.isEmpty()) {
            phone = byUid(request).phone;
        }
        if (phone == null) {
            throw new StubServer.ApiError(40005, "该账号未绑定手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(40003, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SMS_CODES.put(phone, code);
        return null;
    }

    private static Object loginBySms(StubServer.Request request) {
        String phone = request.require("mobile");
        useSmsCode(phone, request.require("code"));
        Account account = byName(phone);
        boolean registered = account == null;
        if (registered) {
            account = new Account();
            account.uid = ACCOUNTS.keySet().stream().max(Long::compare).orElse(10000L) + 1;
            account.name = phone;
            account.phone = phone;
            account.nickname = "学员" + phone.substring(7);
            ACCOUNTS.put(account.uid, account);
        }
        return login(account, registered);
    }

    private static Object loginByThird(StubServer.Request request) {
        String source = request.require("source");
        String unionId = request.require("unionId");
        for (Account account : ACCOUNTS.values()) {
            if (unionId.equals(account.third.get(source))) {
                return login(account, false);
            }
        }
        throw new StubServer.ApiError(40010, "该第三方账号未绑定，请使用手机号登录");
    }

    private static Object checkMobile(StubServer.Request request) {
        Account account = byUid(request);
        useSmsCode(account.phone, request.require("code"));
        return login(account, false);
    }

    private static Object bindMobile(StubServer.Request request) {
        Account account = byUid(request);
        if (bySession(request.get("token")) != account) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String phone = request.require("mobile");
        useSmsCode(phone, request.require("code"));
        Account owner = byName(phone);
        if (owner != null && owner != account) {
            throw new StubServer.ApiError(206, "该手机号已绑定其他账号，请使用该手机号登录");
        }
        account.phone = phone;
        return data(account, request.get("token"), false);
    }

    private static Object bindThird(StubServer.Request request) {
        Account account = bySession(request.require("token"));
        if (account == null || account.uid != request.getLong("uid", -1)) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        for (String item : request.lists.getOrDefault("openIdList", java.util.List.of())) {
            JsonObject id = JsonParser.parseString(item).getAsJsonObject();
            account.third.put(id.get("srvName").getAsString(), id.get("openId").getAsString());
        }
        return null;
    }

    private static Object resetPassword(StubServer.Request request) {
        Account account = byUid(request);
        useSmsCode(account.phone, request.require("code"));
        account.password = request.require("password");
        return null;
    }

    private static Object checkUser(StubServer.Request request) {
        Account account = byName(request.require("mobile"));
        if (account == null || !request.get("mobile").equals(account.phone)) {
            throw new StubServer.ApiError(40001, "该手机号未注册");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        return data;
    }

    static Object login(Account account, boolean registered) {
        String token = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(token, account.uid);
        return data(account, token, registered);
    }

    private static Map<String, Object> data(Account account, String token, boolean registered) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("name", account.name);
        data.put("nickName", account.nickname);
        data.put("phone", account.phone);
        // The avatar the user uploaded, kept with the profile.
        data.put("face", AccountSocial.PROFILES.getOrDefault(account.uid, Map.of()).get("faceUrl"));
        data.put("isMobileVerified", account.phone == null ? 0 : 1);
        data.put("passport", token);
        data.put("token", token);
        data.put("devToken", token);
        data.put("loginReg", registered);
        return data;
    }
}
