/*
 * A speed picker whose visibility is mirrored in the group value "video_play_speed_cover_show". It
 * hides when another cover reports itself shown. On screen lock, on a switch to portrait or on a
 * tap on the background, it removes itself from the group under the tag "video_speed_cover". The
 * option highlight is tracked in selectedView and is synced to the player's current speed on
 * attach.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import databinding.SpeedBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.state.PlaybackSpeeds;

import com.lorlanex.android.playercontroller.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import playerbase.receiver.BaseCover;
import playerbase.receiver.BaseReceiverGroup;
import playerbase.event.BundlePool;

/**
 * Five-option speed picker backed by PlaybackSpeeds indices 0..4. It writes the chosen speed and
 * its label through getGroupValue().
 */
public class SpeedCover extends BaseCover {

    /**
     * Created in onCreateCoverView; selectSpeedOption dereferences it, so it must run only after
     * the view exists.
     */
    SpeedBinding binding;
    /**
     * The single option currently marked selected. Both the click handler and selectSpeedOption
     * unmark it before marking another one.
     */
    private View selectedView;
    /**
     * Each listed key carries a Boolean that handleReceiverEvent casts directly.
     */
    private BaseReceiverGroup.ValueListener eventListener = new BaseReceiverGroup.ValueListener() {
        @Override
        public String[] getFilterKeys() {
            return new String[]{"complete_show",
                    "network_cover_show", "video_play_list_cover_show", "video_definition_cover_show", "screen_lock", "isLandscape"};
        }

        @Override
        public void onValueUpdate(String event, Object data) {
            handleReceiverEvent(event, data);
        }
    };

    public SpeedCover(Context context) {
        super(context);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // A false flag leaves the visibility unchanged.
        if (getGroupValue().getBoolean("video_play_speed_cover_show")) {
            setSpeedCoverVisible(true);
        }
        // Marks the option equal to getPlayerStateGetter().getSpeed().
        selectSpeedOption(getPlayerStateGetter().getSpeed());
    }

    @Override
    protected View onCreateCoverView(Context context) {
        binding = SpeedBinding.inflate(LayoutInflater.from(context));
        binding.speedOption0.setText(PlaybackSpeeds.speedLabels[0]);
        binding.speedOption1.setText(PlaybackSpeeds.speedLabels[1]);
        binding.speedOption2.setText(PlaybackSpeeds.speedLabels[2]);
        binding.speedOption3.setText(PlaybackSpeeds.speedLabels[3]);
        binding.speedOption4.setText(PlaybackSpeeds.speedLabels[4]);
        // Marks the tapped option, unmarks the previous one and saves that option's speed and
        // label; it does not hide the cover. For example, tapping speed_option_3 writes speeds[3]
        // and speedLabels[3]. An unmatched id would fall back to index 1.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                v.setSelected(true); // 选中目标
                if (selectedView != null && selectedView != v) {
                    selectedView.setSelected(false);
                }
                selectedView = v;
                float speed = PlaybackSpeeds.speeds[1];
                String speedText = PlaybackSpeeds.speedLabels[1];
                int id = v.getId();
                if (id == R.id.speed_option_0) {
                    speed = PlaybackSpeeds.speeds[0];
                    speedText = PlaybackSpeeds.speedLabels[0];
                } else if (id == R.id.speed_option_1) {
                    speed = PlaybackSpeeds.speeds[1];
                    speedText = PlaybackSpeeds.speedLabels[1];
                } else if (id == R.id.speed_option_2) {
                    speed = PlaybackSpeeds.speeds[2];
                    speedText = PlaybackSpeeds.speedLabels[2];
                } else if (id == R.id.speed_option_3) {
                    speed = PlaybackSpeeds.speeds[3];
                    speedText = PlaybackSpeeds.speedLabels[3];
                } else if (id == R.id.speed_option_4) {
                    speed = PlaybackSpeeds.speeds[4];
                    speedText = PlaybackSpeeds.speedLabels[4];
                }
                savePlaySpeed(speed, speedText);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        binding.speedOption0.setOnClickListener(clickListener);
        binding.speedOption1.setOnClickListener(clickListener);
        binding.speedOption2.setOnClickListener(clickListener);
        binding.speedOption3.setOnClickListener(clickListener);
        binding.speedOption4.setOnClickListener(clickListener);
        binding.getRoot().setOnClickListener(this::onDismissClick);
        return binding.getRoot();
    }

    /**
     * A true value from any of the four "show" flags hides this cover and writes its flag false,
     * while false values are ignored. A true "screen_lock" or a false "isLandscape" removes the
     * cover from the group entirely. Removal only works if the cover was added under the tag
     * "video_speed_cover".
     */
    protected void handleReceiverEvent(String event, Object data) {
        if (event.equals("complete_show")
                || event.equals("network_cover_show")
                || event.equals("video_play_list_cover_show")
                || event.equals("video_definition_cover_show")) {
            boolean show = (boolean) data;
            if (show) {
                setSpeedCoverVisible(false);
            }
        } else if ("screen_lock".equals(event)) {
            boolean screenLock = (boolean) data;
            if (screenLock) {
                CoverManager.removeCover(getGroup(), "video_speed_cover");
                getGroupValue().putBoolean("video_play_speed_cover_show", false);
            }
        } else if (event.equals("isLandscape")) {
            if (!(boolean) data) {//从横屏过渡到竖屏播放
                CoverManager.removeCover(getGroup(), "video_speed_cover");
                getGroupValue().putBoolean("video_play_speed_cover_show", false);
            }
        }
    }

    /**
     * Keeps the view and its group flag in step so that other listeners see the change.
     */
    private void setSpeedCoverVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("video_play_speed_cover_show", visible);
    }

    /**
     * Option clicks are handled by their own listeners, so only taps elsewhere on the root reach
     * here. They remove the cover rather than hide it.
     */
    @SensorsDataInstrumented
    private void onDismissClick(View v) {
        CoverManager.removeCover(getGroup(), "video_speed_cover");
        getGroupValue().putBoolean("video_play_speed_cover_show", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setSpeedCoverVisible(false);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        getGroupValue().addListener(eventListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().removeListener(eventListener);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(21);
    }

    /**
     * Writes the numeric speed and its label together; both are skipped when there is no group
     * value store.
     */
    protected void savePlaySpeed(float playSpeed, String strPlaySpeed) {
        if (null != getGroupValue()) {
            getGroupValue().putFloat("video_play_speed", playSpeed);
            getGroupValue().putString("video_play_speed_string", strPlaySpeed);
        }
    }

    /**
     * Matching uses exact float equality against the five table entries. If none matches,
     * selectedView still points at the previous option, which is re-marked at the end, so the
     * highlight does not change. With no previous selection, nothing is marked.
     */
    public void selectSpeedOption(float speed) {
        if (selectedView != null) selectedView.setSelected(false);

        float[] speeds = PlaybackSpeeds.speeds;
        if (speed == speeds[0]) {
            selectedView = binding.speedOption0;
        } else if (speed == speeds[1]) {
            selectedView = binding.speedOption1;
        } else if (speed == speeds[2]) {
            selectedView = binding.speedOption2;
        } else if (speed == speeds[3]) {
            selectedView = binding.speedOption3;
        } else if (speed == speeds[4]) {
            selectedView = binding.speedOption4;
        }

        if (selectedView != null) {
            selectedView.setSelected(true);
        }
    }
}
