/*
 * Builds a course video controller on top of CommonVideoController. It inflates portrait,
 * landscape and locked control layouts, keeps the shared seekBar field pointed at whichever of
 * three seek bars fits the current mode, and routes button clicks to the player, the playlist or
 * an OnEventListener. Playback goes through setPlayVideoPath: it reads the current playlist item,
 * checks the mobile-data permission, loads the URL for the saved definition and reapplies the
 * saved speed and definition labels. A right-side panel holds speed, definition and playlist views
 * that are built on first use and share one visibility switch. A QR image appears once playback
 * reaches 25 seconds and is hidden by a countdown, and handler message 6 asks the listener for a
 * refresh every five minutes while connected.
 */
package com.zaltenex.newclass.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BasePlayListItem;
import base.SimplePlayListItem;
import base.VideoPlayer;
import base.AbstractVideoPlayer;
import base.PlayList;

import com.bumptech.glide.Glide;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.CommonVideoController;
import com.lorlanex.android.playercontroller.CourseVideoDefinitionView;
import com.lorlanex.android.playercontroller.CourseVideoPlaySpeedView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import com.lorlanex.android.platform.utils.NetworkUtils;
import prefs.PlayerPrefs;
import res.R;
import session.UserSession;

/**
 * Implements View.OnClickListener so that one onClick handles every button it wires, choosing the
 * branch by view id.
 */
public class VideoMediaController extends CommonVideoController implements View.OnClickListener {
    private static final String TAG = "MediaController";
    /**
     * Player view taken from the superclass in the constructor. All rate, path, position and
     * play-state calls go through it, and several getters fall back to 0, false or null when it is
     * null.
     */
    private VideoPlayer playerWrapper;


    /**
     * Holds the error, retry and network-error overlays, which are inflated into it lazily. Hiding
     * it through setContentViewVisible(false) also hides all three.
     */
    private RelativeLayout contentLayout;
    /**
     * 右侧面板区域（倍速、清晰度、播放列表）
     */

    private RelativeLayout rightLayout;
    /**
     * Receives the lock check box, which is added in code by initLockCheckBox rather than from a
     * layout.
     */
    private RelativeLayout lockedRightLayout;

    /**
     * initViews inflates two children into it: child 0 becomes landscapeControlsB and child 1
     * becomes portraitControlsA.
     */
    private RelativeLayout bottomLayout;
    private LinearLayout topLayout;


    /**
     * 错误提示
     */
    private View errorView;

    /**
     * 重试页面
     */

    private View retryView;
    /**
     * 网络错误层
     */
    private View networkErrorView;

    /**
     * 播放列表按钮
     */
    private View playListButtonView;
    /**
     * 播放列表区域
     */
    private View playListPanelView;

    private RelativeLayout controlsLayout;

    private View speedPanelView;

    private TextView speedText;

    private View definitionPanelView;
    private TextView definitionText;
    /**
     * 开始播放按钮
     */
    private ImageView playButtonPortrait;

    private ImageView playButtonLandscape;

    private ImageView replayButtonLandscape;
    /**
     * 重播按钮
     */
    private ImageView replayButtonPortrait;

    /**
     * 播放下一个视频按钮
     */

    private ImageView nextButton;


    private TextView portraitTotalTime;

    private TextView portraitCurrentTime;

    private TextView landscapeTotalTime;
    private TextView landscapeCurrentTime;

    private CourseVideoDefinitionView definitionView;
    private View landscapeControlsB;
    private View portraitControlsA;
    private View lockedControlsView;


    private SeekBar portraitSeekBar;
    private SeekBar landscapeSeekBar;
    /**
     * Seek bar for locked mode; it becomes the active seekBar while the lock box is checked.
     */
    private SeekBar lockedSeekBar;
    private View lockedTopView;
    private View lockedBottomView;

    /**
     * Created in code; its checked state is the lock state that isLocked reads, and changing it
     * runs the lock listener.
     */
    private CheckBox lockCheckBox;

    private View settingsView;
    private ImageView qrCodeImageView;


    private View backButtonContainer;

    /**
     * 横竖屏切换
     */
    private View backButtonView;


    private View unusedView;

    /**
     * Wall-clock milliseconds of the last setPlayVideoPath call that got past the mobile-network
     * check; it stays 0 until then.
     */
    private long startPlayTime;
    private PlayList<BasePlayListItem> playList;
    private TextView titleText;

    /**
     * Receives clicks on the float button; while it is null those clicks do nothing beyond
     * tracking.
     */
    private View.OnClickListener seeMoreClickListener;

    /**
     * Slides in through showFloatButton. It is set GONE only at the end of slideOutAnimation2.
     */
    private Button floatButton;

    /**
     * Set by setQrCodeImageUrl; while it is empty or null, getPlayerPosition never shows the QR
     * image.
     */
    private String qrCodeImageUrl;

    /**
     * Starts counting when the QR image appears. It is kept after it finishes, so
     * setRightViewVisible also checks qrCodeExpired before showing the image again.
     */
    private CountDownTimer qrCodeTimer;
    /**
     * Set to false when a countdown starts and to true when it ends.
     */
    private boolean qrCodeExpired;
    /**
     * 20 × 1000 + 1 = 20 001 ms, the full length of the QR countdown before onFinish hides the
     * image.
     */
    private static final long QR_CODE_COUNTDOWN_MS = 20 * 1000 + 1;
    /**
     * Compared with the whole-second part of the playback position, so any position from 25 000 to
     * 25 999 ms matches.
     */
    private static final int PLAY_TRIGGER_SECONDS = 25;
    /**
     * Key under which the QR show count is read from and written to PlayerPrefs.
     */
    private int playTypeCounter;
    /**
     * 在播放开始后25秒展示
     */
    private boolean qrCodePending;

