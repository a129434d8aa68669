package analytics;

/**
 * The user that analytics events are reported for. The analytics SDK is a stand-in that sends
 * nothing, so the user is only kept here.
 */
public final class UserTracker {

    private static final UserTracker INSTANCE = new UserTracker();

    private int userId;
    private String nickName;
    private String orgId;

    public static UserTracker getInstance() {
        return INSTANCE;
    }

    public void setUser(int userId, String nickName, String orgId) {
        this.userId = userId;
        this.nickName = nickName;
        this.orgId = orgId;
    }
}
