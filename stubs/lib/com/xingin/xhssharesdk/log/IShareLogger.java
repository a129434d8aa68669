/*
 * Stand-in for the Xiaohongshu share SDK (not served): where the SDK writes its log.
 */
package com.xingin.xhssharesdk.log;

public interface IShareLogger {
    void i(String tag, String msg);

    void d(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
