/*
 * Stand-in for the video-player library PlayerBase (not served): the host's listener of the
 * events that covers send.
 */
package playerbase.receiver;

import android.os.Bundle;

public interface ReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
