/*
 * Builds a bottom-aligned bar: a back button sending receiver event -100, a title that takes the
 * spare width, a play/pause toggle, then whatever the subclass's addButtons appends. The title is
 * read from the player's data source when the cover attaches and again on each data-source-set
 * event. The toggle's label follows player events. Its click pauses only when the state getter
 * reports playing, and otherwise resumes.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import playerbase.event.PlayerEventListener;
import playerbase.receiver.BaseCover;

/**
 * The play controls over the video: back (event -100), the title, play/pause, and the buttons that
 * each orientation adds. Sends -104 to switch between portrait and full screen.
 */
abstract class ControllerCover extends BaseCover {

    protected TextView titleView;
    protected TextView playButton;

    ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.BOTTOM);
        bar.addView(button(context, "返回", v -> notifyReceiverEvent(-100, null)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Width 0 with weight 1 gives the title all leftover width, while the buttons keep their
        // wrapped size.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        playButton = button(context, "暂停", v -> {
            // With no state getter this falls through to resume.
            if (getPlayerStateGetter() != null && getPlayerStateGetter().isPlaying()) {
                requestPause(null);
            } else {
                requestResume(null);
            }
        });
        bar.addView(playButton);
        // Runs after titleView and playButton are assigned, so subclasses may use them; their
        // buttons sit right of play/pause.
        addButtons(context, bar);
        return bar;
    }

    protected abstract void addButtons(Context context, LinearLayout bar);

    protected static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // Padding is in raw pixels.
        button.setPadding(16, 16, 16, 16);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        showTitle();
    }

    private void showTitle() {
        // With no getter or no data source, the title keeps its previous text.
        if (getPlayerStateGetter() != null && getPlayerStateGetter().getDataSource() != null) {
            titleView.setText(getPlayerStateGetter().getDataSource().getTitle());
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case PlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                showTitle();
                break;
            case PlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            // Completion shows the play label too, so the next tap resumes.
            case PlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                playButton.setText("播放");
                break;
            case PlayerEventListener.PLAYER_EVENT_ON_START:
            case PlayerEventListener.PLAYER_EVENT_ON_RESUME:
            // Prepared counts as playing for the label, even before playback is confirmed.
            case PlayerEventListener.PLAYER_EVENT_ON_PREPARED:
                playButton.setText("暂停");
                break;
            default:
                break;
        }
    }
}
