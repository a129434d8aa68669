/*
 * Stand-in for the Bridge library (com.livefront.bridge), which is published only outside Maven
 * Central. Bridge keeps a screen's saved state out of the Bundle; here the state goes into the
 * Bundle itself through android-state's StateSaver, which does the saving Bridge hands on to.
 * Only the members the app calls are here.
 */
package com.livefront.bridge;

import android.os.Bundle;

import com.evernote.android.state.StateSaver;

public final class Bridge {

    private Bridge() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        StateSaver.saveInstanceState(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state != null) {
            StateSaver.restoreInstanceState(target, state);
        }
    }

    /** Nothing is kept outside the Bundle, so there is nothing to drop. */
    public static void clear(Object target) {
    }
}
