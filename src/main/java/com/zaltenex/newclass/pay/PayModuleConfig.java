package com.zaltenex.newclass.pay;

/**
 * Which optional pay types the pay screen offers. Month pay and Huabei instalments are services
 * not rebuilt here, so both are off.
 */
public class PayModuleConfig {

    private static final PayModuleConfig INSTANCE = new PayModuleConfig();

    public static PayModuleConfig getInstance() {
        return INSTANCE;
    }

    public boolean isMonthPayEnabled() {
        return false;
    }

    public boolean isHuabeiXianxiangEnabled() {
        return false;
    }

    /** The app's id at WeChat, which a WeChat payment names; no WeChat SDK here, so none. */
    public String getWeixinAppId() {
        return null;
    }

    public boolean isUnionPayEnabled() {
        return false;
    }

    public boolean isHuabeiStageEnabled() {
        return false;
    }
}
