/*
 * Stand-in for the live SDK's IM (not served): what a message holds.
 */
package com.zaltenex.im.content;

public enum ContentType {
    TEXT, IMAGE, Sticker
}
