/*
 * Stand-in for the live SDK's media service listener adapter (not served): ignores every report.
 */
package com.zaltenex.edu.service.media;

public class MediaListenerAdapter implements MediaListener {
    @Override
    public void onSignalLevel(long uid, int txQuality, int rxQuality) {
    }
}
