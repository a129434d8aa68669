package com.lorlanex.android.account;

/**
 * How the login screens look and behave in this app: third-party login shown, no second phone
 * verification after a password login, and the agreement pages they link to.
 */
public class AccountConfig {

    private static final AccountConfig INSTANCE = new AccountConfig();

    private static final String USER_AGREEMENT_URL = "http://www.learning.example/aboutus/useragreement.html";
    private static final String PRIVACY_POLICY_URL = "http://www.learning.example/aboutus/privacy.html";

    public static AccountConfig getInstance() {
        return INSTANCE;
    }

    public String getUserAgreementUrl() {
        return USER_AGREEMENT_URL;
    }

    public String getPrivacyPolicyUrl() {
        return PRIVACY_POLICY_URL;
    }

    public boolean shouldHideThirdLogin() {
        return false;
    }

    public boolean isThirdPartyEnabled() {
        return true;
    }

    public boolean isLogoHidden() {
        return false;
    }

    /** Whether the app may be used without logging in (here it may: the login screens can be left). */
    public boolean isForceLogin() {
        return false;
    }

    public boolean isSecondVerifyEnabled() {
        return false;
    }

    public boolean isSecondVerifyForced() {
        return false;
    }

    /** The service name that the chat app's open ids are bound under. */
    public String getWechatSrvName() {
        return "wechat_open";
    }
}
