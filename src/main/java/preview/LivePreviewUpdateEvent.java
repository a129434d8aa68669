package preview;

import com.zaltenex.edu.module.livepreview.entity.LivePreviewInfo;

/** The live room's current preview; null when there is none to show. */
public class LivePreviewUpdateEvent {
    public final LivePreviewInfo info;

    public LivePreviewUpdateEvent(LivePreviewInfo info) {
        this.info = info;
    }
}
