/*
 * Stand-in for the video-player library PlayerBase (not served): carries out the requests that
 * covers send (pause, resume, retry, stop) on the video view; a host may handle more codes.
 */
package playerbase.event;

import android.os.Bundle;

import playerbase.receiver.BaseCover;
import playerbase.widget.BaseVideoView;

public class EventAssistHandler {

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case BaseCover.REQUEST_PAUSE:
                assist.pause();
                break;
            case BaseCover.REQUEST_RESUME:
                assist.resume();
                break;
            case BaseCover.REQUEST_RETRY:
                assist.rePlay(bundle == null ? 0 : bundle.getInt("int_data"));
                break;
            case BaseCover.REQUEST_STOP:
                assist.stop();
                break;
            default:
                break;
        }
    }
}
