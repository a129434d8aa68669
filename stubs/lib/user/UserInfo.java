/*
 * Stand-in for the live SDK's IM (not served): a conversation member.
 */
package user;

public class UserInfo {
    public final long uid;
    public final String name;

    public UserInfo(long uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
