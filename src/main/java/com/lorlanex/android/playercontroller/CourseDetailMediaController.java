/*
 * Controls the playback of one course lesson on top of CommonVideoView. It inflates the portrait
 * and landscape control bars and points the inherited seekBar at whichever bar the base controller
 * should update. Clicks go to playback, the lecture view, the speed, definition and lesson-list
 * panels, or to the host's listener interfaces. Lessons are chosen through currentCourse and
 * currentCourseIndex into courseRecords, and each lesson load goes through startPlayback.
 * startPlayback restores a saved position, resets the TimeKeeper, sets the video path and rate,
 * and reloads the lecture text. The overlay panels (next lesson, load error, mobile network) are
 * inflated into overlayLayout when first needed, and setContentViewVisible(false) hides all of
 * them together.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.models.CourseRecordDetailBean;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.RenviNixPresenter;
import com.lorlanex.android.platform.widgets.SharePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;
import com.yy.yycwpack.CwLectureItem;

import session.UserSession;
import base.AbstractVideoPlayer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.vov.vitamio.caidao.LectureView;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperInfo;
import io.vov.vitamio.utils.StringUtils;
import io.reactivex.observers.DisposableObserver;
import playtimer.OnTimerUpdateListener;
import prefs.PlayerPrefs;

import java.util.List;

/**
 * Extends TimeKeeperMediaController. Fields such as seekBar, controlsVisible, isLocked, duration,
 * handler and the twoSpeedTip views are not declared here; they are inherited, and this class
 * reads or reassigns them.
 */
