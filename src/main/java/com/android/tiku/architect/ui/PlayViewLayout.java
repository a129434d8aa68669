/*
 * A compact audio player: a play button, a progress bar and a duration label, driven through the
 * PlaySoundHelper singleton with the URL given by setPlayUrl. A click either starts web playback
 * or stops it. Starting registers the buffering and completion listeners, starts the playing
 * animation and schedules progressUpdater once a second. Stopping restores the idle animation,
 * zeroes both progress values and removes the updater. Playback state is read from the helper's
 * isPlaying(), not kept in this view. Detaching from the window and stopPlayback() both stop the
 * helper and cancel the updater.
 */
package com.android.tiku.architect.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.helper.PlaySoundHelper;
import com.android.tiku.architect.utils.local_log.LocalLog;
import com.google.zxing.client.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 文件名：PlayViewLayout
 * 描述：显示播放动效，
 */
public class PlayViewLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Empty until setPlayUrl is called. While empty, a click only logs an error, and
     * onDetachedFromWindow does not touch the helper.
     */
    private String playUrl = "";

    private ImageView playButton;
    private ProgressBar progressBar;
    private TextView durationView;

    /**
     * Below 100 percent, each update loads a new playing animation onto the button and starts it.
     * At 100 it switches to the idle animation, fills the secondary progress and shows the total
     * duration.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            if (percent < 100) {
                preparePlayingAnimation(playButton).start();

                LogUtils.d(this,"curr="+mediaPlayer.getCurrentPosition()+", percent="+percent);
                // Secondary progress follows buffering only while the position is still 0, so the
                // buffered bar freezes once playback has advanced.
                if (mediaPlayer.getCurrentPosition()==0) {
                    progressBar.setSecondaryProgress(percent);
                }
            } else {
                prepareIdleAnimation(playButton).start();
                progressBar.setSecondaryProgress(percent);

                // percent=100时，设置当前播放url的时长
                durationView.setText(mediaPlayer.getDuration()/1000+"″");
                durationView.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Cancelling the updater here matters because progressUpdater reschedules itself; without this
     * it would keep polling the helper after the clip ends.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            prepareIdleAnimation(playButton).stop();
            handler.removeCallbacks(progressUpdater);
            LogUtils.d("playViewLayout onCompletion");
        }
    };

    /**
     * The callback consumes every Message and does nothing with it. The handler exists so
     * progressUpdater can be posted and removed on the Looper of the thread that built this view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return true;
        }
    });


    /**
     * Reposts itself before doing any work, so it fires every 1000 ms until removeCallbacks is
     * called. Each run copies the helper's position and total duration into the bar, e.g. pos
     * 30000 with duration 65400 fills it to about 46 percent.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(progressUpdater, 1000);
            if (progressBar!=null) {
                long pos = PlaySoundHelper.getInstance().getCurrentPosition();
                long duration = PlaySoundHelper.getInstance().getTotalDuration();

                progressBar.setProgress((int) pos);
                progressBar.setMax((int) duration);
                LogUtils.d(this,"pos="+pos+", duration="+duration);
            }
        }
    };

    /**
     * Each constructor calls the matching super and then initViews, so the child views exist
     * whichever constructor layout inflation uses.
     */
    public PlayViewLayout(Context context) {
        super(context);
        initViews();
    }

    public PlayViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlayViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the inflated children its own, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_play, this, true);
        playButton = (ImageView) findViewById(R.id.iv_play);
        progressBar = (ProgressBar) findViewById(R.id.pro_player);
        durationView = (TextView) findViewById(R.id.tv_time_duration);

        playButton.setOnClickListener(this);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    /**
     * Both helpers set a fresh animation-list as the button background and return it. The cast
     * requires those drawables to be AnimationDrawables, and callers then start or stop the
     * returned object.
     */
    private AnimationDrawable prepareIdleAnimation(ImageView view) {
        view.setBackgroundResource(R.drawable.audio_play_animation);
        return (AnimationDrawable) view.getBackground();
    }

    private AnimationDrawable preparePlayingAnimation(ImageView view) {
        view.setBackgroundResource(R.drawable.playing_banner_webplayer_animation_list);
        return (AnimationDrawable) view.getBackground();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (TextUtils.isEmpty(playUrl)) {
            LocalLog.e(this, "play url is empty");
        } else {
            // A click while the helper is playing acts as stop. A click while it is idle starts
            // playFromWeb with this view's URL.
            if (PlaySoundHelper.getInstance().isPlaying()) {
                PlaySoundHelper.getInstance().stop();

                AnimationDrawable animationDrawable = prepareIdleAnimation(playButton);
                animationDrawable.stop();
                animationDrawable.setLevel(3);
                progressBar.setSecondaryProgress(0);
                progressBar.setProgress(0);

                handler.removeCallbacks(progressUpdater);
            } else {
                // Listeners are attached to the helper after the playFromWeb call; they are
                // replaced whenever another click starts playback.
                PlaySoundHelper.getInstance().playFromWeb(getContext(), playUrl);
                PlaySoundHelper.getInstance().setOnBufferingUpdateListener(bufferingListener);
                PlaySoundHelper.getInstance().setOnCompletionListener(completionListener);
                // 开始播放时才更新音频播放进度条
                handler.postDelayed(progressUpdater, 1000);

                preparePlayingAnimation(playButton).start();
            }
        }
    }

    /**
     * Removes the updater first so no queued run touches this view after it leaves the window. The
     * helper is stopped only if this view has a URL and the helper reports playing.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressUpdater);
        if (!(TextUtils.isEmpty(playUrl))) {
            if (PlaySoundHelper.getInstance().isPlaying()) {
                PlaySoundHelper.getInstance().stop();
            }
        }
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * The idle animation is set and stopped unconditionally. The progress reset and updater
     * removal happen only when the helper reports it is playing.
     */
    public void stopPlayback() {
        prepareIdleAnimation(playButton).stop();

        if (PlaySoundHelper.getInstance().isPlaying()) {
            PlaySoundHelper.getInstance().stop();

            AnimationDrawable animationDrawable = prepareIdleAnimation(playButton);
            animationDrawable.stop();
            animationDrawable.setLevel(3);
            progressBar.setSecondaryProgress(0);
            progressBar.setProgress(0);

            handler.removeCallbacks(progressUpdater);
        }
    }
}