    public VideoMediaController(Context context) {
        this(context, null);
    }

    /**
     * The steps run in a fixed order. lockedRightLayout must be found before initLockCheckBox adds
     * the box to it. playerWrapper and speedText must exist before updateSpeedText applies the
     * saved rate. bottomLayout must be found before initAnimations builds its animators.
     */
    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored for the helpers below, which use it rather than getContext().
        this.context2 = context;
        playList = new PlayList<>();
        topLayout = (LinearLayout) findViewById(R.id.videoViewTopBar);
        bottomLayout = (RelativeLayout) findViewById(R.id.videoViewbottomBar);

        controlsLayout = (RelativeLayout) findViewById(R.id.videoViewInnerControls);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content_view);
        lockedRightLayout = (RelativeLayout) findViewById(R.id.layout_right_panel_locked);

        initLockCheckBox();

        rightLayout = (RelativeLayout) findViewById(R.id.layout_right_panel);
        qrCodeImageView = (ImageView) findViewById(R.id.iv_qr_code);

        // Fetched before updateSpeedText, which sets the saved rate on it.
        playerWrapper = super.getCommonVideoView();

        floatButton = (Button) findViewById(R.id.btn_float);
        floatButton.setOnClickListener(this);

        initViews();

        updateSpeedText();
        updateDefinitionText();


        initAnimations();
    }

    /**
     * Clears the previous drawable before Glide loads the URL, so an old picture does not linger
     * while the new one loads. It then replaces any running countdown with a new one; when that
     * countdown ends, qrCodeExpired turns true and the image is hidden.
     */
    private void showQrCodeImage() {
        Log.d(TAG, "showQrCodeImage: ");
        qrCodeImageView.setImageDrawable(null);
        qrCodeImageView.setVisibility(View.VISIBLE);

        Glide.with(getContext()).load(qrCodeImageUrl).into(qrCodeImageView);
        // Cancelling first leaves only one timer alive, so an earlier countdown cannot hide the
        // newly shown image early.
        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
            qrCodeTimer = null;
        }

        qrCodeTimer = new CountDownTimer(QR_CODE_COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                qrCodeExpired = true;
                hideQrCodeView();

            }
        };

        // Reset before the start, so a finished earlier countdown does not stop
        // setRightViewVisible(false) from showing this image again.
        qrCodeExpired = false;
        qrCodeTimer.start();
    }

    /**
     * Builds the lock toggle in code. Checking or unchecking it first tells eventListener and then
     * switches the seek bar and control layouts through setBottomLayoutByLockState.
     */
    private void initLockCheckBox() {
        lockCheckBox = new CheckBox(context2);

        lockCheckBox.setChecked(false);

        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (eventListener != null) {
                    eventListener.onLockStateChanged(isChecked);

                }
                setBottomLayoutByLockState(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // A transparent button drawable removes the standard box, so only the selector background
        // shows the lock state.
        lockCheckBox.setButtonDrawable(new ColorDrawable(0));
        lockCheckBox.setBackground(context2.getResources().getDrawable(R.drawable.selector_locked));

        // addView gives the child the RelativeLayout.LayoutParams of its parent, which makes the
        // cast below valid. Those params are then changed and set back.
        lockedRightLayout.addView(lockCheckBox);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lockCheckBox.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 25 dp margin is converted to pixels for the current screen density.
        params.rightMargin = DensityUtils.dp2px(context2, 25.0F);
        lockCheckBox.setLayoutParams(params);
    }

    /**
     * Returns early when the image is already GONE or INVISIBLE, so repeated calls do not replay
     * the hide animation. Otherwise it animates and sets the image GONE.
     */
    private void hideQrCodeView() {
        if (qrCodeImageView.getVisibility() == View.GONE || qrCodeImageView.getVisibility() == View.INVISIBLE) {
            return;
        }

        Animation hideQrCodeAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_hide_qr_code);
        qrCodeImageView.setAnimation(hideQrCodeAnimation);
        hideQrCodeAnimation.start();

        qrCodeImageView.setVisibility(View.GONE);
    }

    /**
     * Has no visibility check, unlike hideQrCodeView, so every call runs the show animation again.
     */
    private void showQrCodeView() {
        Animation showQrCodeAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_show_qr_code);
        qrCodeImageView.setAnimation(showQrCodeAnimation);
        showQrCodeAnimation.start();

        qrCodeImageView.setVisibility(View.VISIBLE);

    }


    /**
     * 获取视频类型：1 本地，2 网络
     */
    private int getPlayType(String path) {
        // Empty or null paths and any path starting with "http" (which includes "https") count as
        // 2, network. Anything else, such as "/sdcard/a.mp4", counts as 1, local.
        int playType;
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            playType = 2;
        } else {
            playType = 1;
        }

        return playType;
    }

    private Context context2;

    /**
     * Built in initAnimations from bottomLayout with 500L passed in; showControls and animateHide
     * start them.
     */
    private ObjectAnimator bottomShowAnimator;
    private ObjectAnimator bottomHideAnimator;

    /**
     * Copies the durations of the superclass slide animations onto the left/right slides used for
     * the float button, so both move at the same speed. Only the slide-out animation gets
     * animationListener2, which hides the button when it ends.
     */
    private void initAnimations() {
        slideInAnimation2 = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        slideInAnimation2.setDuration(slideInAnimation.getDuration());

        slideOutAnimation2 = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        slideOutAnimation2.setAnimationListener(animationListener2);
        slideOutAnimation2.setDuration(slideOutAnimation.getDuration());

        bottomShowAnimator = io.vov.vitamio.utils.a_2.c(context2, bottomLayout, 500L);
        bottomHideAnimator = io.vov.vitamio.utils.a_2.e(context2, bottomLayout, 500L);
    }

    /**
     * Turns the saved speed index into a rate and a label through
     * BaseVideoPlaySpeedView.getSpeedInfo, sets the rate on the player and shows the label.
     * setPlayVideoPath calls it again after each new path, so the speed carries over a reload.
     */
    private void updateSpeedText() {
        int rateConfig = PlayerPrefs.getSpeedIndex(context2);

        Pair<Float, String> result = BaseVideoPlaySpeedView.getSpeedInfo(rateConfig);
        String label = result.second;
        Float rate = result.first;

        playerWrapper.setRate(rate);
        speedText.setText(label);
    }

    /**
     * Shows the label for the saved definition; a saved value outside 1–3 leaves the text as it
     * was.
     */
    private void updateDefinitionText() {
        int currentPlayDefinition = PlayerPrefs.getDefinition(context2);
        setCurrentPlayDefinitionViewText(currentPlayDefinition);
    }


    /**
     * 初始化普通布局控件
     */
    private void initViews() {
        // Inflation order matters: bottomLayout gets the locked layout first and the unlocked one
        // second, and the child indexes read below depend on that order.
        LayoutInflater.from(context2).inflate(R.layout.course_media_controller_top, topLayout, true);
        LayoutInflater.from(context2).inflate(R.layout.course_media_controller_bottom_locked, bottomLayout, true);
        LayoutInflater.from(context2).inflate(R.layout.course_media_controller_bottom_unlocked, bottomLayout, true);
        LayoutInflater.from(context2).inflate(R.layout.course_media_controller_bottom_play_locked, controlsLayout, true);

        // Child 0 of controlsLayout is taken as the container of the locked controls.
        lockedControlsView = controlsLayout.getChildAt(0);
        lockedSeekBar = (SeekBar) controlsLayout.findViewById(R.id.videoViewMiniSeekBar);
        lockedSeekBar.setPadding(0, 0, 0, 0);
        lockedSeekBar.setOnSeekBarChangeListener(seekBarListener);


        // The two children are assigned only when exactly two exist; otherwise landscapeControlsB
        // and portraitControlsA stay null.
        if (bottomLayout.getChildCount() == 2) {
            landscapeControlsB = bottomLayout.getChildAt(0);
            portraitControlsA = bottomLayout.getChildAt(1);
        }

        backButtonContainer = findViewById(R.id.video_back_layout);
        settingsView = findViewById(R.id.videoView_more);
        titleText = (TextView) findViewById(R.id.media_title);
        backButtonView = findViewById(R.id.videoView_back);

        {
            // The same seekBarListener serves all three seek bars, so a drag on any of them
            // reaches one handler.
            portraitSeekBar = (SeekBar) findViewById(R.id.videoViewPlayProgress);
            portraitSeekBar.setPadding(0, 0, 0, 0);
            portraitSeekBar.setOnSeekBarChangeListener(seekBarListener);

            landscapeSeekBar = (SeekBar) findViewById(R.id.videoViewPlayProgress_2);
            landscapeSeekBar.setPadding(0, 0, 0, 0);
            landscapeSeekBar.setOnSeekBarChangeListener(seekBarListener);


            landscapeCurrentTime = (TextView) findViewById(R.id.videoViewPlayTimeCur);
            landscapeTotalTime = (TextView) findViewById(R.id.videoViewPlayTimeAll);
            portraitTotalTime = (TextView) findViewById(R.id.videoViewPlayTimeAll_2);
            portraitCurrentTime = (TextView) findViewById(R.id.videoViewPlayTimeCur_2);


            speedText = (TextView) findViewById(R.id.tv_speed);
            definitionText = (TextView) findViewById(R.id.tv_definition);

            playListButtonView = findViewById(R.id.videoView_playlist);
            playButtonPortrait = (ImageView) findViewById(R.id.iv_play_pause_2);
            playButtonLandscape = (ImageView) findViewById(R.id.iv_play_pause);
            nextButton = (ImageView) findViewById(R.id.iv_play_next_2);
            replayButtonLandscape = (ImageView) findViewById(R.id.iv_video_replay);
            replayButtonPortrait = (ImageView) findViewById(R.id.videoViewFullScreen_2);

        }



        {
            // This second lookup searches only inside lockedControlsView rather than the whole
            // controlsLayout.
            lockedSeekBar = (SeekBar) lockedControlsView.findViewById(R.id.videoViewMiniSeekBar);

            lockedTopView = findViewById(com.lorlanex.android.playercontroller.R.id.lockedTopView);
            lockedBottomView = findViewById(com.lorlanex.android.playercontroller.R.id.lockedBottomView);

        }

        // setMediaControllerOrientation(false) shows the portrait controls and sets seekBar to
        // landscapeSeekBar. The check below then replaces that choice using the configuration at
        // construction time: portraitSeekBar in landscape, landscapeSeekBar otherwise.
        setMediaControllerOrientation(false);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            seekBar = portraitSeekBar;
        } else {
            seekBar = landscapeSeekBar;
        }

        backButtonView.setOnClickListener(this);
        speedText.setOnClickListener(this);
        definitionText.setOnClickListener(this);
        playListButtonView.setOnClickListener(this);
        playButtonPortrait.setOnClickListener(this);
        playButtonLandscape.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        replayButtonLandscape.setOnClickListener(this);
        replayButtonPortrait.setOnClickListener(this);

        // Both bars start hidden; showControls makes them visible.
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        backButtonContainer.setOnClickListener(this);
    }

    /**
     * 检查当前是否有其他界面覆盖在视频上
     *
     * @return true: 有其他界面遮罩; false: 无界面遮罩
     */
    private boolean isAnyOverlayVisible() {
        // An overlay counts only after it has been inflated, so a null view is treated as not
        // shown.
        return (errorView != null && errorView.getVisibility() == View.VISIBLE) ||
                (retryView != null && retryView.getVisibility() == View.VISIBLE) ||
                (networkErrorView != null && networkErrorView.getVisibility() == View.VISIBLE);
    }

    /**
     * update lock state related view
     */
    private void setBottomLayoutByLockState(boolean isLocked) {
        // Locking points seekBar at lockedSeekBar, hides the normal controls and shows the locked
        // strip. Unlocking points it at portraitSeekBar, hides the strip and calls lockAndHide. It
        // is reached through the lock box listener, so it runs only when the checked state
        // actually changes.
        if (isLocked) {
            locked = true;
            seekBar = lockedSeekBar;

            hideControls();
            lockedControlsView.setVisibility(View.VISIBLE);
        } else {
            locked = false;
            seekBar = portraitSeekBar;

            lockedControlsView.setVisibility(View.INVISIBLE);

            lockAndHide();
        }
    }

    /**
     * 更新当前播放项清晰度
     */

    private void setCurrentPlayDefinitionViewText(int definition) {
        // Maps 1, 2 and 3 to three quality labels. Any other value, such as 0, leaves the previous
        // label in place.
        switch (definition) {
            case 1:
                definitionText.setText("超清");
                break;
            case 2:
                definitionText.setText("高清");
                break;
            case 3:
                definitionText.setText("标清");
                break;
        }
    }

    /**
     * 设置重播界面对应按钮显隐逻辑
     */

    private void setReplayViewVisible(boolean endOfPlay) {
        // End of playback swaps both play buttons for replay buttons, and any other call restores
        // the play buttons. Portrait buttons use INVISIBLE and keep their space, while landscape
        // buttons use GONE.
        if (endOfPlay) {
            replayButtonPortrait.setVisibility(View.VISIBLE);
            playButtonPortrait.setVisibility(View.INVISIBLE);

            replayButtonLandscape.setVisibility(View.VISIBLE);
            playButtonLandscape.setVisibility(View.GONE);
        } else {
            playButtonPortrait.setVisibility(View.VISIBLE);
            replayButtonPortrait.setVisibility(View.INVISIBLE);

            playButtonLandscape.setVisibility(View.VISIBLE);
            replayButtonLandscape.setVisibility(View.GONE);
        }
    }

    // 设置播放锁定

    private void setVideoLockState(boolean isLocked) {
        // setChecked fires the box listener only when the value changes, so passing the current
        // state has no further effect.
        if (lockCheckBox != null) {
            lockCheckBox.setChecked(isLocked);
        }
    }

    /**
     * 顺序播放下一个视频
     */

    private void playNextItem() {
        // The result of next() decides the case. Null shows one toast. An invalid item shows
        // another toast and stops without loading. Otherwise the listener hears the new index
        // before onPlaySwitch and setPlayVideoPath(true) load the item.
        SimplePlayListItem item = playList.next();
        if (item != null) {
            boolean valid = item.isValid();
            if (!valid) {
                ToastUtils2.showShort(getContext(), "下一讲视频资源异常！");
                return;
            }

            if (eventListener != null) {
                eventListener.onPlayItemChanged(playList.getIndex());
            }

            onPlaySwitch();
            setPlayVideoPath(true);
        } else {
            ToastUtils2.showShort(getContext(), "当前已是最后一讲！");
        }
    }


    private Animation slideInAnimation2;

    private Animation slideOutAnimation2;
    /**
     * Finishes the float button slide-out by setting the button GONE, because hideFloatButton only
     * starts the animation.
     */
    private Animation.AnimationListener animationListener2 = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            floatButton.setVisibility(View.GONE);
        }
    };

    /**
     * Pause and resume are ignored while an error, retry or network overlay is visible. Otherwise
     * the icons are synced to the player state after the toggle.
     */
    @Override
    protected void doPauseResume() {
        if (!isAnyOverlayVisible()) {
            super.doPauseResume();
            setPlayStatus(playerWrapper.isPlaying());
        }
    }

    /**
     * Hiding also hides the three overlays, so isAnyOverlayVisible returns false afterwards and
     * taps and pause/resume work again. Showing leaves the visibility of each overlay as it was.
     */
    protected void setContentViewVisible(boolean visible) {
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE);


        } else {
            contentLayout.setVisibility(View.GONE);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }
            if (networkErrorView != null) {
                networkErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the overlay container visible without changing which overlay, if any, is showing.
     */
    public void showContentView() {
        BasePlayListItem currentPlayListItem = getCurrentPlayListItem();
        setContentViewVisible(true);
    }

    /**
     * Pauses playback and shows the mobile-network notice. The view and its listeners are created
     * on the first call only and reused after that.
     */
    public void showPlayErrorLayout() {
        pauseIfPlaying();

        resetTips();

        if (networkErrorView == null) {
            LayoutInflater.from(context2).inflate(R.layout.playerview_network_error, contentLayout, true);
            networkErrorView = contentLayout.findViewById(R.id.layout_network_error);
            // Setting a click listener makes the layer clickable, so taps on it are consumed here
            // instead of reaching the controls beneath. The handler only records the click.
            networkErrorView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            contentLayout.findViewById(R.id.tv_continue_play).setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Stores permission to play over mobile data before reloading;
                    // setPlayVideoPath reads that flag in its network check.
                    UserSession.getInstance().setMobilePlayAllowed(context2, true);
                    setPlayVideoPath(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        networkErrorView.setVisibility(View.VISIBLE);
        setContentViewVisible(true);

    }

    /**
     * Shows the retry layer. On the first call the freshly inflated layer keeps the visibility its
     * layout gives it; on later calls it is set to VISIBLE again.
     */
    public void showBackButtonError() {
        resetTips();

        if (retryView == null) {
            LayoutInflater.from(context2).inflate(R.layout.playerview_retry, contentLayout, true);
            retryView = contentLayout.findViewById(R.id.layout_retry);
            contentLayout.findViewById(R.id.iv_retry).setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The reload starts only when a network is connected; otherwise a toast
                    // appears and the retry layer stays.
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        setPlayVideoPath(true);
                    } else {
                        ToastUtils2.showShort(getContext(), "当前无网络！");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            retryView.setVisibility(View.VISIBLE);
        }
        setContentViewVisible(true);
    }


    // 播放notify相关事件
    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setOnCastViewClickListener(OnCastViewClickListener castViewClickListener) {
        this.castViewClickListener = castViewClickListener;
    }

    /**
     * After a seek, the play buttons replace the replay buttons and unlockControls is called.
     */
    @Override
    protected void onSeekFinished() {
        setReplayViewVisible(false);
        unlockControls();
    }


    /**
     * The current time goes only to the label of the current orientation, so the other label keeps
     * its older text until a tick arrives after rotation.
     */
    @Override
    protected void onProgressTick(long progress) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeCurrentTime.setText(io.vov.vitamio.utils.h_2.c(progress));
        } else {
            portraitCurrentTime.setText(io.vov.vitamio.utils.h_2.c(progress));
        }


    }

    /**
     * Uses the same orientation split as onProgressTick: only the label of the current orientation
     * gets the total time.
     */
    @Override
    protected void onDurationChanged(long duration) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeTotalTime.setText(io.vov.vitamio.utils.h_2.c(duration));
        } else {
            portraitTotalTime.setText(io.vov.vitamio.utils.h_2.c(duration));
        }
    }

    /**
     * The top bar slides in with the superclass animation, while the bottom bar uses
     * bottomShowAnimator.
     */
    @Override
    protected void showControls() {
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);

        topBar.startAnimation(slideInAnimation);
        bottomShowAnimator.start();


    }

    /**
     * Only starts the hide animations; no visibility is changed here.
     */
    @Override
    protected void animateHide() {
        topBar.startAnimation(slideOutAnimation);
        bottomHideAnimator.start();

    }

    /**
     * Empty hook called before a new path is loaded after a playlist, next-item or definition
     * change; a subclass can override it.
     */
    public void onPlaySwitch() {
    }

    /**
     * Same rule as getPlayType: true only for a non-empty path that does not start with "http".
     */
    public boolean isLocalPath(String path) {
        return !(TextUtils.isEmpty(path) || path.startsWith("http"));
    }

    @Override
    public void hideControls() {
        super.hideControls();
    }


    /**
     * False when the box is missing or unchecked.
     */
    public boolean isLocked() {
        return lockCheckBox != null && lockCheckBox.isChecked();
    }


    /**
     * 设置是否展示播放列表按钮
     */
    public void setVideoPlayListView(boolean isShow) {
        if (isShow) {
            playListButtonView.setVisibility(View.VISIBLE);
        } else {
            playListButtonView.setVisibility(View.GONE);

        }
    }


    /**
     * 投屏，全屏等等事件回调接口
     */
    public interface OnEventListener {
        void onScreenToggle();

        void onBackClick();

        void onRefreshRequested();

        void onItemSelected(int position);

        void onPlayItemChanged(int position);

        void onLockStateChanged(boolean locked);

        void onSignalExpired();
    }

    /**
     * 投屏点击回调接口
     */
    public interface OnCastViewClickListener {
        void onCastViewClick(View v);
    }

    /**
     * Public, so other code can set it directly; every call site in this class checks it for null
     * first.
     */
    public OnEventListener eventListener;
    private OnCastViewClickListener castViewClickListener;

    /**
     * Shows the container whose click reaches castViewClickListener in onClick.
     */
    public void showBackButton() {
        backButtonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Queues message 6 to run in 300 000 ms (5 minutes). It does nothing if one is already queued
     * or no network is connected, so repeated calls do not queue a second message.
     */
    public void startRefreshTimer() {
        if (handler != null && !handler.hasMessages(6) && NetworkUtils.isNetworkConnected(context2)) {
            handler.sendSignalMessageDelayed(handler.obtainMessage(6), 300000L);
        }
    }

    /**
     * Shows the replay buttons, clears the lock through the box listener, then calls lockAndHide.
     */
    public void resetPlayer() {
        setReplayViewVisible(true);

        setVideoLockState(false);
        lockAndHide();
    }

    /**
     * Plays the slide-in animation and shows the float button; floatButtonVisible records the
     * request.
     */
    public void showFloatButton() {
        floatButtonVisible = true;
        floatButton.startAnimation(slideInAnimation2);
        floatButton.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏悬浮按钮
     */
    public void hideFloatButton() {
        // Skips the animation when the button is not visible, since there is nothing to slide out.
        floatButtonVisible = false;
        if (floatButton.getVisibility() == View.VISIBLE) {
            floatButton.startAnimation(slideOutAnimation2);
        }
    }

    public void setSeeMoreClickListener(View.OnClickListener seeMoreClickListener) {
        this.seeMoreClickListener = seeMoreClickListener;
    }

    private boolean floatButtonVisible = false;

    /**
     * A single handler for every button wired in initViews and the constructor; the click is
     * tracked after whichever branch runs.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.videoView_back) {
            // In landscape the lock is cleared before the screen toggles, so the other orientation
            // starts unlocked. Otherwise the lock box is created if it is missing.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVideoLockState(false);
            } else {
                if (lockCheckBox == null) {
                    initLockCheckBox();
                }
            }

            if (eventListener != null) {
                eventListener.onScreenToggle();
            }
        } else if (id == R.id.tv_speed) {
            // Closing the right panel before reopening it hides whatever sub-panel was open, so
            // only the speed list ends up visible.
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            // The speed view is built once and kept; later taps only make it visible again.
            if (speedPanelView == null) {
                BaseVideoPlaySpeedView v1 = new CourseVideoPlaySpeedView(context2);
                // Its height is the full screen height in pixels.
                rightLayout.addView(v1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, DensityUtils.getScreenHeight(getContext())));
                v1.setOnCourseVideoSpeedItemClickListener(new BaseVideoPlaySpeedView.OnSpeedItemClickListener() {
                    @Override
                    public void onSpeedItemClick(float speed, String title) {
                        playerWrapper.setRate(speed);
                        speedText.setText(title);
                        setRightViewVisible(false);
                    }
                });

                // Highlights the saved speed index when the view is first created.
                v1.setCurrentSelectedView(PlayerPrefs.getSpeedIndex(context2));

                speedPanelView = rightLayout.findViewById(R.id.layout_speed_select);
            }

            speedPanelView.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_definition) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            // The definition view is created once. Choosing a value saves it and reloads the
            // current item with isUserAction false, so the tips are not hidden.
            if (definitionPanelView == null) {
                definitionView = new CourseVideoDefinitionView(context2);
                rightLayout.addView(definitionView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, DensityUtils.getScreenHeight(getContext())));

                definitionView.setOnCourseVideoDefinitionClickListener(new CourseVideoDefinitionView.OnDefinitionClickListener() {
                    @Override
                    public void onDefinitionClick(int definition) {
                        setCurrentPlayDefinitionViewText(definition);
                        int currentDefinition = definition;

                        PlayerPrefs.setDefinition(context2, currentDefinition);


                        onPlaySwitch();
                        setPlayVideoPath(false);
                        setRightViewVisible(false);
                    }
                });

                definitionPanelView = rightLayout.findViewById(R.id.layout_definition_select);
            }

            // The three URLs of the current item and the saved choice are passed on every open, so
            // the list follows item changes.
            if (definitionView != null) {
                definitionView.setDefinitions(playList.current().getUrl(1), playList.current().getUrl(2),
                        playList.current().getUrl(3), PlayerPrefs.getDefinition(context2));
            }


            definitionPanelView.setVisibility(View.VISIBLE);
        } else if (id == R.id.videoView_playlist) {
            setLockedRightLayoutVisible(false);

            setRightViewVisible(false);
            setRightViewVisible(true);
            // The playlist panel is inflated on the first tap; later taps only refresh the
            // highlighted row.
            if (playListPanelView == null) {
                LayoutInflater.from(context2).inflate(R.layout.course_media_controller_right_panel_land,
                        rightLayout, true);

                playListPanelView = rightLayout.findViewById(R.id.layout_play_list);
                RecyclerView mVideoPlayList = (RecyclerView) rightLayout.findViewById(R.id.course_video_play_list);

                RecyclerView.LayoutManager mVideoPlayListLayoutManager = new LinearLayoutManager(context2);
                mVideoPlayListLayoutManager.setAutoMeasureEnabled(true);
                mVideoPlayList.setLayoutManager(mVideoPlayListLayoutManager);

                playListAdapter = new PlayListAdapter<>(context2);
                playListAdapter.setData(playList.getItems());

                mVideoPlayList.setAdapter(playListAdapter);
                playListAdapter.setOnItemClickListener(new PlayListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the row that is already playing does nothing. Any other row
                        // notifies the listener and then switches playback.
                        if (position != playList.getIndex()) {
                            if (eventListener != null) {
                                eventListener.onItemSelected(position);
                            }
                            setPlayVideoByPos(position);
                        }
                    }
                });

                // The current row is highlighted only when there is a current item.
                if (getCurrentPlayListItem() != null) {
                    playListAdapter.setSelectedPosition(playList.getIndex());
                }
            } else {
                if (playListAdapter != null && getCurrentPlayListItem() != null) {
                    playListAdapter.setSelectedPosition(playList.getIndex());
                    playListAdapter.notifyDataSetChanged();
                }
            }


            playListPanelView.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_play_pause || id == R.id.iv_play_pause_2) {
            togglePlayback();
        } else if (id == R.id.iv_play_next_2) {
            playNextItem();
        } else if (id == R.id.videoView_more) {
            // Logs with a fixed tag, then calls onBackClick.
            Log.e("TAG", "  onClick ");
            if (eventListener != null) {
                eventListener.onBackClick();
            }
        } else if (id == R.id.iv_video_replay || id == R.id.videoViewFullScreen_2) {
            // Both replay buttons reload the current item with isUserAction true.
            setPlayVideoPath(true);
        } else if (id == R.id.btn_float) {
            if (seeMoreClickListener != null) {
                seeMoreClickListener.onClick(v);
            }
        } else if (id == R.id.video_back_layout) {
            if (castViewClickListener != null) {
                castViewClickListener.onCastViewClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void hideDefinitionText() {
        definitionText.setVisibility(GONE);
    }


    public void hideLockedViews() {
        if (lockedBottomView != null) {
            lockedBottomView.setVisibility(GONE);
        }

        if (lockedTopView != null) {
            lockedTopView.setVisibility(GONE);
        }
    }


    @Override
    protected void handleControlMessage(CommonVideoController pVideoController, Message msgTmp) {
        super.handleControlMessage(pVideoController, msgTmp);

        // The superclass handles the message first; messages 6 and 8 get extra handling here.
        switch (msgTmp.what) {
            case 6:
                // periodic refresh, re-sent every 5 minutes while connected
                if (NetworkUtils.isNetworkConnected(context2)) {
                    // The next message 6 is queued only when a network is connected and a listener
                    // exists. If either is missing the cycle ends until startRefreshTimer is
                    // called again.
                    if (eventListener != null) {
                        eventListener.onRefreshRequested();
                        handler.sendSignalMessageDelayed(handler.obtainMessage(6),
                                300000L);
                    }
                }
                break;
            case 8:
                if (eventListener != null) {

                    eventListener.onSignalExpired();
                }
                break;
        }
    }

    public BasePlayListItem getCurrentPlayListItem() {
        return playList.current();
    }

    public RelativeLayout getBottomLayout() {
        return bottomLayout;
    }


    /**
     * Returns 0 when no player is attached.
     */
    public long getCurrentPosition() {
        if (playerWrapper != null) {
            return playerWrapper.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (playerWrapper != null) {
            return playerWrapper.getDuration();
        }
        return 0;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    /**
     * Returns the media player inside the wrapper, or null when there is no wrapper.
     */
    @Override
    public AbstractVideoPlayer getVideoPlayer() {
        VideoPlayer videoPlayer = playerWrapper;
        if (videoPlayer != null) {
            return videoPlayer.getMediaPlayer();
        } else {
            return null;
        }
    }

    /**
     * Besides returning the superclass position, it shows the QR image once when playback reaches
     * the trigger second.
     */
    @Override
    protected long getPlayerPosition() {
        long position = super.getPlayerPosition();

        Log.d(TAG, "preformUpdateProgress: " + position + "/" + qrCodePending + "/" + qrCodeImageUrl);
        // Example: a position of 25 400 ms gives 25 and matches when a URL is set and the flag is
        // armed. Clearing qrCodePending afterwards stops later ticks in the same second from
        // showing the image again. A seek that skips the whole 25th second never triggers it.
        if (position / 1000 == PLAY_TRIGGER_SECONDS && qrCodePending && !TextUtils.isEmpty(qrCodeImageUrl)) {
            // The show count stored for playTypeCounter is read, raised by one and saved before
            // the image appears.
            int visitCount = PlayerPrefs.getQrCodeShowCount(context2, playTypeCounter);
            visitCount++;

            PlayerPrefs.setQrCodeShowCount(context2, playTypeCounter, visitCount);
            showQrCodeImage();
            qrCodePending = false;
        }

        return position;
    }

    public boolean isPlaying() {
        return playerWrapper != null && playerWrapper.isPlaying();
    }

    @Override
    public boolean performClick() {
        // While an overlay is up, taps do nothing. An open right panel is closed instead, and in
        // both cases super.performClick is not called.
        if (isAnyOverlayVisible()) {
            return false;
        }
        if (rightLayout.getVisibility() == View.VISIBLE) {
            setRightViewVisible(false);
            return false;
        }
        return super.performClick();
    }


    /**
     * Toggles only when the player is playing, so a paused player stays paused; the icons are then
     * synced to the result.
     */
    public void pauseIfPlaying() {
        if (playerWrapper != null && playerWrapper.isPlaying()) {
            togglePlayback();
            setPlayStatus(playerWrapper.isPlaying());
        }
    }

    /**
     * The counterpart of pauseIfPlaying: it toggles only a paused player and then syncs the icons.
     */
    public void resumeIfPaused() {
        if (playerWrapper != null && !playerWrapper.isPlaying()) {
            togglePlayback();
            setPlayStatus(playerWrapper.isPlaying());
        }
    }

    /**
     * True shows the pause icons and false shows the play icons, for both orientations.
     */
    public void setPlayStatus(boolean play) {
        if (play) {
            playButtonPortrait.setImageResource(R.mipmap.ic_play_pause);
            playButtonLandscape.setImageResource(R.mipmap.play_land_pause);
        } else {
            playButtonPortrait.setImageResource(R.mipmap.ic_play);
            playButtonLandscape.setImageResource(R.mipmap.play_land_play);
        }
    }

    /**
     * 播放列表中选中的某一项
     */
    public void setPlayVideoByPos(int pos) {
        // The index is set before the reload, so setPlayVideoPath reads the chosen item.
        playList.setIndex(pos);
        onPlaySwitch();
        setPlayVideoPath(true);
        setRightViewVisible(false);
    }

    /**
     * isUserAction only decides whether hideTips runs at the end; every other step is the same for
     * user and automatic loads.
     */
    public void setPlayVideoPath(boolean isUserAction) {
        BasePlayListItem playListItem = playList.current();
        // Does nothing when the list has no current item.
        if (playListItem == null) {
            return;
        }

        // The URL depends on the saved definition, so changing that preference changes which file
        // is loaded next.
        String path = playListItem.getPlayUrl(
                PlayerPrefs.getDefinition(context2));

        if (contentLayout != null) {
            // Clearing the overlays first means a load that goes ahead removes any earlier error
            // layer.
            setContentViewVisible(false);

            // On mobile data, a non-local path (empty paths included) is blocked until permission
            // is stored. The network notice is shown and the method returns before startPlayTime,
            // the title or the player change.
            if (NetworkUtils.isMobileNetwork(getContext()) && getPlayType(path) != 1 && !UserSession.getInstance().isMobilePlayAllowed(context2)) {
                showPlayErrorLayout();
                return;
            }

        }
        setReplayViewVisible(false);
        hideFloatButton();
        titleText.setText(playListItem.getTitle());
        startPlayTime = System.currentTimeMillis();
        onPlayPrepare();

        // onUnlock runs before the new path is handed to the player.
        onUnlock();
        playerWrapper.setVideoPath(path);

        // The definition is read back from the URL actually chosen; a value of 0 or less hides the
        // definition label.
        int currentDefinition = playListItem.getDefinitionByUrl(path);

        if (currentDefinition > 0) {
            showDefinitionView();
            setCurrentPlayDefinitionViewText(currentDefinition);
        } else {
            hideDefinitionText();
        }

        // The saved speed is applied again after the new path is set.
        updateSpeedText();
        if (isUserAction) {
            hideTips();
        }
    }


    public void showDefinitionView() {
        definitionText.setVisibility(VISIBLE);
    }

    private void onPlayPrepare() {

    }


    /**
     * If the playlist panel already exists, its adapter is refreshed now; otherwise the items
     * reach the adapter when the panel is first built.
     */
    public void setPlayList(ArrayList<BasePlayListItem> items) {
        playList.setItems(items);
        if (playListAdapter != null) {
            playListAdapter.setData(items);
            playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call re-arms the QR trigger, so a new URL can be shown once more when playback next
     * reaches the trigger second.
     */
    public void setQrCodeImageUrl(String url) {
        this.qrCodeImageUrl = url;
        qrCodePending = true;
    }


    @Override
    public void release() {
        // After the superclass release, clears every pending handler message, including a queued
        // refresh.
        super.release();
        if (handler != null) handler.removeCallbacksAndMessages(null);


    }

    /**
     * Ignored when no player is attached.
     */
    public void setStartPosition(long startPosition) {
        if (playerWrapper != null) {
            playerWrapper.setPosition(startPosition);
        }
    }


    private PlayListAdapter playListAdapter;

    /**
     * Opening stretches the panel to the full parent height and hides the QR image. Closing hides
     * the panel and all three sub-panels, so the next open shows only the one the caller picks.
     */
    protected void setRightViewVisible(boolean visible) {
        if (visible == true) {
            rightLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rightLayout.setLayoutParams(layoutParams);
            rightLayout.requestLayout();
            hideQrCodeView();

        } else {
            rightLayout.setVisibility(View.GONE);
            if (speedPanelView != null) {
                speedPanelView.setVisibility(View.GONE);
            }

            if (definitionPanelView != null) {
                definitionPanelView.setVisibility(View.GONE);
            }
            if (playListPanelView != null) {
                playListPanelView.setVisibility(View.GONE);
            }

            // Closing the panels shows the QR code view again once it has been shown, unless its
            // countdown has already finished.
            if (qrCodeTimer != null && !qrCodeExpired) {
                showQrCodeView();
            }
        }
    }

    /**
     * Hides with INVISIBLE, so the lock area keeps its space in the layout.
     */
    public void setLockedRightLayoutVisible(boolean visible) {
        if (visible) {
            lockedRightLayout.setVisibility(View.VISIBLE);


        } else {
            lockedRightLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True shows the locked or landscape controls, depending on isLocked, and shows the lock area.
     * False shows the portrait controls, closes the right panel and clears the lock. Both paths
     * call refreshProgress after seekBar has been set.
     */
    public void setMediaControllerOrientation(boolean isLockedState) {
        if (isLockedState) {
            if (isLocked()) {
                seekBar = lockedSeekBar;
                lockedControlsView.setVisibility(View.VISIBLE);
            } else {
                seekBar = portraitSeekBar;
                landscapeControlsB.setVisibility(View.VISIBLE);
            }

            portraitControlsA.setVisibility(View.GONE);
            setLockedRightLayoutVisible(true);

        } else {
            seekBar = landscapeSeekBar;
            portraitControlsA.setVisibility(View.VISIBLE);

            landscapeControlsB.setVisibility(View.GONE);
            lockedControlsView.setVisibility(View.GONE);

            setRightViewVisible(false);

            // If the box was checked, this fires its change listener. The listener notifies
            // eventListener and runs setBottomLayoutByLockState(false), which sets seekBar again,
            // so the portrait choice is applied once more afterwards.
            setVideoLockState(false);
            seekBar = landscapeSeekBar;
            setLockedRightLayoutVisible(false);
        }

        refreshProgress();
    }


}
