/*
 * Its view is a ProgressBar that starts hidden. A data-source-set event shows it. Prepared, stop,
 * play complete or any error event hides it.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import playerbase.event.PlayerEventListener;
import playerbase.receiver.BaseCover;

/** Shows a spinner from the moment a source is set until it is prepared, stopped or fails. */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Buffering events are not handled here, so the spinner does not come back during playback
        // stalls.
        if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            setCoverVisibility(View.VISIBLE);
        } else if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_PREPARED
                || eventCode == PlayerEventListener.PLAYER_EVENT_ON_STOP
                || eventCode == PlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error code hides the spinner, whatever the code.
        setCoverVisibility(View.GONE);
    }
}
