/*
 * Stand-in for the live SDK's IM (not served): a message's sending state.
 */
package com.zaltenex.im.content;

public enum ContentStatus {
    SENDING, SENT, FAILED
}
