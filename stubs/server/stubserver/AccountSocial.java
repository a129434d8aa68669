package stubserver;

/**
 * The stand-in server's part for the account screens beyond login (cancellation, password and
 * phone changes, profile) and for discover and the circle.
 */
public final class AccountSocial {

    static {
        StubServer.route("/uc/user/sendLogOffVerifyCode", AccountSocial::sendLogOffVerifyCode);
        StubServer.routeAccount("/uc/user/logOff", AccountSocial::logOff);
    }

    private AccountSocial() {
    }

    private static Accounts.Account byToken(StubServer.Request request) {
        Accounts.Account account = Accounts.bySession(request.get("token"));
        if (account == null) {
            throw new StubServer.ApiError(StubServer.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return account;
    }

    /** The code goes to the account's own mobile; an account without one can't be cancelled. */
    private static Object sendLogOffVerifyCode(StubServer.Request request) {
        Accounts.Account account = byToken(request);
        if (account.phone == null) {
            throw new StubServer.ApiError(40005, "该账号未绑定手机号");
        }
        Accounts.sendCode(account.phone);
        return true;
    }

    private static Object logOff(StubServer.Request request) {
        Accounts.Account account = byToken(request);
        Accounts.useSmsCode(account.phone, request.require("code"));
        Accounts.remove(account);
        return null;
    }
}
