/*
 * Holds one shared set of request settings: the app id, version, channel, device id, trace id,
 * org, school and pschId values, plus an optional UserProvider for the signed-in user's passport
 * and id. The app calls init at start and setUserProvider on login. Until then the strings are
 * empty and the three ids keep their built-in defaults. The URL getters read ApiConfig's server on
 * every call, so a later setServer shows up here at once.
 */
package com.velrono.data;

/**
 * The app's settings that the data layer sends with its requests: app id, version, channel,
 * device, school ids and the signed-in user. The app fills it at start and on login.
 */
public class AppConfigHolder {

    /** Gives the data layer the signed-in user's token and id. */
    public interface UserProvider {
        String getPassport();

        long getUserId();
    }

    /**
     * getInstance and getConfig both return this one object.
     */
    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private String appId = "";
    private String appVersion = "";
    private String channel = "";
    private String deviceId = "";
    private String traceId = "";
    private int orgId = 2;
    private int schoolId = 2;
    private int pschId = 14;
    private UserProvider user;

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public static AppConfigHolder getConfig() {
        return INSTANCE;
    }

    /**
     * Sets traceId to appId as well, so the trace id changes whenever init runs.
     */
    public void init(String appId, String appVersion, String channel, String deviceId, int orgId, int schoolId, int pschId) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.channel = channel;
        this.deviceId = deviceId;
        this.traceId = appId;
        this.orgId = orgId;
        this.schoolId = schoolId;
        this.pschId = pschId;
    }

    public void setUserProvider(UserProvider user) {
        this.user = user;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getPschId() {
        return pschId;
    }

    /**
     * Returns the same pschId field as getPschId.
     */
    public int getParentSchoolId() {
        return pschId;
    }

    /**
     * With no provider set, this returns an empty passport.
     */
    public String getPassport() {
        return user == null ? "" : user.getPassport();
    }

    /**
     * With no provider set, this returns user id 0.
     */
    public long getUserId() {
        return user == null ? 0 : user.getUserId();
    }

    /**
     * Appends "/" to a server that trim has already stripped of any trailing slash, so there is
     * exactly one slash; getWebDomain returns the server without it.
     */
    public String getBaseUrl() {
        return ApiConfig.getServer() + "/";
    }

    public String getJAPIDomain() {
        return ApiConfig.getServer() + "/";
    }

    public String getWebDomain() {
        return ApiConfig.getServer();
    }
}
