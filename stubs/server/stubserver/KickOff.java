package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's device check (UserApi.getUserSecToken, checkKickOff): each user has one
 * current device, the one that last got a security token. A check from any other token answers
 * doKick 1, with a message for the user. A session of another app also gets a device token that
 * logs the same user in here (getDevToken, loginByDevToken).
 */
public final class KickOff {

    private static final class Current {
        final String did;
        final String secToken;

        Current(String did, String secToken) {
            this.did = did;
            this.secToken = secToken;
        }
    }

    private static final Map<Long, Current> CURRENT = new ConcurrentHashMap<>();
    /** Device tokens and the user each logs in. */
    private static final Map<String, Long> DEV_TOKENS = new ConcurrentHashMap<>();

    static {
        StubServer.routeAccount("/uc/user/getUserSecToken", KickOff::getUserSecToken);
        StubServer.routeAccount("/uc/user/checkKickOff", KickOff::checkKickOff);
        StubServer.routeAccount("/uc/user/getDevToken", KickOff::getDevToken);
        StubServer.routeAccount("/uc/user/loginByDevToken", KickOff::loginByDevToken);
    }

    private KickOff() {
    }

    private static Object getUserSecToken(StubServer.Request request) {
        long uid = request.getLong("uid", -1);
        if (!Accounts.exists(uid)) {
            throw new StubServer.ApiError(40001, "账号不存在");
        }
        String secToken = UUID.randomUUID().toString().replace("-", "");
        CURRENT.put(uid, new Current(request.require("did"), secToken));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", uid);
        data.put("secToken", secToken);
        return data;
    }

    private static Object checkKickOff(StubServer.Request request) {
        long uid = request.getLong("uid", -1);
        String secToken = request.require("secToken");
        Current current = CURRENT.get(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        boolean kicked = current != null && !current.secToken.equals(secToken);
        data.put("doKick", kicked ? 1 : 0);
        if (kicked) {
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("title", "下线通知");
            msg.put("content", "您的账号已在其他设备登录，如非本人操作请修改密码");
            data.put("msginfo", msg);
        }
        return data;
    }

    private static Object getDevToken(StubServer.Request request) {
        Accounts.Account account = Accounts.bySession(request.require("token"));
        if (account == null || account.uid != request.getLong("uid", -1)) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String devToken = UUID.randomUUID().toString().replace("-", "");
        DEV_TOKENS.put(devToken, account.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("devToken", devToken);
        return data;
    }

    private static Object loginByDevToken(StubServer.Request request) {
        Long uid = DEV_TOKENS.remove(request.require("devToken"));
        if (uid == null || uid != request.getLong("uid", -1)) {
            throw new StubServer.ApiError(40005, "设备令牌无效");
        }
        return Accounts.login(Accounts.byId(uid), false);
    }
}
