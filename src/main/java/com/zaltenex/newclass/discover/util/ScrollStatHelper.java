package com.zaltenex.newclass.discover.util;

import android.app.Activity;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Times the video article a list plays in place: a video row plays from the moment the list
 * stops on it until the list scrolls again or the page stops it. The video view itself is not in
 * the list rows here, so only the time is kept.
 */
public class ScrollStatHelper {

    private long playingArticleId = -1;
    private long playStart;
    private long playedMillis;

    public ScrollStatHelper(Activity activity) {
    }

    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            stopPlay();
        }
    }

    public void onScrolled(RecyclerView view, int dx, int dy) {
    }

    /** The time in ms that the article's video has played in the list, 0 if it has not. */
    public long getPlayedDuration(long articleId) {
        if (articleId != playingArticleId) {
            return 0;
        }
        return playStart > 0 ? playedMillis + SystemClock.elapsedRealtime() - playStart : playedMillis;
    }

    public void stopPlay() {
        if (playStart > 0) {
            playedMillis += SystemClock.elapsedRealtime() - playStart;
            playStart = 0;
        }
    }
}
