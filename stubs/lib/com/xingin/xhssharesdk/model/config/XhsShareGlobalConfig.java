/*
 * Stand-in for the Xiaohongshu share SDK (not served): its settings, kept and unused.
 */
package com.xingin.xhssharesdk.model.config;

import com.xingin.xhssharesdk.log.IShareLogger;

public class XhsShareGlobalConfig {

    public XhsShareGlobalConfig setEnableLog(boolean enable) {
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clear) {
        return this;
    }

    public XhsShareGlobalConfig setFileProviderAuthority(String authority) {
        return this;
    }

    public XhsShareGlobalConfig setShareLogger(IShareLogger logger) {
        return this;
    }
}
