package account;

import session.UserSession;

/** The signed-in account as the player's play records name it: its user id (0 signed out). */
public final class UserAccountManager {
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    private UserAccountManager() {
    }

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    public long getUserId() {
        return UserSession.getAccount().getId();
    }
}
