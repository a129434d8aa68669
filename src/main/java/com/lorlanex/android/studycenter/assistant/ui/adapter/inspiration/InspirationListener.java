package com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration;

import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes;

import qh.l_2;

public interface InspirationListener {
    /*
     * 选中灵感
     * **/
    void onInspirationSelected(@l_2 InspirationRes.Inspiration item);

    void onClose();

    final class Defaults {
        /**
         * Takes only the listener and does nothing, so implementers may leave selection unhandled.
         */
        public static void onInspirationSelected(@l_2 InspirationListener listener) {
        }
    }
}
