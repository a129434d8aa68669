package api;

/** The server answered status 40042: the user's login has expired. */
public class LoginExpiredException extends Exception {
    public LoginExpiredException() {
        super("login expired");
    }
}
