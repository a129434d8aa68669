/*
 * Stand-in for the courseware SDK's lecture item (private SDK, not served): the lecture text shown
 * from a time of the lesson on. The players here report no tracks, so none is ever made.
 */
package com.yy.yycwpack;

public class CwLectureItem {
    /** Second of the lesson from which the item shows. */
    public long showTime;
    /** Bytes of content in use. */
    public int length;
    public byte[] content;
}
