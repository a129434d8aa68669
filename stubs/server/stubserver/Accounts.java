package stubserver;

import com.google.gson.JsonElement;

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
        StubServer.routeAccount("/uc/user/loginByThird", request -> {
            throw new StubServer.ApiError(40010, "该第三方账号未绑定，请使用手机号登录");
        });
    }

    private Accounts() {
    }

    /** The account that a session token belongs to, or null. */
    public static Account bySession(String token) {
        Long uid = token == null ? null : SESSIONS.get(token);
        return uid == null ? null : ACCOUNTS.get(uid);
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

    private static Object sendSmsCode(StubServer.Request request) {
        String phone = request.require("mobile");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(40003, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SMS_CODES.put(phone, code);
        return null;
    }

    private static Object loginBySms(StubServer.Request request) {
        String phone = request.require("mobile");
        String code = SMS_CODES.get(phone);
        if (code == null || !code.equals(request.require("code"))) {
            throw new StubServer.ApiError(40004, "验证码错误或已失效");
        }
        SMS_CODES.remove(phone);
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

    private static Object login(Account account, boolean registered) {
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
        data.put("isMobileVerified", account.phone == null ? 0 : 1);
        data.put("passport", token);
        data.put("token", token);
        data.put("devToken", token);
        data.put("loginReg", registered);
        return data;
    }
}
