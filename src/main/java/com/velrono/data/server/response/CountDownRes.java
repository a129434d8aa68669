/*
 * Holds a CountDownDataBean in the public data field, read directly, since neither class has
 * getters.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CountDownRes extends BaseRes {

    public CountDownDataBean data;

    /** Days left until the exam. */
    public static class CountDownDataBean {
        public int countDown;
    }
}
