/*
 * A playerbase cover whose view is a hidden replay label. It appears when the player reports play
 * complete and disappears when a new data source is set. Every change of visibility also writes
 * complete_show into the group value, so other receivers can read whether the end screen is up. A
 * tap hides the label first and then requests a retry with an empty bundle.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import playerbase.event.PlayerEventListener;
import playerbase.receiver.BaseCover;

/**
 * Shows a replay button when the lesson ends and publishes its visibility as "complete_show";
 * replay asks for the item again from the start.
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView replay = new TextView(context);
        replay.setText("重新播放");
        replay.setTextColor(Color.WHITE);
        replay.setVisibility(View.GONE);
        replay.setOnClickListener(v -> {
            // Hiding first sets complete_show to false before the retry starts playback again.
            setCompleteVisible(false);
            requestRetry(new Bundle());
        });
        return replay;
    }

    private void setCompleteVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", visible);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            setCompleteVisible(true);
        } else if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            setCompleteVisible(false);
        }
    }
}
