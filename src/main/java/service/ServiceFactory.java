/*
 * Holds one AppDelegate and one LoginService, created when the class loads and handed out by
 * static getters.
 */
package service;

/** The app-wide services the login screens ask for. */
public final class ServiceFactory {

    private static final AppDelegate APP_DELEGATE = new AppDelegate();
    private static final LoginService LOGIN_SERVICE = new LoginService();

    private ServiceFactory() {
    }

    public static AppDelegate getAppDelegate() {
        return APP_DELEGATE;
    }

    public static LoginService getLoginService() {
        return LOGIN_SERVICE;
    }
}
