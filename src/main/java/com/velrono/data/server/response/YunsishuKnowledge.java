/*
 * Pairs a title with an int knowWell value, with no methods.
 */
package com.velrono.data.server.response;

public class YunsishuKnowledge {
    public String title;
    public int knowWell;
}
