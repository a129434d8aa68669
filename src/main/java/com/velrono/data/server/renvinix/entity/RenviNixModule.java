package com.velrono.data.server.renvinix.entity;

/** The page a WeChat assistant is asked for, by the module name the server takes. */
public enum RenviNixModule {
    MODULE_TK_KSPDY("tk_kspdy"),
    MODULE_TKOTHER_KSPDY("tkother_kspdy");

    public final String wechatModule;

    RenviNixModule(String wechatModule) {
        this.wechatModule = wechatModule;
    }
}
