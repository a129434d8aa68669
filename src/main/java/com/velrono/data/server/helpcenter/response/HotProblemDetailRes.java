/*
 * Response envelope extending BaseRes; Data carries one problem's id, its title and its content
 * body.
 */
package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;

/** A problem and its solution (HTML). */
public class HotProblemDetailRes extends BaseRes {
    public Data data;

    public static class Data {
        public int id;
        public String title;
        public String content;
    }
}
