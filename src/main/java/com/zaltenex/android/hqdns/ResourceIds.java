/*
 * Holds one string resource id constant; neither class can be instantiated.
 */
package com.zaltenex.android.hqdns;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class StringResIds {
        public static final int resourceId = 2131886168;

        private StringResIds() {
        }
    }
}
