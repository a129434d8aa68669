/*
 * Stand-in for the live SDK's media service (not served): the room's audio and video streams are
 * not rebuilt, so it keeps its listeners and no report ever comes.
 */
package com.zaltenex.edu.service.media;

import java.util.ArrayList;
import java.util.List;

public class MediaService {
    private final List<MediaListener> listeners = new ArrayList<>();

    public void addListener(MediaListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MediaListener listener) {
        listeners.remove(listener);
    }
}
