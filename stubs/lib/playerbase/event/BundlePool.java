/*
 * Stand-in for the video-player library PlayerBase (not served): hands out the bundles that event
 * senders fill.
 */
package playerbase.event;

import android.os.Bundle;

public final class BundlePool {

    private BundlePool() {
    }

    public static Bundle obtain() {
        return new Bundle();
    }
}
