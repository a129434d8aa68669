/*
 * Stand-in for the live SDK's IM (not served): a message's extra info (the quoted message and its
 * sender, or a notice's type), read from JSON.
 */
package com.zaltenex.im.content;

public class AddInfo {
    public String FNickname;
    public String Msg;
    public String NotifyType;
}