public class CourseDetailMediaController extends TimeKeeperMediaController implements View.OnClickListener {
    private static final String logTag = "CourseDetailMediaContro";
    public static final int MODE_PORTRAIT = 0;
    public static final int MODE_LANDSCAPE = 1;
    /**
     * Milliseconds the QR cover stays up before the countdown's onFinish hides it. The timer ticks
     * every 1000 ms, and the ticks do nothing.
     */
    private static final long QR_SHOW_DURATION = 20001L;
    /**
     * Whole second of play position at which getCurrentPlayPosition shows a pending QR code. It is
     * compared after integer division, so any position from 25000 to 25999 ms matches.
     */
    private static final int QR_CHECK_SECOND = 25;
    private TextView lectureToggle;
    private View verticalBottomLayout;
    private SeekBar landscapeSeekBar;
    /**
     * Seek bar inside the locked landscape bottom layout. It becomes the active seekBar while the
     * lock box is checked.
     */
    private SeekBar lockedSeekBar;
    private String lectureContent;
    /**
     * Subscription of the latest lecture load. loadLectureContent disposes it before starting
     * another, so a late result for the previous lesson does not overwrite lectureContent.
     */
    private DisposableObserver<String> lectureLoadObserver;
    private View horizontalBottomLayout;
    private View landscapeBottomLayout;
    private SeekBar portraitSeekBar;
    private int courseType;
    private int courseId;
    /**
     * Rate that startPlayback applies to videoView on every load, so a chosen speed carries over
     * to the next lesson.
     */
    private float playbackRate;
    private ImageView topLeftButton;
    private ImageView topRightButton;
    private LectureView lectureView;
    protected SeekBar progressBar;
    private ImageView topShareButton;
    private CheckBox playNextCheckBox;
    private ImageView barrageOnButton;
    private ImageView barrageOffButton;
    private View audioButton;
    private View barrageToggleButton;
    private View barrageOffToggle;
    private View closeButton;
    private View screenshotButton;
    private View definitionButton;
    /**
     * Set by adjustLayoutForOrientation and read by updateCoverSize to choose the QR cover size.
     */
    protected boolean isLandscape;
    private TextView landscapeDurationText;
    private TextView portraitCurrentTimeText;
    private View rightHideButton;
    private TextView portraitDurationText;
    private View pipButton;
    private ImageView replayAltButton;
    private ImageView replayButton;
    private View lockToggle;
    private TextView recordTitleText;
    /**
     * Lesson being played. Several methods check it for null, but startPlayback dereferences it
     * directly, so setCourseRecord must run before any play call.
     */
    protected CourseRecordDetailBean currentCourse;
    private View castButton;
    private ImageView shareButton;
    private TextView speedText;
    private View backView;
    private View speedPanel;
    /**
     * Non-null from startQrCodeCountdown until cancelQrTimer. Together with qrTimedOut it decides
     * whether setRightViewVisible brings the cover back.
     */
    private CountDownTimer qrCountdownTimer;
    private CourseVideoPlaySpeedView speedView;
    /**
     * True once the QR countdown has finished; reset to false each time a new countdown starts.
     */
    private boolean qrTimedOut;
    private TextView definitionText;
    /**
     * Armed by setQrCodeImageUrl and cleared after the QR has been shown, so each URL set gives at
     * most one automatic display.
     */
    private boolean pendingQrShow;
    private View definitionPanel;
    private String qrCodeImageUrl;
    private View lectureEntry;
    private View courseListPanel;
    public CourseMediaListener mediaControlListener;
    private ImageView playButton;
    private ShareImageListener shareImageListener;
    private ImageView bottomPlayPauseButton;
    private SharePopupWindow popupWindow;
    private ImageView nextButton;
    private CastClickListener castClickListener;
    protected View nextCoursePanel;
    protected PlayNextListener playNextListener;
    private View loadErrorPanel;
    private TopToolbarListener topToolbarListener;
    private View endPanel;
    private View.OnClickListener seeMoreClickListener;
    private View endBackView;
    private Animation mSwitchTo2SpeedViewVisibleShowAnim;
    private ImageView topMoreButton;
    private CourseVideoDefinitionView definitionView;
    private Animation mSwitchTo2SpeedViewVisibleHideAnim;
    /**
     * Ordered lesson list. currentCourseIndex indexes into it and is kept in step by
     * setCourseRecord, playNextCourse, playPreviousCourse and setPlayVideoByPos.
     */
    protected List<CourseRecordDetailBean> courseRecords;
    private TextView landscapeCurrentTimeText;
    protected int currentCourseIndex;
    private OnTimerUpdateListener timerUpdateListener;
    private LessonListAdapter courseListAdapter;
    private BottomVisibilityListener bottomVisibilityListener;
    /**
     * Wall-clock milliseconds taken when startPlayback last ran.
     */
    private long startPlayTime;
    protected TextView nextCourseTitle;
    private View replayCourseView;
    private TextView nextCourseText;
    /**
     * Watch type given to the play record tracker. A value of 1 adds the replay prefix to the
     * title in startPlayback. It is set by setPlayInfo and overwritten by setCourseRecord from the
     * record's download state.
     */
    private int playType;
    protected CheckBox lockCheckBox;
    /**
     * Definition code 1, 2 or 3, as switched in changeClarity. It starts at 1 until
     * initClarityText reads the saved preference in the constructor.
     */
    protected int currentClarity = 1;
    /**
     * While true, onControllerShow returns without showing the controls.
     */
    protected boolean inPictureInPicture = false;
    /* 是否显示后退按钮 */
    protected boolean netBackEnabled = false;
    // 自动播放下一节的倒计时
    private RenviNixPresenter nextCourseCountdown = new RenviNixPresenter(5000L, 1000L) {
        // When the countdown ends it takes the same steps as tapping the next-lesson text: advance
        // the lesson, then clear the overlay.
        @Override
        public void onFinish() {
            playNextCourse();
            setContentViewVisible(false);
        }

        // Shows the whole seconds left using integer division; 3999 ms left reads 3s.
        @Override
        public void onTick(long millisUntilFinished) {
            nextCourseText.setText("播放下一节 (" + millisUntilFinished / 1000L + "s )");
        }
    };
    private boolean replayShowing = false;
    /**
     * Listener for the hide animation only. The see-more button is set GONE when its slide-out
     * ends, so it stays drawn while it animates away.
     */
    private Animation.AnimationListener mSwitchTo2SpeedViewListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation animation) {
            replayLayoutButton.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    };
    // 向播放记录提供当前课程信息
    PlayRecordTracker.PlaybackInfo courseInfoProvider = new PlayRecordTracker.PlaybackInfo() {
        // Each getter reads currentCourse at call time, so the tracker sees the new lesson right
        // after a switch. With no lesson, the ids fall back to 0 and the names to null. The course
        // id comes from setPlayInfo, not from the lesson bean.
        @Override
        public int getCid() {
            return courseId;
        }

        @Override
        public long getDuration() {
            return CourseDetailMediaController.this.getDuration();
        }

        @Override
        public int getLid() {
            if (currentCourse != null) {
                return currentCourse.lessonId;
            }
            return 0;
        }

        @Override
        public long getCurrentPosition() {
            return CourseDetailMediaController.this.getCurrentPosition();
        }

        // Returns playType, the same value that picks the replay title prefix.
        @Override
        public int getWatchType() {
            return playType;
        }

        @Override
        public String getCourseName() {
            if (currentCourse != null) {
                return currentCourse.categoryName;
            }
            return null;
        }

        @Override
        public String getSubjectName() {
            if (currentCourse != null) {
                return currentCourse.secondCategoryName;
            }
            return null;
        }

        @Override
        public long getResourceId() {
            if (currentCourse != null) {
                return currentCourse.resourceId;
            }
            return 0L;
        }

        public int getCourseType() {
            return courseType;
        }

        @Override
        public String getName() {
            if (currentCourse != null) {
                return currentCourse.videoName;
            }
            return null;
        }

        public int getCategoryId() {
            if (currentCourse != null) {
                return currentCourse.categoryId;
            }
            return 0;
        }

        // Reported from the lesson's second-level category id.
        @Override
        public int getEid() {
            if (currentCourse != null) {
                return currentCourse.secondCategoryId;
            }
            return 0;
        }

        @Override
        public int getGoodsId() {
            return currentCourse != null ? currentCourse.goodsId : 0;
        }

        /** A course lesson is no live product. */
        @Override
        public int getLiveProductId() {
            return 0;
        }
    };
    /**
     * Optional background from the contentBackground styleable attribute. It is applied to each
     * overlay panel when that panel is inflated; null keeps the panel layout's own background.
     */
    protected Drawable backgroundDrawable;
    protected Context context;
    protected LinearLayout topLayout;
    protected RelativeLayout bottomLayout;
    private RelativeLayout bottomHorizontalContainer;
    /**
     * Holds the lecture view and the overlay panels. setContentViewVisible(false) hides it
     * together with all of them.
     */
    protected RelativeLayout overlayLayout;
    /**
     * Holds the lock check box, which is created in code on the first full-screen tap in portrait.
     */
    protected RelativeLayout rightLockLayout;
    /**
     * Holds the speed, definition and lesson-list panels. Each opener hides the others first, so
     * one shows at a time.
     */
    protected RelativeLayout rightPanelLayout;
    /**
     * View with id qr_code_image, used as the QR cover; updateCoverSize sizes it.
     */
    private ImageView coverImage;
    /**
     * Thin portrait progress bar. It shows while the full controls are hidden and hides while they
     * are up.
     */
    protected RelativeLayout bottomControlBar;
    protected CommonVideoView videoView;
    /**
     * View with id see_more_button. showReplayAnimation and hideReplayAnimation slide it in and
     * out; its clicks reach onClick.
     */
    private Button replayLayoutButton;
    /**
     * Progress saver built in the constructor around courseInfoProvider. stopGestureTracking asks
     * it to save before a lesson or definition switch.
     */
    private ProgressRecorder gestureHelper;

    public CourseDetailMediaController(Context context) {
        this(context, null);
    }

    /**
     * Maps the saved speed index to a rate and label pair and applies both. It runs from the
     * constructor after initViews, because it needs both videoView and speedText.
     */
    private void applyPlaybackSpeedFromPrefs() {
        Pair<Float, String> saved = PlaybackSpeed.getSpeedOption(PlayerPrefs.getPlaySpeed(context));
        playbackRate = saved.first;
        String label = saved.second;
        videoView.setRate(playbackRate);
        speedText.setText(label);
    }

    /**
     * True when any of the three lazily inflated overlay panels is on screen; a null panel has
     * never been inflated. performClick and onPlayPauseClick use it to ignore taps that land under
     * a panel.
     */
    private boolean isAnyPanelVisible() {
        return (nextCoursePanel != null && nextCoursePanel.getVisibility() == View.VISIBLE)
                || (loadErrorPanel != null && loadErrorPanel.getVisibility() == View.VISIBLE)
                || (endPanel != null && endPanel.getVisibility() == View.VISIBLE);
    }

    /**
     * Matches the manufacturer or brand name case-insensitively, or the upper-cased display build
     * string containing the literal. shouldShowCastButton combines this with the SDK level.
     */
    private boolean isMeizuDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("MEIZU") || Build.BRAND
                .equalsIgnoreCase("MEIZU")
                || (Build.DISPLAY.toUpperCase()
                .indexOf("FLYME") >= 0) ? true : false);
    }

    /**
     * Method-reference target for the speed view's item click; it forwards the rate and label to
     * changePlaybackRate.
     */
    private void applySpeedChange(float rate, String label) {
        changePlaybackRate(rate, label);
    }

    /**
     * Back handler for the mobile network panel's back view. It reports the click to
     * SensorsDataAutoTrackHelper after handling it.
     */
    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        handleBackClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * In landscape it first closes an open lecture view, which toggles playback back, and then
     * tells the host. In portrait the lecture view is left as it is.
     */
    private void handleBackClick() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideLectureView();
        }
        if (mediaControlListener != null) {
            mediaControlListener.onBackClick();
        }
    }

    /**
     * Finds the current user's saved record and starts from its position. It looks up by lesson
     * and resource first, then by lesson alone. A lesson id or resource id of zero or less returns
     * at once and keeps whatever start position was set before. When no record is found, playback
     * starts at 0.
     */
    private void restorePlayRecord() {
        if (currentCourse == null
                || currentCourse.lessonId <= 0
                || currentCourse.resourceId <= 0) {
            return;
        }
        String userId = String.valueOf(UserSession.getAccount().getId());
        int lessonId = currentCourse.lessonId;
        long resourceId = currentCourse.resourceId;
        DBPlayRecord record = PlayRecordTracker.findRecordByResourceId(userId, lessonId, resourceId);
        if (record == null) {
            // The fallback passes no resource id, so it can match on the lesson alone.
            record = PlayRecordTracker.findRecordByLid(String.valueOf(UserSession.getAccount().getId()), currentCourse.lessonId);
        }
        if (record != null) {
            // Copies the record's watch time into the lesson's recordId before setting the start
            // position.
            currentCourse.recordId = record.getWatchTime();
            setStartPosition((int) record.getPosition());
        } else {
            setStartPosition(0L);
        }
    }

    /**
     * Plays the hide animation only if the cover is currently shown, then takes it out of the
     * layout with GONE.
     */
    private void hideCoverImage() {
        if (coverImage.getVisibility() != View.GONE && coverImage.getVisibility() != View.INVISIBLE) {
            Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cover_hide);
            coverImage.setAnimation(hideAnim);
            hideAnim.start();
            coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the lecture view on first use and adds it to the overlay. A tap on it goes to
     * performClick, so it behaves like a tap on the player. The text is refreshed from
     * lectureContent each time the view opens.
     */
    private void showLectureView() {
        if (lectureView == null) {
            lectureView = new LectureView(context);
            overlayLayout.addView(lectureView);
            lectureView.setLactureOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // The player kind is passed along with the text. loadLectureContent uses the same check to
        // choose where the text comes from.
        boolean isIjkPlayer = videoView.isUsingIjkPlayer();
        lectureView.setLecture(lectureContent, isIjkPlayer);
        lectureView.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Speed index used to mark the selected entry in the speed view. It reads the live rate when
     * the video view exists and the saved index otherwise.
     */
    private int getCurrentPlaySpeed() {
        if (videoView != null) {
            float rate = videoView.getCurrentPlayRate();
            return PlaybackSpeed.getSpeedIndex(rate);
        }
        return PlayerPrefs.getPlaySpeed(context);
    }

    /**
     * Unlike hideCoverImage, this animates the cover in without checking its current visibility.
     */
    private void showCoverImage() {
        Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.cover_show);
        coverImage.setAnimation(showAnim);
        showAnim.start();
        coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the auto-next countdown only if it is not already cancelled; startPlayback calls
     * this so a new lesson is not skipped by an old countdown.
     */
    private void cancelNextCourseCountdown() {
        if (nextCourseCountdown != null && !nextCourseCountdown.isTimerCancelled()) {
            nextCourseCountdown.cancel();
        }
    }

    /**
     * Clears the old image, shows and sizes the cover, loads the QR URL with Glide, and then
     * replaces any running timer. Visibility is set before updateCoverSize, because that method
     * returns early unless the cover is VISIBLE.
     */
    private void startQrCodeCountdown() {
        coverImage.setImageDrawable(null);
        coverImage.setVisibility(View.VISIBLE);
        updateCoverSize();
        Glide.with(getContext()).load(qrCodeImageUrl).into(coverImage);
        // Cancels an older timer so its onFinish cannot hide the new cover early.
        if (qrCountdownTimer != null) {
            qrCountdownTimer.cancel();
            qrCountdownTimer = null;
        }
        qrCountdownTimer = new CountDownTimer(QR_SHOW_DURATION, 1000L) {
            @Override
            public void onFinish() {
                qrTimedOut = true;
                hideCoverImage();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        // Cleared just before start, so setRightViewVisible can bring the cover back while this
        // countdown runs.
        qrTimedOut = false;
        qrCountdownTimer.start();
    }

    /**
     * Fresh timing info for a lesson, with start and played times at zero.
     */
    private TimeKeeperInfo buildTimeKeeperInfo(int lessonId, long resourceId) {
        TimeKeeperInfo info = new TimeKeeperInfo();
        info.setStartTime(0L);
        info.setPlayedTime(0L);
        info.setLessonId(lessonId);
        info.setResourceId(resourceId);
        return info;
    }

    /**
     * Label for the analytics switch event. Codes 1 and 3 have their own labels; any other value,
     * including 2, falls to the default.
     */
    private String clarityLabel(int clarity) {
        switch (clarity) {
            case 1:
                return "超清";
            case 3:
                return "标准";
            default:
                return "高清";
        }
    }

    // 1: 本地文件, 2: 网络地址
    private int resolveVideoSourceType(String videoUrl) {
        // A null or empty URL counts as network (2). This is the same test as isLocalVideoPath.
        boolean isLocalFile = !TextUtils.isEmpty(videoUrl)
                && !videoUrl.startsWith("http");
        return isLocalFile ? 1 : 2;
    }

    /**
     * Keeps the thin portrait bar in seconds while the full controls are hidden, and resets its
     * max from the player's duration on each call. Example: 95400 ms played of 600000 ms gives
     * progress 95 and max 600.
     */
    private void updateProgress(long currentTime) {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !controlsVisible) {
            if (progressBar != null) {
                progressBar.setProgress((int) currentTime / 1000);
                if (videoView != null) {
                    duration = videoView.getDuration();
                    float secDuration = duration / 1000.0F;
                    progressBar.setMax((int) secDuration);
                }
            }
        }
    }

    /**
     * Swaps play buttons for replay buttons. The large center button goes INVISIBLE, so it keeps
     * its space; the small bottom button goes GONE.
     */
    private void setReplayViewVisible(boolean isVisible) {
        if (isVisible) {
            replayButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            replayAltButton.setVisibility(View.VISIBLE);
            bottomPlayPauseButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            replayButton.setVisibility(View.INVISIBLE);
            bottomPlayPauseButton.setVisibility(View.VISIBLE);
            replayAltButton.setVisibility(View.GONE);
        }
    }

    /**
     * Slide-in and slide-out animations for the see-more button, timed to match the inherited show
     * and hide animations. Only the hide animation carries the listener that sets GONE when it
     * ends.
     */
    private void initAnimations() {
        this.mSwitchTo2SpeedViewVisibleShowAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        this.mSwitchTo2SpeedViewVisibleShowAnim.setDuration(showAnimation.getDuration());

        this.mSwitchTo2SpeedViewVisibleHideAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        this.mSwitchTo2SpeedViewVisibleHideAnim.setAnimationListener(mSwitchTo2SpeedViewListener);
        this.mSwitchTo2SpeedViewVisibleHideAnim.setDuration(hideAnimation.getDuration());
    }

    /**
     * Does nothing when there is no video view.
     */
    @Override
    public void seekTo(long millis) {
        if (videoView != null) {
            videoView.seekTo(millis);
        }
    }

    /**
     * On completion it sizes the next-lesson title if that panel is visible, restores the play
     * buttons and calls lockAndHide.
     */
    @Override
    protected void onVideoCompleted() {
        adjustNextCourseTitleWidth(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        setReplayViewVisible(false);
        lockAndHide();
    }

    @Override
    public void onControllerShow() {
        if (inPictureInPicture) {
            return;
        }
        super.onControllerShow();
    }

    /**
     * Reads the saved definition into currentClarity and the label; it runs in the constructor
     * after initViews has bound definitionText.
     */
    protected void initClarityText() {
        int clarity = PlayerPrefs.getVideoDefinition(context);
        currentClarity = clarity;
        setCurrentPlayDefinitionViewText(clarity);
    }

    /**
     * In portrait the thin bar is also moved, in whole seconds.
     */
    @Override
    protected void updateCurrentTimeDisplay(long currentTime) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeCurrentTimeText.setText(StringUtils.generateTime(currentTime));
        } else {
            portraitCurrentTimeText.setText(StringUtils.generateTime(currentTime));
            if (progressBar != null) {
                progressBar.setProgress((int) currentTime / 1000);
            }
        }
    }

    /**
     * Inflates the top bar, both bottom variants, the locked bottom bar and the progress bar into
     * the containers found in the constructor, then binds the views and click handlers. The bottom
     * layout must end up with exactly two children, horizontal first. Otherwise
     * horizontalBottomLayout and verticalBottomLayout stay null, and adjustLayoutForOrientation
     * uses them.
     */
    protected void initViews() {
        LayoutInflater.from(context).inflate(R.layout.course_video_top_layout, topLayout, true);
        LayoutInflater.from(context).inflate(getVideoBottomHorizontalLayout(), bottomLayout, true);
        LayoutInflater.from(context).inflate(getVideoBottomVertialLayout(), bottomLayout, true);
        LayoutInflater.from(context).inflate(R.layout.course_video_bottom_locked_layout, bottomHorizontalContainer, true);
        LayoutInflater.from(context).inflate(R.layout.course_video_bottom_progress_layout, bottomControlBar, true);

        // The same seek bar id appears in several inflated layouts, so each lookup is scoped to
        // its own container.
        int seekBarId = R.id.video_seek_bar;
        progressBar = bottomControlBar.findViewById(seekBarId);
        progressBar.setPadding(0, 0, 0, 0);

        // The first child of the locked container is the landscape bottom bar that the lock state
        // shows or hides.
        landscapeBottomLayout = bottomHorizontalContainer.getChildAt(0);
        lockedSeekBar = bottomHorizontalContainer.findViewById(seekBarId);
        lockedSeekBar.setPadding(0, 0, 0, 0);
        lockedSeekBar.setOnSeekBarChangeListener(seekBarListener);

        if (bottomLayout.getChildCount() == 2) {
            horizontalBottomLayout = bottomLayout.getChildAt(0);
            verticalBottomLayout = bottomLayout.getChildAt(1);
        }

        backView = findViewById(R.id.back_view);
        recordTitleText = findViewById(R.id.video_title_text);
        shareButton = findViewById(R.id.share_image);
        topMoreButton = findViewById(R.id.top_more_image);
        castButton = findViewById(R.id.cast_view);
        lockToggle = findViewById(R.id.full_screen_view);

        landscapeSeekBar = findViewById(R.id.landscape_seek_bar);
        landscapeSeekBar.setPadding(0, 0, 0, 0);
        landscapeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        portraitSeekBar = findViewById(R.id.portrait_seek_bar);
        portraitSeekBar.setPadding(0, 0, 0, 0);
        portraitSeekBar.setOnSeekBarChangeListener(seekBarListener);

        landscapeCurrentTimeText = findViewById(R.id.landscape_current_time_text);
        landscapeDurationText = findViewById(R.id.landscape_duration_text);
        portraitCurrentTimeText = findViewById(R.id.portrait_current_time_text);
        portraitDurationText = findViewById(R.id.portrait_duration_text);

        speedText = findViewById(R.id.speed_text);
        definitionText = findViewById(R.id.definition_text);

        lectureEntry = findViewById(R.id.course_list_view);
        playButton = findViewById(R.id.play_image);
        bottomPlayPauseButton = findViewById(R.id.portrait_play_image);
        nextButton = findViewById(R.id.next_image);
        replayAltButton = findViewById(R.id.replay_image);
        replayButton = findViewById(R.id.portrait_replay_image);

        lockedSeekBar = landscapeBottomLayout.findViewById(seekBarId);

        // Runs after the seek bars and bottom layouts are bound, because it chooses among them.
        adjustLayoutForOrientation();

        seekBar = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE
                ? landscapeSeekBar : portraitSeekBar;

        topLeftButton = findViewById(R.id.toolbar_back_image);
        topRightButton = findViewById(R.id.toolbar_share_image);
        topShareButton = findViewById(R.id.share_icon_image);
        barrageOnButton = findViewById(R.id.barrage_image);
        barrageOffButton = findViewById(R.id.right_barrage_image);
        audioButton = findViewById(R.id.barrage_input_view);
        barrageToggleButton = findViewById(R.id.barrage_switch_view);
        barrageOffToggle = findViewById(R.id.right_barrage_switch_view);
        closeButton = findViewById(R.id.right_barrage_input_view);
        screenshotButton = findViewById(R.id.barrage_layout);
        definitionButton = findViewById(R.id.right_barrage_layout);
        lectureToggle = findViewById(R.id.lecture_text);
        pipButton = findViewById(R.id.float_window_view);
        rightHideButton = findViewById(R.id.right_float_window_view);

        lectureToggle.setOnClickListener(this);
        lockToggle.setOnClickListener(this);
        speedText.setOnClickListener(this);
        definitionText.setOnClickListener(this);
        lectureEntry.setOnClickListener(this);
        playButton.setOnClickListener(this);
        bottomPlayPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        replayAltButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);

        // The controls start hidden. onClick ignores taps while the bottom layout is GONE.
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        shareButton.setOnClickListener(this);
        castButton.setOnClickListener(this);
        topLeftButton.setOnClickListener(this);
        topRightButton.setOnClickListener(this);
        topMoreButton.setOnClickListener(this);
        topShareButton.setOnClickListener(this);

        bottomControlBar.setVisibility(View.GONE);

        barrageToggleButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        barrageOffToggle.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        pipButton.setOnClickListener(this);
        rightHideButton.setOnClickListener(this);
    }

    /**
     * A path counts as local when it is non-empty and does not start with http. Https URLs also
     * start with http, so they count as remote.
     */
    public boolean isLocalVideoPath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http");
    }

    public boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * In portrait it also sets the thin bar's max in seconds.
     */
    @Override
    protected void updateDurationDisplay(long duration) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeDurationText.setText(StringUtils.generateTime(duration));
        } else {
            portraitDurationText.setText(StringUtils.generateTime(duration));
            if (progressBar != null) {
                progressBar.setMax((int) duration / 1000);
            }
        }
    }

    /**
     * Reports the share button's visibility, not the bottom layout's.
     */
    public boolean isBottomBarVisible() {
        return shareButton.getVisibility() == View.VISIBLE;
    }

    public boolean isLockChecked() {
        return lockCheckBox != null && lockCheckBox.isChecked();
    }

    /**
     * Resumes the next-lesson countdown only when its panel is showing and the countdown reports
     * itself paused.
     */
    public void resumeNextCountdown() {
        if (nextCoursePanel != null && nextCoursePanel.getVisibility() == View.VISIBLE
                && nextCourseCountdown.isTimerPaused()) {
            nextCourseCountdown.resume();
        }
    }

    /**
     * Shows the replay buttons, unchecks the lock and stops auto-hide, so the controls stay on
     * screen.
     */
    public void showReplayView() {
        setReplayViewVisible(true);
        setVideoLockState(false);
        rawStopAutoHide();
    }

    /**
     * togglePlayback flips the state, so the playing check makes this a pause. The icons are then
     * synced from the player's actual state.
     */
    public void pauseIfPlaying() {
        if (videoView != null && videoView.isPlaying()) {
            togglePlayback();
            setPlayStatus(videoView.isPlaying());
        }
    }

    /**
     * Moves to the next lesson when one exists and has a download URL; otherwise it shows a toast
     * and keeps the index. Example: with 5 records at index 4, the test 4 < 4 fails and the
     * last-lesson toast shows. A null or empty list does nothing.
     */
    public void playNextCourse() {
        if (courseRecords != null && courseRecords.size() > 0) {
            int recordSize = courseRecords.size();
            if (currentCourseIndex < recordSize - 1) {
                // The index is advanced after the download URL check. onCourseChanged receives
                // the new index before currentCourse is switched.
                if (!courseRecords.get(currentCourseIndex + 1).hasDownloadUrl()) {
                    ToastUtils2.showToast(getContext(), "下一讲视频资源异常！");
                    return;
                }
                currentCourseIndex = currentCourseIndex + 1;
                if (mediaControlListener != null) {
                    mediaControlListener.onCourseChanged(currentCourseIndex);
                }
                currentCourse = courseRecords.get(currentCourseIndex);
                setPlayVideoPath(true);
            } else {
                ToastUtils2.showToast(getContext(), "当前已是最后一讲！");
            }
        }
    }

    /**
     * Mirror of playNextCourse, except it reports through onCourseIndexChanged rather than
     * onCourseChanged. At index 0 the first-lesson toast shows.
     */
    public void playPreviousCourse() {
        if (courseRecords != null && courseRecords.size() > 0) {
            int recordSize = courseRecords.size();
            if (currentCourseIndex - 1 >= 0 && currentCourseIndex - 1 < recordSize) {
                if (!courseRecords.get(currentCourseIndex - 1).hasDownloadUrl()) {
                    ToastUtils2.showToast(getContext(), "上一讲视频资源异常！");
                    return;
                }
                currentCourseIndex = currentCourseIndex - 1;
                if (mediaControlListener != null) {
                    mediaControlListener.onCourseIndexChanged(currentCourseIndex);
                }

                currentCourse = courseRecords.get(currentCourseIndex);
                setPlayVideoPath(true);
            } else {
                ToastUtils2.showToast(getContext(), "当前已是第一讲！");
            }
        }
    }

    /**
     * Counterpart of pauseIfPlaying: it toggles only when the player is stopped, then syncs the
     * icons.
     */
    public void resumeIfPaused() {
        if (videoView != null && !videoView.isPlaying()) {
            togglePlayback();
            setPlayStatus(videoView.isPlaying());
        }
    }

    /**
     * Steps back 10 s, clamped at 0; at position 0 nothing happens. Example: at 7000 ms the target
     * is -3000, so it seeks to 0.
     */
    public void seekBackward() {
        long currentPosition = getCurrentPosition();
        if (currentPosition > 0L) {
            long target = currentPosition - 10000L;
            seekTo(target >= 0L ? target : 0L);
        }
    }

    /**
     * Saves progress for the lesson still held in currentCourse. Callers run it before switching
     * currentCourse or the URL.
     */
    public void stopGestureTracking() {
        if (currentCourse == null) {
            return;
        }
        gestureHelper.saveCurrentProgress();
    }

    /**
     * Sets the current lesson and the watch type. For a lesson from the list, it finds its index
     * by matching both lesson id and resource id. With no match, or with no list,
     * currentCourseIndex is left unchanged, so setCourseRecordBeansList should run first.
     */
    public void setCourseRecord(CourseRecordDetailBean courseRecord, boolean isListCourseRecord) {
        this.currentCourse = courseRecord;
        playType = courseRecord.getDownloadState();
        if (isListCourseRecord) {
            if (courseRecords != null && courseRecords.size() > 0) {
                for (int i = 0; i < courseRecords.size(); i++) {
                    if (currentCourse.lessonId == courseRecords.get(i).lessonId
                            && currentCourse.resourceId == courseRecords.get(i).resourceId) {
                        currentCourseIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Hides the lecture toggle and clears the text, then builds the new text on an io thread and
     * publishes it on the main thread. The toggle comes back only for a non-empty result. The
     * lesson is captured at call time for the non-ijk branch.
     */
    public void loadLectureContent() {
        lectureToggle.setVisibility(View.INVISIBLE);

        lectureContent = "";
        if (lectureLoadObserver != null) {
            lectureLoadObserver.dispose();
        }
        final CourseRecordDetailBean course = currentCourse;
        lectureLoadObserver = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        String content = "";
                        // With the ijk player, the text comes from the media track at the current
                        // position. Otherwise it is the lesson's draftUrl with the HTML removed by
                        // Html.fromHtml.
                        if (videoView.isUsingIjkPlayer()) {
                            String text = getIJKMediaFileLectureContent();
                            if (!TextUtils.isEmpty(text)) {
                                content = text;
                            }
                        } else {
                            if (course != null && !TextUtils.isEmpty(course.draftUrl)) {
                                content = Html.fromHtml(course.draftUrl).toString();
                            }
                        }
                        e.onNext(content);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        lectureContent = value;
                        if (!TextUtils.isEmpty(value)) {
                            lectureToggle.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Rebuilds the bar visibility from the current configuration and points seekBar at the bar the
     * base controller should update. In landscape that is the locked bar if the lock box is
     * checked and the landscape bar otherwise; in portrait it is the portrait bar. It finishes
     * with updateLayoutForOrientation.
     */
    public void adjustLayoutForOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.isLandscape = true;
            // Runs after isLandscape is set, because updateCoverSize reads that flag.
            updateCoverSize();
            if (isLockChecked()) {
                seekBar = lockedSeekBar;
                landscapeBottomLayout.setVisibility(View.VISIBLE);
            } else {
                seekBar = landscapeSeekBar;
                horizontalBottomLayout.setVisibility(View.VISIBLE);
            }
            verticalBottomLayout.setVisibility(View.GONE);
            if (nextCourseTitle != null && nextCoursePanel.getVisibility() == View.VISIBLE) {
                adjustNextCourseTitleWidth(true);
            }
            adjustNextCourseTitleWidth(true);
            setLockedRightLayoutVisible(true);
            if (bottomControlBar != null) {
                bottomControlBar.setVisibility(View.GONE);
            }
            // The two-speed tip sits 48 dp from the top in landscape and 22 dp in portrait.
            if (twoSpeedTipView != null && twoSpeedTipView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) twoSpeedTipView.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), 48.0F);
            }
        } else {
            this.isLandscape = false;
            updateCoverSize();
            seekBar = portraitSeekBar;
            verticalBottomLayout.setVisibility(View.VISIBLE);
            horizontalBottomLayout.setVisibility(View.GONE);
            landscapeBottomLayout.setVisibility(View.GONE);
            setRightViewVisible(false);
            if (nextCourseTitle != null && nextCoursePanel.getVisibility() == View.VISIBLE) {
                adjustNextCourseTitleWidth(false);
            }
            // Unchecking the box fires its listener, which runs setLockedCheck(false), but only if
            // it was checked; that sets the landscape bar, so the portrait bar is chosen again.
            setVideoLockState(false);
            seekBar = portraitSeekBar;
            setLockedRightLayoutVisible(false);
            // The thin bar comes back only when the full controls are not showing.
            if (bottomControlBar != null && !controlsVisible) {
                bottomControlBar.setVisibility(View.VISIBLE);
            }
            if (twoSpeedTipView != null && twoSpeedTipView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) twoSpeedTipView.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), 22.0F);
            }
        }
        updateLayoutForOrientation();
    }

    @Override
    public void hideControls() {
        super.hideControls();
    }

    /**
     * Central entry for playing currentCourse. It cancels the next-lesson countdown, clears the
     * overlays, and may stop at the mobile-network panel. Otherwise it sets the title, the start
     * position, a reset TimeKeeper, the path and the rate, starts playback if autoPlay is set, and
     * reloads the lecture. A positionMillis of 0 or more is used as given; a negative value, as
     * passed by setPlayVideoPath, uses the saved record.
     */
    public void startPlayback(boolean autoPlay, long positionMillis) {
        cancelNextCourseCountdown();
        if (overlayLayout != null) {
            setContentViewVisible(false);
            // 移动网络下播放在线视频且未允许时，先提示
            if (NetworkUtils.isMobileNetwork(context)
                    && resolveVideoSourceType(currentCourse.resolveVideoUrl()) != 1
                    && !UserSession.getSettings().isAllowMobilePlay(context)) {
                // The panel's continue button saves the permission and calls setPlayVideoPath,
                // which comes back here and then passes this check.
                showCompletionPanel();
                return;
            }
        }

        setReplayViewVisible(false);
        hideReplayAnimation();
        // A playType of 1 adds the replay prefix to the title.
        if (playType == 1) {
            String title = "回放：" + currentCourse.videoName;
            recordTitleText.setText(title);
        } else {
            recordTitleText.setText(currentCourse.videoName);
        }
        startPlayTime = System.currentTimeMillis(); // 记录播放开始时间

        // 0 is a valid position here; the replay buttons pass it to start the lesson over.
        if (positionMillis >= 0) {
            setStartPosition(positionMillis);
        } else {
            restorePlayRecord();
        }

        // One TimeKeeper is reused across lessons: reset runs before the new lesson's info is set.
        TimeKeeper keeper = getTimeKeeper();
        if (null == keeper) {
            CourseRecordDetailBean course = currentCourse;
            setTimeKeeper(new TimeKeeper(buildTimeKeeperInfo(course.lessonId, course.resourceId)));
        } else {
            keeper.reset();
            CourseRecordDetailBean course = currentCourse;
            keeper.setInfo(buildTimeKeeperInfo(course.lessonId, course.resourceId));
        }

        resetPlayState();
        videoView.setVideoPath(currentCourse.resolveVideoUrl());
        // The rate is applied again after the path is set, so the chosen speed carries over to the
        // new lesson.
        videoView.setRate(playbackRate);

        if (autoPlay) {
            startPlay();
        }
        loadLectureContent();
        resetControllerState();
    }

    /**
     * Sizes the square QR cover from 9/16 of the screen width: a quarter of that in landscape and
     * two fifths in portrait. Example: a width of 1080 gives 607, which is 151 px in landscape and
     * 242 px in portrait. It skips when the cover is not visible, the width is not positive or
     * there are no layout params.
     */
    public void updateCoverSize() {
        if (coverImage == null || coverImage.getVisibility() != View.VISIBLE) {
            return;
        }
        int screenWidth = DensityUtils.getScreenWidth(context);
        int width = screenWidth * 9 / 16;
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        if (params == null) {
            return;
        }
        if (isLandscape) {
            params.width = params.height = width / 4;
        } else {
            params.width = params.height = width * 2 / 5;
        }
        coverImage.setLayoutParams(params);
    }

    /**
     * Stores the ids used by the play record tracker and the QR show count; startPlayback does not
     * read them directly.
     */
    public void setPlayInfo(int playType, int courseType, int courseId) {
        this.playType = playType;
        this.courseType = courseType;
        this.courseId = courseId;
    }

    /**
     * Shows or hides all eight barrage views together. When showing, it syncs both toggle icons
     * and then runs the inherited adjustLayout and setViewsVisibility on them.
     */
    public void setBarrageVisible(boolean barrageVisible) {
        if (barrageVisible) {
            barrageOnButton.setVisibility(View.VISIBLE);
            barrageToggleButton.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.VISIBLE);
            screenshotButton.setVisibility(View.VISIBLE);
            barrageOffToggle.setVisibility(View.VISIBLE);
            barrageOffButton.setVisibility(View.VISIBLE);
            definitionButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);

            setBarrageStatus(barrageOnButton);
            setBarrageStatus(barrageOffButton);
            adjustLayout(screenshotButton, audioButton, barrageToggleButton);
            setViewsVisibility(definitionButton, closeButton);
        } else {
            barrageOnButton.setVisibility(View.GONE);
            barrageToggleButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            screenshotButton.setVisibility(View.GONE);
            barrageOffToggle.setVisibility(View.GONE);
            barrageOffButton.setVisibility(View.GONE);
            definitionButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The cast button shows only when shouldShowCastButton allows it; the top share icon is made
     * visible here unconditionally.
     */
    public void showBottomControls() {
        if (shouldShowCastButton()) {
            castButton.setVisibility(View.VISIBLE);
        }
        topShareButton.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards each position update to the host's timer listener after the base class has handled
     * it.
     */
    @Override
    public void onTimeUpdate(long currentPosition) {
        super.onTimeUpdate(currentPosition);
        if (timerUpdateListener != null) {
            timerUpdateListener.onTimerUpdate(currentPosition);
        }
    }

    /**
     * The first call inflates and wires the panel; later calls set it VISIBLE again after
     * setContentViewVisible(false) has hidden it. With auto play, the countdown starts and its
     * ticks write the label; otherwise the label is static. The next-lesson text hides when the
     * current lesson is the last. courseRecords must be non-null here.
     */
    public void showNextCoursePanel(boolean isAutoPlay) {
        if (nextCoursePanel == null) {
            LayoutInflater.from(context).inflate(R.layout.course_video_play_next_layout, overlayLayout, true);
            nextCoursePanel = overlayLayout.findViewById(R.id.play_next_layout);
            Drawable bg = backgroundDrawable;
            if (bg != null) {
                nextCoursePanel.setBackground(bg);
            }

            nextCourseTitle = overlayLayout.findViewById(R.id.play_next_title_text);
            replayCourseView = overlayLayout.findViewById(R.id.play_next_replay_view);
            nextCourseText = overlayLayout.findViewById(R.id.play_next_text);
            playNextCheckBox = overlayLayout.findViewById(R.id.play_next_check_box);
            // A click listener makes the panel consume taps, so they do not reach the player
            // underneath.
            nextCoursePanel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Stops the countdown and reloads the current lesson with auto play, starting from its
            // saved record.
            replayCourseView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (nextCourseCountdown != null) {
                        nextCourseCountdown.cancel();
                    }
                    setPlayVideoPath(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            nextCourseText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    playNextCourse();
                    setContentViewVisible(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // setChecked below also fires this listener whenever the value changes, so the host
            // hears the auto-play setting when the panel opens.
            playNextCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (playNextListener != null) {
                        playNextListener.onPlayNextChecked(isChecked);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                }
            });
        } else {
            nextCoursePanel.setVisibility(View.VISIBLE);
        }

        int chapterCount = courseRecords.size();
        if (isAutoPlay) {
            nextCourseCountdown.start();
        } else {
            nextCourseText.setText("播放下一节");
        }
        playNextCheckBox.setChecked(isAutoPlay);

        // Example: with 3 lessons, index 1 shows the next-lesson text and index 2 hides it.
        if (currentCourseIndex < chapterCount - 1) {
            nextCourseText.setVisibility(View.VISIBLE);
        } else {
            nextCourseText.setVisibility(View.GONE);
        }
        boolean isLandscapeOrientation = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        adjustNextCourseTitleWidth(isLandscapeOrientation);
        setContentViewVisible(true);
    }

    /**
     * Message 8 reports a saved play record. Message 6 is the 5-minute check (300000 ms), which
     * re-arms itself only while connected and a listener is set. If either condition fails, the
     * chain stops until requestCheckAfterDelay arms it again.
     */
    @Override
    protected void onControllerMessage(CommonVideoController controller, Message msg) {
        super.onControllerMessage(controller, msg);
        switch (msg.what) {
            case 8:
                if (mediaControlListener != null) {
                    mediaControlListener.onPlayRecordSaved();
                }
                break;
            case 6:
                // 联网时每 5 分钟通知一次，并继续排下一次
                if (NetworkUtils.isConnected(context)) {
                    if (mediaControlListener != null) {
                        mediaControlListener.onPlayerReset();
                        handler.sendSignalMessageDelayed(handler.obtainMessage(6), 300000L);
                    }
                }
                break;
        }
    }

    // 横竖屏布局调整
    protected void adjustNextCourseTitleWidth(boolean isLandscape) {
        // Changes the title width only while the panel is visible: half the screen width in
        // landscape, and the full width minus 20 dp in portrait. Example: a 2340 px wide screen
        // gives 1170 px in landscape.
        if (nextCoursePanel != null && nextCoursePanel.getVisibility() == View.VISIBLE) {
            if (isLandscape) {
                ViewGroup.LayoutParams layoutParams = nextCourseTitle.getLayoutParams();
                layoutParams.width = DensityUtils.getScreenWidth(context) / 2;
                nextCourseTitle.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = nextCourseTitle.getLayoutParams();
                layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20.0F);
                nextCourseTitle.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Creates the lock box in code with a blank button drawable and a background, centered
     * vertically 25 dp from the right of rightLockLayout. Its listener passes each change to
     * setLockedCheck, so setVideoLockState also switches the bars when the value changes.
     */
    protected void initLockCheckBox() {
        this.lockCheckBox = new CheckBox(context);
        lockCheckBox.setChecked(false);
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setLockedCheck(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        lockCheckBox.setButtonDrawable(new ColorDrawable(0));
        lockCheckBox.setBackground(context.getResources().getDrawable(R.drawable.lock_check_box_bg));
        rightLockLayout.addView(lockCheckBox);
        // Read after addView, so the parent has already supplied RelativeLayout params that can
        // take the rule.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lockCheckBox.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = DensityUtils.dp2px(context, 25.0F);
        lockCheckBox.setLayoutParams(layoutParams);
    }

    /**
     * Shows the more button and hides the share button, which also closes its popup.
     */
    public void showQuickControls() {
        topMoreButton.setVisibility(View.VISIBLE);
        hideShareButton();
    }

    public int getCurClarity() {
        return currentClarity;
    }

    /**
     * Empty string when no lesson is set.
     */
    public String getCurPlayUrl() {
        if (currentCourse == null) {
            return "";
        }
        return currentCourse.resolveVideoUrl();
    }

    public int getCurrentCourseIndex() {
        return currentCourseIndex;
    }

    @Nullable
    public CourseRecordDetailBean getCurrentCourseRecordDetailBean() {
        return currentCourse;
    }

    public long getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0L;
    }

    /**
     * Whole seconds, truncated; 0 without a video view.
     */
    public long getCurrentVideoSecondsLength() {
        return videoView == null ? 0 : videoView.getDuration() / 1000;
    }

    public long getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        }
        return 0L;
    }

    /**
     * Reads lecture items from the player's track info and returns the first one whose showTime is
     * greater than the current position in seconds. The result is built from the first length
     * entries of that item's content. Example: at 61500 ms the position is 61, so with items at
     * 30, 90 and 120 the item at 90 is returned. It returns null with no player, no tracks, no
     * later item or a length of 0.
     */
    public String getIJKMediaFileLectureContent() {
        AbstractVideoPlayer mediaPlayer = videoView.getMediaPlayer();
        if (mediaPlayer == null) {
            return null;
        }
        List<? extends CwLectureItem> medias = mediaPlayer.getTrackInfo();
        if (medias != null) {
            long position = mediaPlayer.getCurrentPosition() / 1000L; // ms to s
            // 取第一个展示时间晚于当前进度的讲义段
            CwLectureItem lectureInfo = null;
            for (int i = 0; i < medias.size(); i++) {
                CwLectureItem item = medias.get(i);
                if (item != null && position < item.showTime) {
                    lectureInfo = item;
                    break;
                }
            }
            if (lectureInfo != null && lectureInfo.length > 0) {
                return new String(lectureInfo.content, 0, lectureInfo.length);
            }
        }
        return null;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    /**
     * Subclasses can return other layouts. initViews expects these two to become the horizontal
     * and vertical bottom bars, in that order.
     */
    protected int getVideoBottomHorizontalLayout() {
        return R.layout.course_video_bottom_horizontal_layout;
    }

    protected int getVideoBottomVertialLayout() {
        return R.layout.course_video_bottom_vertical_layout;
    }

    protected int getVideoDefinition() {
        return PlayerPrefs.getVideoDefinition(context);
    }

    @Override
    public AbstractVideoPlayer getVideoPlayer() {
        return videoView != null ? videoView.getMediaPlayer() : null;
    }

    /**
     * Swaps the thin portrait bar out while the full controls show; onControllerHidden does the
     * reverse.
     */
    @Override
    protected void onControllerShown() {
        super.onControllerShown();
        if (bottomControlBar != null
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            bottomControlBar.setVisibility(View.GONE);
        }

        if (bottomVisibilityListener != null) {
            bottomVisibilityListener.onShow();
        }
    }

    /**
     * Pauses playback, clears the tips and shows the mobile-network panel, inflating it on first
     * use. The back view's visibility follows setIsNetBackBtn on every show.
     */
    public void showCompletionPanel() {
        pauseIfPlaying();
        resetTips();
        if (endPanel == null) {
            LayoutInflater.from(context).inflate(R.layout.course_video_mobile_network_layout, overlayLayout, true);
            endPanel = overlayLayout.findViewById(R.id.mobile_network_layout);
            Drawable bg = backgroundDrawable;
            if (bg != null) {
                endPanel.setBackground(bg);
            }
            endPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            View replayButtonView = overlayLayout.findViewById(R.id.mobile_network_continue_view);
            replayButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Saves the mobile-play permission, so the network check in startPlayback
                    // passes on the restart.
                    UserSession.getSettings().setAllowMobilePlay(context, true);
                    if (currentCourse != null) {
                        CourseDetailMediaController.this.setPlayVideoPath(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            endBackView = overlayLayout.findViewById(R.id.mobile_network_back_view);
            endBackView.setOnClickListener((view) -> onBackButtonClick(view));
        }
        endBackView.setVisibility(netBackEnabled ? View.VISIBLE : View.GONE);
        endPanel.setVisibility(View.VISIBLE);

        setContentViewVisible(true);
    }

    @Override
    protected void onControllerHidden() {
        super.onControllerHidden();
        if (bottomControlBar != null
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            bottomControlBar.setVisibility(View.VISIBLE);
        }

        if (bottomVisibilityListener != null) {
            bottomVisibilityListener.onHide();
        }
    }

    /**
     * Shows the load-error panel, inflating it on first use; retry goes back through
     * startPlayback.
     */
    public void showErrorPanel() {
        resetTips();

        if (loadErrorPanel == null) {
            LayoutInflater.from(context).inflate(R.layout.course_video_load_error_layout, overlayLayout, true);
            loadErrorPanel = overlayLayout.findViewById(R.id.load_error_layout);
            Drawable bg = backgroundDrawable;
            if (bg != null) {
                loadErrorPanel.setBackground(bg);
            }
            overlayLayout.findViewById(R.id.load_error_retry_view).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Retry needs a connection. When offline it only shows a toast, and the panel
                    // stays up.
                    if (NetworkUtils.isConnected(getContext())) {
                        if (currentCourse != null) {
                            long currentPosition = getCurrentPosition();
                            // 传入-1时不设置起始位置，改用播放记录
                            long startPosition = currentPosition > 0L ? currentPosition : -1L;
                            startPlayback(true, startPosition);
                            Logger.info(this, "keepon showLoadingVideoError retry "
                                    + " currentPosition " + currentPosition);
                        }
                    } else {
                        ToastUtils2.showToast(getContext(), "当前无网络！");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            loadErrorPanel.setVisibility(View.VISIBLE);
        }

        setContentViewVisible(true);
    }

    /**
     * Also closes the share settings popup whenever the base class dismisses its popups.
     */
    @Override
    protected void onDismissPopups() {
        super.onDismissPopups();
        dismissSettingsPopup();
    }

    /**
     * Saves the new definition, points videoUrl at the matching URL and reloads the lesson without
     * auto play. The old definition is read before it is overwritten, so analytics get both
     * labels. Progress is saved before the reload, which then reads the play record for its start
     * position. An unknown code changes neither the URL nor the label.
     */
    public void changeClarity(int clarity) {
        if (currentCourse == null) {
            return;
        }

        if (mediaControlListener != null) {
            mediaControlListener.onPlayerReset();
        }

        int currentClarity = getVideoDefinition();
        setCurrentPlayDefinitionViewText(clarity);
        setVideoDefinition(clarity);

        switch (clarity) {
            case 1:
                currentCourse.videoUrl = currentCourse.highUrl;
                break;
            case 2:
                currentCourse.videoUrl = currentCourse.middleUrl;
                break;
            case 3:
                currentCourse.videoUrl = currentCourse.standUrl;
                break;
        }
        trackSettingSwitch("清晰度切换", clarityLabel(currentClarity),
                clarityLabel(clarity));

        stopGestureTracking();

        setPlayVideoPath(false);
        setRightViewVisible(false);
    }

    /**
     * Logs the old and new rate, notifies onPlayerReset, then stores and applies the rate and
     * label. Storing the rate in playbackRate keeps it for the next lesson. Closing the right
     * panel hides the speed list.
     */
    public void changePlaybackRate(float rate, String label) {
        trackSettingSwitch("播放速度切换", String.valueOf(videoView.getCurrentPlayRate()),
                String.valueOf(rate));
        if (mediaControlListener != null) {
            mediaControlListener.onPlayerReset();
        }
        switch (label) {
        }
        this.playbackRate = rate;
        videoView.setRate(rate);
        speedText.setText(label);
        setRightViewVisible(false);
    }

    /**
     * Starts the slide-in and makes the see-more button visible at once.
     */
    public void showReplayAnimation() {
        replayShowing = true;
        replayLayoutButton.startAnimation(mSwitchTo2SpeedViewVisibleShowAnim);
        replayLayoutButton.setVisibility(View.VISIBLE);
    }

    /**
     * Steps 10 s ahead, clamped at the duration; nothing happens at or past the end. Example: at
     * 595000 of 600000 ms it seeks to 600000.
     */
    public void seekForward() {
        long currentPosition = getCurrentPosition();
        long maxDuration = getDuration();
        if (maxDuration > currentPosition) {
            char interval = 10000;
            if (maxDuration >= currentPosition + interval) {
                seekTo(currentPosition + interval);
            } else {
                seekTo(maxDuration);
            }
        }
    }

    /**
     * Creates the popup once, anchored to the share button, and calls onControllerShow only when
     * it is not already showing.
     */
    public void showSettingsPopup() {
        if (popupWindow == null) {
            popupWindow = new SharePopupWindow(context);
        }
        if (!popupWindow.isShowing()) {
            popupWindow.show(shareButton);
            onControllerShow();
        }
    }

    /**
     * Long-press 2x playback. It acts only when the tip views exist, two-speed is enabled and the
     * video is playing. A press saves the current rate in BaseVideoPlaySpeedView.lastPlaySpeed,
     * shows the tip and the GIF, and switches to 2.0; a release restores the saved rate. Both
     * switches go through changePlaybackRate, so each one is tracked and notifies onPlayerReset.
     */
    @Override
    protected void handleShowTwoSpeedWhenLongPress(boolean show) {
        Logger.info(this, "keepon handleShowTwoSpeedWhenLongPress show=" + show);
        super.handleShowTwoSpeedWhenLongPress(show);
        if (twoSpeedTipView != null && twoSpeedTipText != null && twoSpeedTipImage != null
                && isTwoSpeedEnabled() && isVideoPlaying()) {
            if (show) {
                twoSpeedTipView.setVisibility(View.VISIBLE);
                showingTwoSpeed = true;
                BaseVideoPlaySpeedView.lastPlaySpeed = getCurrentRate();
                String label = PlaybackSpeed.getSpeedLabel(2.0F);
                twoSpeedTipText.setText(label + "播放中");
                Glide.with(getContext()).asGif()
                        .load(Integer.valueOf(R.drawable.two_speed_playing_gif))
                        .apply(RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(twoSpeedTipImage);
                changePlaybackRate(2.0F, label);
            } else {
                twoSpeedTipView.setVisibility(View.GONE);
                showingTwoSpeed = false;
                float rate = BaseVideoPlaySpeedView.lastPlaySpeed;
                changePlaybackRate(rate, PlaybackSpeed.getSpeedLabel(rate));
            }
        }
    }

    public void showShareButton() {
        shareButton.setVisibility(View.VISIBLE);
    }

    public void showBackView() {
        backView.setVisibility(View.VISIBLE);
    }

    /**
     * Arms the 5-minute message 6 unless one is already queued, so repeated calls do not stack
     * checks.
     */
    public void requestCheckAfterDelay() {
        if (handler != null && !handler.hasMessages(6) && NetworkUtils.isConnected(context)) {
            handler.sendSignalMessageDelayed(handler.obtainMessage(6), 300000L);
        }
    }

    /**
     * Single dispatcher for all clicks registered with this controller. Taps are only tracked
     * while the bottom layout is GONE. Each path, early returns included, ends with
     * SensorsDataAutoTrackHelper.trackViewOnClick.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (bottomLayout.getVisibility() == View.GONE) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.lecture_text) {
            // When the lecture is open, this closes it and togglePlayback resumes the video; when
            // it is closed, this opens it and pauses playback.
            if (lectureView != null && lectureView.getVisibility() == View.VISIBLE) {
                togglePlayback();
                setContentViewVisible(false);
                lectureToggle.setText("看讲义");
            } else {
                lectureToggle.setText("看视频");
                showLectureView();
                pausePlayback();
            }
        } else if (v.getId() == R.id.full_screen_view) {
            // From landscape it closes the lecture and unchecks the lock; from portrait it creates
            // the lock box on first use. The host handles the orientation change in
            // onFullScreenClick.
            boolean isLandscape = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                hideLectureView();
                setVideoLockState(false);
            } else {
                if (lockCheckBox == null) {
                    initLockCheckBox();
                }
            }
            if (mediaControlListener != null) {
                mediaControlListener.onFullScreenClick();
            }
        } else if (v.getId() == R.id.speed_text) {
            // Each right-panel opener hides the lock column, then hides and reshows the right
            // container. The hide step runs hideRightPanels, so the other panels close.
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            // speedPanel is looked up inside the view just added, so null here means first use.
            if (speedPanel == null) {
                speedView = new CourseVideoPlaySpeedView(context);
                rightPanelLayout.addView(speedView);
                speedView.setSupportMoreThanTwoSpeed(isSupportMoreThanTwoSpeed());
                speedView.setOnCourseVideoSpeedItemClickListener(this::applySpeedChange);
                speedView.setCurrentSelectedView(getCurrentPlaySpeed());
                speedPanel = rightPanelLayout.findViewById(R.id.speed_layout);
            }
            if (speedView != null) {
                speedView.setCurrentSelectedView(getCurrentPlaySpeed());
            }
            speedPanel.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.definition_text) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            if (definitionPanel == null) {
                definitionView = new CourseVideoDefinitionView(context);
                rightPanelLayout.addView(definitionView);
                definitionView.setOnCourseVideoDefinitionClickListener(new CourseVideoDefinitionView.OnDefinitionClickListener() {
                    @Override
                    public void onDefinitionClick(int clarity) {
                        changeClarity(clarity);
                    }
                });
                definitionPanel = rightPanelLayout.findViewById(R.id.definition_layout);
            }
            // Refreshes the three URLs and the saved definition on each open, so the list follows
            // the current lesson.
            if (definitionView != null && currentCourse != null) {
                definitionView.setDefinitionData(
                        currentCourse.highUrl,
                        currentCourse.middleUrl,
                        currentCourse.standUrl,
                        getVideoDefinition());
            }
            definitionPanel.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.course_list_view) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            // Inflates the lesson list on first use; later opens only refresh the highlighted
            // lesson.
            if (courseListPanel == null) {
                LayoutInflater.from(context).inflate(R.layout.course_video_course_list_layout, rightPanelLayout, true);
                courseListPanel = rightPanelLayout.findViewById(R.id.course_list_layout);
                RecyclerView courseRecyclerView = rightPanelLayout.findViewById(R.id.course_list_recycler_view);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setAutoMeasureEnabled(true);
                courseRecyclerView.setLayoutManager(layoutManager);
                courseListAdapter = new LessonListAdapter(context);
                courseListAdapter.setData(courseRecords);
                courseRecyclerView.setAdapter(courseListAdapter);
                // The host hears the position first, then the lesson switches and the panel closes
                // in setPlayVideoByPos.
                courseListAdapter.setClickListener(new LessonListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (mediaControlListener != null) {
                            mediaControlListener.onCourseItemClick(position);
                        }
                        setPlayVideoByPos(position);
                    }
                });
                if (currentCourse != null) {
                    courseListAdapter.setCurrentId(currentCourse.lessonId);
                    courseListAdapter.setCurrentLessonId(currentCourse.resourceId);
                }
            } else {
                if (courseListAdapter != null) {
                    if (currentCourse != null) {
                        courseListAdapter.setCurrentId(currentCourse.lessonId);
                        courseListAdapter.setCurrentLessonId(currentCourse.resourceId);
                        courseListAdapter.notifyDataSetChanged();
                    }
                }
            }
            courseListPanel.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.play_image) {
            togglePlayback();
        } else if (v.getId() == R.id.portrait_play_image) {
            togglePlayback();
        } else if (v.getId() == R.id.next_image) {
            playNextCourse();
        } else if (v.getId() == R.id.back_view) {
            handleBackClick();
        } else if (v.getId() == R.id.replay_image || v.getId() == R.id.portrait_replay_image) {
            if (nextCourseCountdown != null) {
                nextCourseCountdown.cancel();
            }
            startPlayback(true, 0L);
        } else if (v.getId() == R.id.share_image) {
            if (shareImageListener != null) {
                shareImageListener.onShareImageClick();
            }
        } else if (v.getId() == R.id.see_more_button) {
            if (seeMoreClickListener != null) {
                seeMoreClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.cast_view) {
            if (castClickListener != null) {
                castClickListener.onCastViewClick(v);
            }
        } else if (v.getId() == R.id.toolbar_back_image) {
            if (topToolbarListener != null) {
                topToolbarListener.onToolbarBackClick(v);
            }
        } else if (v.getId() == R.id.toolbar_share_image) {
            if (topToolbarListener != null) {
                topToolbarListener.onToolbarShareClick(v);
            }
        } else if (v.getId() == R.id.share_icon_image) {
            if (topToolbarListener != null) {
                topToolbarListener.onToolbarShareClick(v);
            }
        } else if (v.getId() == R.id.top_more_image) {
            if (topToolbarListener != null) {
                topToolbarListener.onToolbarMoreClick(v);
            }
        } else if (v.getId() == R.id.barrage_input_view) {
            // With barrage disabled in the preferences, the tap is tracked and ignored.
            if (!PlayerPrefs.isBarrageEnabled(context)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (barrageListener != null) {
                barrageListener.onBarrageReset();
            }
        } else if (v.getId() == R.id.barrage_switch_view) {
            // Toggles through one icon, then refreshes the other from the shared status, so the
            // portrait and right-side icons stay in step.
            toggleBarrage(barrageOnButton);
            setBarrageStatus(barrageOffButton);
            adjustLayout(screenshotButton, audioButton, barrageToggleButton);
            setViewsVisibility(definitionButton, closeButton);
        } else if (v.getId() == R.id.right_barrage_switch_view) {
            toggleBarrage(barrageOffButton);
            setBarrageStatus(barrageOnButton);
            adjustLayout(screenshotButton, audioButton, barrageToggleButton);
            setViewsVisibility(definitionButton, closeButton);
        } else if (v.getId() == R.id.right_barrage_input_view) {
            if (!PlayerPrefs.isBarrageEnabled(context)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (barrageListener != null) {
                barrageListener.onBarrageReset();
            }
        } else if (v.getId() == R.id.right_float_window_view || v.getId() == R.id.float_window_view) {
            if (mediaControlListener != null) {
                mediaControlListener.onCollectClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void hideDefinitionText() {
        definitionText.setVisibility(View.GONE);
    }

    /**
     * True when the manufacturer check does not match, or on matching devices when the SDK level
     * is above O_MR1 (API 27).
     */
    protected boolean shouldShowCastButton() {
        return !isMeizuDevice() || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1;
    }

    /**
     * A tap on the player is ignored while an overlay panel shows. With a right panel open, the
     * tap only closes that panel instead of toggling the controls.
     */
    @Override
    public boolean performClick() {
        if (isAnyPanelVisible()) {
            return false;
        }
        if (rightPanelLayout.getVisibility() == View.VISIBLE) {
            setRightViewVisible(false);
            return false;
        }
        return super.performClick();
    }

    /**
     * Returns the base position and adds two side effects: the one-time QR display at second 25,
     * and the thin-bar update. The stored show count for courseId goes up each time the QR
     * appears.
     */
    @Override
    protected long getCurrentPlayPosition() {
        long position = super.getCurrentPlayPosition();
        // 播放到第 25 秒时展示一次二维码
        if (position / 1000L == QR_CHECK_SECOND && pendingQrShow && !TextUtils.isEmpty(qrCodeImageUrl)) {
            int count = PlayerPrefs.getQrCodeShowCount(context, courseId);
            PlayerPrefs.setQrCodeShowCount(context, courseId, count + 1);
            startQrCodeCountdown();
            pendingQrShow = false;
        }
        updateProgress(position);
        return position;
    }

    /**
     * Acts only while the lecture is visible. setContentViewVisible(false) hides every overlay
     * panel, and togglePlayback restarts the playback that opening the lecture paused.
     */
    public void hideLectureView() {
        if (lectureView != null && lectureView.getVisibility() == View.VISIBLE) {
            setContentViewVisible(false);
            togglePlayback();
            lectureToggle.setText("看讲义");
        }
    }

    public void hideLockedQuickActions() {
        rightHideButton.setVisibility(View.GONE);
        pipButton.setVisibility(View.GONE);
    }

    /**
     * Drops the timer, so setRightViewVisible no longer brings the cover back, and hides the
     * cover.
     */
    public void cancelQrTimer() {
        if (qrCountdownTimer != null) {
            qrCountdownTimer.cancel();
            qrCountdownTimer = null;
        }
        coverImage.setVisibility(View.GONE);
    }

    /**
     * Locked: hides the controls and shows the locked bar, which becomes seekBar. Unlocked: the
     * landscape bar is used again, the locked bar turns INVISIBLE and auto-hide stops.
     */
    public void setBottomLayoutByLockState(boolean locked) {
        if (locked) {
            isLocked = true;
            seekBar = lockedSeekBar;
            hideControls();
            landscapeBottomLayout.setVisibility(View.VISIBLE);
        } else {
            isLocked = false;
            seekBar = landscapeSeekBar;
            landscapeBottomLayout.setVisibility(View.INVISIBLE);
            rawStopAutoHide();
        }
    }

    /**
     * Showing only reveals the container; the caller then makes the panel it wants visible. Hiding
     * also hides each child panel, so the next show starts with none of them visible.
     */
    protected void setContentViewVisible(boolean isVisible) {
        if (isVisible) {
            overlayLayout.setVisibility(View.VISIBLE);
        } else {
            overlayLayout.setVisibility(View.GONE);

            if (lectureView != null) {
                lectureView.setVisibility(View.GONE);
            }
            if (nextCoursePanel != null) {
                nextCoursePanel.setVisibility(View.GONE);
            }
            if (loadErrorPanel != null) {
                loadErrorPanel.setVisibility(View.GONE);
            }
            if (endPanel != null) {
                endPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the adapter if the list panel already exists; otherwise the list is passed in when
     * the panel is first built.
     */
    public void setCourseRecordBeansList(List<CourseRecordDetailBean> courseRecords) {
        this.courseRecords = courseRecords;
        if (courseListAdapter != null) {
            courseListAdapter.setData(courseRecords);
            courseListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Codes other than 1, 2 and 3 leave the text unchanged.
     */
    public void setCurrentPlayDefinitionViewText(int clarity) {
        switch (clarity) {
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

    public void setIsInPictureInPictureMode(boolean inPictureInPicture) {
        this.inPictureInPicture = inPictureInPicture;
    }

    public void setIsNetBackBtn(boolean ad) {
        netBackEnabled = ad;
    }

    /**
     * Tells the host first, then switches the bottom bars.
     */
    public void setLockedCheck(boolean isLock) {
        if (mediaControlListener != null) {
            mediaControlListener.onLockChanged(isLock);
        }
        setBottomLayoutByLockState(isLock);
    }

    /**
     * INVISIBLE rather than GONE, so the column keeps its space.
     */
    public void setLockedRightLayoutVisible(boolean isLockedRightLayoutVisible) {
        if (isLockedRightLayoutVisible) {
            rightLockLayout.setVisibility(View.VISIBLE);
        } else {
            rightLockLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnBottomLayoutVisibilityChangeListener(BottomVisibilityListener listener) {
        bottomVisibilityListener = listener;
    }

    public void setOnCastViewClickListener(CastClickListener listener) {
        castClickListener = listener;
    }

    public void setOnCourseMediaControlClickListener(CourseMediaListener listener) {
        this.mediaControlListener = listener;
    }

    public void setOnPlayNextCheckListener(PlayNextListener listener) {
        playNextListener = listener;
    }

    public void setOnShareImageClickListener(ShareImageListener listener) {
        shareImageListener = listener;
    }

    public void setOnTimerUpdateListener(OnTimerUpdateListener listener) {
        timerUpdateListener = listener;
    }

    public void setOnTopToolbarClickListener(TopToolbarListener listener) {
        this.topToolbarListener = listener;
    }

    public void setPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            playButton.setImageResource(R.mipmap.ic_video_pause);
            bottomPlayPauseButton.setImageResource(R.mipmap.ic_video_pause_small);
        } else {
            playButton.setImageResource(R.mipmap.ic_video_play);
            bottomPlayPauseButton.setImageResource(R.mipmap.ic_video_play_small);
        }
    }

    /**
     * Selects the lesson at pos. The index is updated even when pos is the current lesson, but
     * playback restarts only for a different lesson id or resource id. pos must be a valid index
     * into courseRecords.
     */
    public void setPlayVideoByPos(int pos) {
        if (currentCourse == null) {
            return;
        }
        ToastUtils2.showToast(getContext(), courseRecords.get(pos).videoName);
        currentCourseIndex = pos;
        int lessonId = currentCourse.lessonId;
        long lessonSubId = currentCourse.resourceId;
        CourseRecordDetailBean courseRecord = courseRecords.get(pos);
        if (lessonId != courseRecord.lessonId || lessonSubId != courseRecord.resourceId) {
            stopGestureTracking();
            currentCourse = courseRecord;
            setPlayVideoPath(true);
        }
        if (courseListAdapter != null) {
            courseListAdapter.setCurrentId(currentCourse.lessonId);
            courseListAdapter.setCurrentLessonId(currentCourse.resourceId);
            courseListAdapter.notifyDataSetChanged();
        }
        setRightViewVisible(false);
    }

    /**
     * Passes -1, so startPlayback restores the saved position; the flag becomes autoPlay.
     */
    public void setPlayVideoPath(boolean isResetDockbarCountDown) {
        startPlayback(isResetDockbarCountDown, -1L);
    }

    /**
     * Arms a single QR display at second 25 of playback.
     */
    public void setQrCodeImageUrl(String url) {
        this.qrCodeImageUrl = url;
        pendingQrShow = true;
    }

    /**
     * Opening hides the QR cover; closing hides the container and every right panel.
     */
    protected void setRightViewVisible(boolean show) {
        if (show) {
            rightPanelLayout.setVisibility(View.VISIBLE);
            hideCoverImage();
        } else {
            rightPanelLayout.setVisibility(View.GONE);
            hideRightPanels();
            // The cover is restored after a right panel closes, only while a QR countdown is
            // armed and has not finished.
            if (!qrTimedOut && qrCountdownTimer != null) {
                showCoverImage();
            }
        }
    }

    public void setSeeMoreClickListener(View.OnClickListener listener) {
        seeMoreClickListener = listener;
    }

    /**
     * Stores the position both in the video view and in the lesson bean's startPlayPosition.
     */
    public void setStartPosition(long positionMillis) {
        if (videoView != null) {
            videoView.setPosition(positionMillis);
        }
        if (currentCourse != null) {
            currentCourse.startPlayPosition = positionMillis;
        }
        Logger.info(this, "keepon setStartPosition " + positionMillis);
    }

    /**
     * Persists the definition and keeps currentClarity in step with it.
     */
    protected void setVideoDefinition(int definition) {
        PlayerPrefs.setVideoDefinition(context, definition);
        currentClarity = definition;
    }

    /**
     * Does nothing before the lock box exists. When the value changes, the box listener runs
     * setLockedCheck.
     */
    protected void setVideoLockState(boolean isLocked) {
        if (lockCheckBox != null) {
            lockCheckBox.setChecked(isLocked);
        }
    }

    protected void hideRightPanels() {
        if (speedPanel != null) {
            speedPanel.setVisibility(View.GONE);
        }
        if (definitionPanel != null) {
            definitionPanel.setVisibility(View.GONE);
        }
        if (courseListPanel != null) {
            courseListPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all queued handler messages, including message 6, and cancels the next-lesson
     * countdown.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (nextCourseCountdown != null) {
            nextCourseCountdown.cancel();
        }
    }

    /**
     * Animates out only when the button is visible; the animation listener sets GONE when it ends.
     */
    public void hideReplayAnimation() {
        replayShowing = false;
        if (replayLayoutButton.getVisibility() == View.VISIBLE) {
            replayLayoutButton.startAnimation(mSwitchTo2SpeedViewVisibleHideAnim);
        }
    }

    public void dismissSettingsPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void hideShareButton() {
        shareButton.setVisibility(View.GONE);
        dismissSettingsPopup();
    }

    public void hideBackView() {
        backView.setVisibility(View.GONE);
    }

    public void hideSpeedView() {
        lectureEntry.setVisibility(View.GONE);
    }

    /**
     * Play and pause are ignored while an overlay panel shows; otherwise the icons are synced
     * after the base toggle.
     */
    @Override
    protected void onPlayPauseClick() {
        if (!isAnyPanelVisible()) {
            super.onPlayPauseClick();
            setPlayStatus(videoView.isPlaying());
        }
    }

    /**
     * Reads the optional background, finds the containers and the video view, then runs initViews,
     * the speed setup, the definition text and the animations in that order. initViews needs the
     * containers, and the speed setup needs videoView and the speedText bound by initViews. The
     * record tracker is built last, around courseInfoProvider.
     */
    public CourseDetailMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CourseDetailMediaController);
        backgroundDrawable = ta.getDrawable(R.styleable.CourseDetailMediaController_contentBackground);
        ta.recycle();
        this.context = context;
        topLayout = findViewById(R.id.top_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomHorizontalContainer = findViewById(R.id.bottom_locked_layout);
        overlayLayout = findViewById(R.id.content_layout);
        rightLockLayout = findViewById(R.id.right_lock_layout);
        rightPanelLayout = findViewById(R.id.right_layout);

        coverImage = findViewById(R.id.qr_code_image);
        bottomControlBar = findViewById(R.id.bottom_progress_layout);

        videoView = (CommonVideoView) super.getCommonVideoView();

        replayLayoutButton = findViewById(R.id.see_more_button);
        replayLayoutButton.setOnClickListener(this);
        initViews();
        applyPlaybackSpeedFromPrefs();
        initClarityText();
        initAnimations();
        gestureHelper = new PlayRecordTracker(context, courseInfoProvider);
    }

    /**
     * Host callbacks. onPlayerReset is sent on speed and definition changes and on the 5-minute
     * check.
     */
    public interface CourseMediaListener {
        void onPlayerReset();

        void onDefinitionSelected(int clarity);

        void onCourseItemClick(int courseIndex);

        void onCourseChanged(int courseIndex);

        void onPlayRecordSaved();

        void onLockChanged(boolean isLocked);

        void onBottomViewChanged(View bottomView, boolean isVisible);

        void onFullScreenClick();

        void onCollectClick();

        void onSettingsClick();

        void onCourseIndexChanged(int courseIndex);

        void onBackClick();
    }

    public interface ShareImageListener {
        void onShareImageClick();
    }

    public interface CastClickListener {
        void onCastViewClick(View view);
    }

    public interface TopToolbarListener {

        void onToolbarBackClick(View view);

        void onToolbarShareClick(View view);

        void onToolbarMoreClick(View view);
    }

    public interface PlayNextListener {
        void onPlayNextChecked(boolean check);
    }

    /**
     * onShow and onHide follow onControllerShown and onControllerHidden.
     */
    public interface BottomVisibilityListener {

        void onHide();

        void onShow();
    }

    /**
     * Every method is empty, so a subclass can override just the callbacks it needs.
     */
    public static class CourseMediaListenerAdapter implements CourseMediaListener {
        @Override
        public void onPlayerReset() {
        }

        @Override
        public void onDefinitionSelected(int clarity) {
        }

        @Override
        public void onCourseItemClick(int courseIndex) {
        }

        @Override
        public void onCourseChanged(int courseIndex) {
        }

        @Override
        public void onPlayRecordSaved() {
        }

        @Override
        public void onLockChanged(boolean isLocked) {
        }

        @Override
        public void onBottomViewChanged(View bottomView, boolean isVisible) {
        }

        @Override
        public void onFullScreenClick() {
        }

        @Override
        public void onCollectClick() {
        }

        @Override
        public void onSettingsClick() {
        }

        @Override
        public void onCourseIndexChanged(int courseIndex) {
        }

        @Override
        public void onBackClick() {
        }
    }
}
