/*
 * Defines how an inspiration list reports a picked item and a close action to its host; only
 * selection has to be implemented.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration;

import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes;

import androidx.annotation.NonNull;

public interface InspirationListener {
    /*
     * 选中灵感
     * **/
    void onInspirationSelected(@NonNull InspirationRes.Inspiration item);

    /**
     * Close does nothing unless an implementer overrides it.
     */
    default void onClose() {
    }

    final class Defaults {
        public static void onInspirationSelected(@NonNull InspirationListener listener) {
        }
    }
}
