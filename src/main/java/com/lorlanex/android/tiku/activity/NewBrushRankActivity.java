/*
 * Shows the result of a finished question-brushing challenge: how many answers were right, a level
 * derived from that count, and the start time. Below it sits a ranking list fragment for the same
 * box, and a share button offers a generated ranking image. start packs four extras, and onCreate
 * reads them in initData before loadRankList and the fragment use boxId. Data arriving at
 * loadHandler is kept in rankList, and the share button becomes visible only when user_info is
 * present. Every share path reads rankList.user_info, so that button guards them.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.brushquestion.BrushRankListPresenter;
import com.android.tiku.architect.activity.brushquestion.IBrushRankListPrestener;
import com.android.tiku.architect.activity.brushquestion.ShareMenuWindow;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BrushRankListFragment;
import com.android.tiku.architect.model.BrushRankList;
import com.lorlanex.android.tiku.activity.brushquestion.WXApi;
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.android.tiku.architect.utils.Utils;
import com.didi.drouter.annotation.Router;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yy.android.educommon.log.YLog;

import com.lorlanex.android.tiku.AppConstants;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 刷题结束后的评分界面: the challenge's result over the box's ranking (BrushRankListFragment), which
 * the route /newBrushRank names.
 */
@Router(path = "/newBrushRank", interceptor = LoginInterceptor.class)
public class NewBrushRankActivity extends BaseActivity implements View.OnClickListener,
        IBrushRankListPrestener.IBrushRankView {

    // 跳转到答题记录的链接
    private TextView recordLink;
    /**
     * Shows the right-answer count when the run was not all correct; allRightLayout takes its
     * place otherwise.
     */
    private TextView countView;
    // 刷题时间
    private TextView timeView;
    // 水平评级
    private TextView levelView;
    private View allRightLayout;
    private TextView allRightText;
    private View anchorView;
    private View shareButton;
    // 答对题数
    private int rightCount;

    /**
     * Two spaces separate date and time. Locale.CHINA sets only the formatting locale; the time
     * zone stays the device default.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);
    private IBrushRankListPrestener presenter;
    private BrushRankList rankList;
    private WXApi wxApi;
    private long boxId;
    private ShareMenuWindow shareMenu;
    /**
     * The share button stays hidden until a non-empty rank list with user_info has arrived here.
     */
    private IBaseLoadHandler loadHandler = new IBaseLoadHandler() {

        @Override
        public void onDataFail(DataFailType errorCode) {
            hideLoading();
        }

        @Override
        public void onDataBack(Object data) {
            hideLoading();
            // A null result goes to onDataFail with DATA_EMPTY. That only hides the loading view
            // again, so rankList stays unset and sharing stays unavailable.
            if (data == null) {
                onDataFail(DataFailType.DATA_EMPTY);
                return;
            }
            NewBrushRankActivity.this.rankList = (BrushRankList) data;
            // The check on user_info matters because the share code dereferences
            // rankList.user_info with no null check of its own.
            if (NewBrushRankActivity.this.rankList != null && NewBrushRankActivity.this.rankList
                    .user_info != null) {
                shareButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The extra keys here must match those read in initData; a missing extra falls back to 0 or
     * false there.
     */
    public static void start(Context context, int rightBrushCount, long startBrushTime, boolean
            isAllRight, long boxId) {
        Intent intent = new Intent(context, NewBrushRankActivity.class);
        intent.putExtra("extra_right_brush_count", rightBrushCount);
        intent.putExtra("extra_brush_start_time", startBrushTime);
        intent.putExtra("extra_is_all_right", isAllRight);
        intent.putExtra("extra_box_id", boxId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_report);
        // This view is only used as the anchor for the share popup.
        anchorView = findViewById(R.id.chatarea_main_layout);
        View backView = findViewById(R.id.back);
        TextView titleView = (TextView) findViewById(R.id.title);

        countView = (TextView) findViewById(R.id.count);
        allRightLayout = findViewById(R.id.all_right_layout);
        allRightText = (TextView) findViewById(R.id.all_right_text);
        timeView = (TextView) findViewById(R.id.time);
        levelView = (TextView) findViewById(R.id.level);

        View refreshView = findViewById(R.id.refresh);
        shareButton = findViewById(R.id.share);
        recordLink = (TextView) findViewById(R.id.record_link);

        // initData needs the views found above, and it must run before loadRankList and the
        // fragment transaction because it sets boxId.
        initData();

        backView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        recordLink.setOnClickListener(this);

        titleView.setText(getString(R.string.scoring_report));

        presenter = new BrushRankListPresenter(this);
        wxApi = new WXApi(this, AppConstants.WX_OPEN_APP_ID);

        // The first load shows the loading view; loadRankList is the only place that asks the
        // presenter for data.
        loadRankList(true);
        // The box of a challenge is its subject: BrushQuestionActivity hands its category in.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.brush_rank_list, BrushRankListFragment.newInstance(boxId, (int) boxId)).commit();
    }

    private void loadRankList(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        presenter.getRankList(boxId, 100);
    }

    private void initData() {
        // Missing extras give a count of 0, a start time of 0, not all right, and box 0.
        rightCount = getIntent().getIntExtra("extra_right_brush_count", 0);
        long startBrushTime = getIntent().getLongExtra("extra_brush_start_time", 0);
        boolean isAllRight = getIntent().getBooleanExtra("extra_is_all_right", false);
        boxId = getIntent().getLongExtra("extra_box_id", 0);

        // showLevel reads rightCount, so it must come after the read above.
        showLevel();
        // An all-right run shows the count in allRightText and hides the record link. Otherwise
        // the count goes into countView, and the record link is shown and highlighted.
        if (isAllRight) {
            allRightLayout.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            recordLink.setVisibility(View.GONE);
            showRightCount(allRightText);
        } else {
            allRightLayout.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            recordLink.setVisibility(View.VISIBLE);
            showRightCount(countView);
            highlightTitle();
        }

        // A start time of 0 formats as the Unix epoch shifted into the device's time zone.
        timeView.setText("挑战时间： " + dateFormat.format(new Date(startBrushTime)));
    }

    /**
     * 显示答对题数，数字部分加粗放大
     */
    private void showRightCount(TextView textView) {
        // The plain text is set first so the formatted string can be read back and wrapped in
        // spans.
        textView.setText(getString(R.string.scoring_report_report_rightcount, rightCount));
        int textSize = 80;
        // The spans cover the first getCountOfNumber(rightCount) characters. This lands on the
        // number only if the formatted string starts with it.
        int rightCountNumberCount = Utils.getCountOfNumber(rightCount);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText()
                .toString());
        // The second argument makes 80 a dp value rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize, true);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, rightCountNumberCount, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan, 0, rightCountNumberCount, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                NewBrushRankActivity.this.finish();
                break;

            case R.id.refresh:
                // Posts ON_REFRESH_BRUSH_INFO on the default bus and then closes. The refresh
                // itself is left to whichever subscriber handles that message.
                CommonMessage commonMessage = new CommonMessage(CommonMessage.Type
                        .ON_REFRESH_BRUSH_INFO);
                EventBus.getDefault().post(commonMessage);
                NewBrushRankActivity.this.finish();
                break;

            case R.id.record_link:
                // 跳答题记录
                ActUtils.toExerciseRecordAct(this, true);
                break;
            case R.id.share:
                showShareMenu(anchorView);
                break;
            default:
                break;
        }
    }

    /**
     * 根据答对题数的不同给出不同的评级
     */
    private void showLevel() {
        // Bands: 0-10 gives entry 0, 11-25 entry 1, 26-40 entry 2, 41-55 entry 3, and above 55
        // entry 4; 30, for example, gives entry 2. The level_name array needs at least five
        // entries.
        if (rightCount >= 0 && rightCount <= 10) {
            levelView.setText(getResources().getStringArray(R.array.level_name)[0]);

        } else if (rightCount > 10 && rightCount <= 25) {
            levelView.setText(getResources().getStringArray(R.array.level_name)[1]);

        } else if (rightCount > 25 && rightCount <= 40) {
            levelView.setText(getResources().getStringArray(R.array.level_name)[2]);

        } else if (rightCount > 40 && rightCount <= 55) {
            levelView.setText(getResources().getStringArray(R.array.level_name)[3]);

        } else if (rightCount > 55) {
            levelView.setText(getResources().getStringArray(R.array.level_name)[4]);
        }
    }

    /**
     * 高亮答题记录链接的文字
     */
    private void highlightTitle() {
        // The first six characters stay in the default colour and the rest turns orange, so the
        // string must be at least six characters long.
        String recordLinkText = getString(R.string.scoring_report_wrong_tips);
        recordLink.setText(recordLinkText);

        SpannableStringBuilder spanResult = new SpannableStringBuilder(recordLinkText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor
                (R.color.qs_orange_ff7c20));
        spanResult.setSpan(foregroundColorSpan, 6, recordLinkText.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        recordLink.setText(spanResult);
    }

    @Override
    public IBaseLoadHandler getLoadHandler() {
        return loadHandler;
    }

    @Override
    public BottomShowAnswerListener getEnvironment() {
        // Returning this compiles only because this activity is itself a BottomShowAnswerListener.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showShareMenu(View view) {
        // The popup is built once and reused, so its listener reads boxId and rankList at tap
        // time, not at creation time.
        if (shareMenu == null) {
            shareMenu = new ShareMenuWindow(this, new ShareMenuWindow.OnShareMenuSelectListener() {
                @Override
                public void onShareMenuSelect(int itemId) {
                    switch (itemId) {
                        case R.id.share_moments:
                            // The moments and friend items differ only in the int passed to
                            // wxApi.shareImage (1 or 0). Both build the same image from
                            // rankList.user_info.
                            BrushRankListFragment.createShareBitmap(NewBrushRankActivity.this, boxId,
                                    rankList.user_info,
                                    new BrushRankListFragment.OnLoadBitMapListener() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap) {
                                            wxApi.shareImage(NewBrushRankActivity.this, 1, bitmap);
                                        }
                                    });
                            break;
                        case R.id.share_friend:
                            BrushRankListFragment.createShareBitmap(NewBrushRankActivity.this, boxId,
                                    rankList.user_info,
                                    new BrushRankListFragment.OnLoadBitMapListener() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap) {
                                            wxApi.shareImage(NewBrushRankActivity.this, 0, bitmap);
                                        }
                                    });
                            break;
                        case R.id.share_more:
                            shareImage();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        shareMenu.show(view);
    }

    /**
     * 保存文件到本地,再调用其他分享功能
     */
    private void shareImage() {
        // The loading view covers the time spent building the bitmap and writing it to a file.
        showLoading();
        BrushRankListFragment.createShareBitmap(this, boxId, rankList.user_info, new
                BrushRankListFragment.OnLoadBitMapListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        File imgFile = null;
                        try {
                            imgFile = Utils.bitMap2File(bitmap);
                        } catch (Exception e) {
                            YLog.d(this, "share out img error " + e);
                        } finally {
                            // The loading view is hidden in finally, so it is removed whether or
                            // not writing the file throws.
                            hideLoading();
                        }
                        // If no file was produced, the method ends silently; the failure is only
                        // logged.
                        if (imgFile != null && imgFile.exists() && imgFile.isFile()) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            Uri uri = Uri.fromFile(imgFile);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(shareIntent, getString(R.string
                                    .share_rank_main_title)));
                        }
                    }
                });
    }
}
