/*
 * Loads one knowledge point using the id in the launching intent, then makes two separate
 * requests: one for the point's videos and one for banners of its category. The point's callback
 * starts both follow-ups. The video callback hides the loading view, plays the first video, and
 * renders the point as a one-item tag list, while the banner stream picks one banner at random.
 * The fields knowledgeId, knowledge and knowledgeVideo carry state from step to step, so
 * loadVideos and loadBanner must run only after knowledge is set. A failure in the point or video
 * step shows the error view, while a banner failure is only logged.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.DataCallback;
import callback.DataError;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.playercontroller.CommonVideoView;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.dataloader.QuestionDataLoader;
import com.lorlanex.android.tiku.model.Banner;
import com.lorlanex.android.tiku.model.KnowledgePoint;
import com.lorlanex.android.tiku.model.QrKnowledge;
import com.lorlanex.android.tiku.model.QrKnowledgeVideo;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Screen opened from a QR scan for one knowledge point. It shows the point's first video, the
 * point as a single item in the flow layout, and one random banner. The video plays in the
 * course players' video view.
 */
public class QRSolutionKnowledgeActivity extends BaseActivity {

    @BindView(R.id.kflytKnowledges)
    TagFlowLayout kflytKnowledges;

    /**
     * This view is looked up by hand in onCreate rather than bound, so the binding class never
     * sets it.
     */
    CommonVideoView mVideoView;

    @BindView(R.id.tvScanAgain)
    TextView tvScanAgain;

    /**
     * Set by knowledgeHandler and read later by playKnowledgeVideo and loadBanner; each new load
     * replaces it.
     */
    QrKnowledge knowledge;
    private long knowledgeId;
    private QrKnowledgeVideo knowledgeVideo;
    @BindView(R.id.iv_ad_product)
    ImageView mTVAdImage;
    @BindView(R.id.tv_ad_description)
    TextView tv_ad_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(R.layout.ui_qr_analysis);
        ButterKnife.bind(this);
        mVideoView = findViewById(R.id.qr_knowledge_video);
        // mLoadingDataStatusView is inherited and must be set here, before any path reaches
        // showErrorPage.
        mLoadingDataStatusView = findViewById(R.id.qr_knowledge_status);
        initPlayer();
        initViews();
        loadKnowledge();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes loadKnowledge read the new kId; without it, getIntent would still return
        // the first intent.
        setIntent(intent);
        // The previous video is reset before the new point loads.
        initPlayer();
        loadKnowledge();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class is torn down.
        mVideoView.release();
        super.onDestroy();
    }

    /** Drops the player of the video shown before, if any. */
    private void initPlayer() {
        mVideoView.reset();
    }

    private void initViews() {
        setTitle(getResources().getString(R.string.main_page_title_qr));

        tvScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The scanner opens again and this screen closes.
                ActUtils.toQRScanAct(QRSolutionKnowledgeActivity.this, true);
            }
        });
    }

    /**
     * 根据传递的知识点id加载本屏幕内容
     */
    private void loadKnowledge() {
        // 根据知识点id获取知识点信息并绘制界面
        knowledgeId = getIntent().getLongExtra("kId", 0);
        // A missing kId extra yields the default 0, which counts as no point: the error view shows
        // and no request is made.
        if (knowledgeId == 0) {
            hideLoading();
            showErrorPage();
            return;
        }
        // The id is sent as its decimal string, so 42 becomes "42"; the result arrives in
        // knowledgeHandler.
        QuestionDataLoader.getInstance().loadQrKnowledge(this, this, knowledgeHandler, String.valueOf(knowledgeId));
    }

    DataCallback knowledgeHandler = new DataCallback() {
        @Override
        public void onDataBack(Object object) {
            // The cast expects the loader to return a QrKnowledge; a null result goes down the
            // failure path.
            knowledge = (QrKnowledge) object;
            if (knowledge == null) {
                onDataFail(DataError.DATA_EMPTY);
                return;
            }
            LogUtils.d(this, "onDataBack mQrKnowledge=" + knowledge);
            // Videos and banner are requested one after the other without waiting; both rely on
            // knowledgeId or knowledge set above.
            loadVideos();
            loadBanner();
        }

        @Override
        public void onDataFail(DataError dataFailType) {
            hideLoading();
            showErrorPage();
        }
    };

    DataCallback videoHandler = new DataCallback() {
        @Override
        public void onDataBack(Object object) {
            List<QrKnowledgeVideo> videos = (List<QrKnowledgeVideo>) object;
            // Only the first video is checked and used; an empty list, or a first entry without
            // trans_datas, counts as empty data.
            if (videos == null || videos.size() == 0 || videos.get(0).trans_datas == null) {
                onDataFail(DataError.DATA_EMPTY);
            } else {
                // 知识点视频播放器初始化
                knowledgeVideo = videos.get(0);
                playKnowledgeVideo();
            }
        }

        @Override
        public void onDataFail(DataError dataFailType) {
            hideLoading();
            showErrorPage();
        }
    };

    private void playKnowledgeVideo() {
        hideLoading();
        mVideoView.setVideoPath(knowledgeVideo.filterM3U8().buildUrl());
        mVideoView.start();

        // The point is wrapped in a one-element list, so calls from here never take the empty
        // branch of renderKnowledgePoints.
        KnowledgePoint knowledgePoint = new KnowledgePoint();
        knowledgePoint.knowledge_id = knowledge.id;
        knowledgePoint.name = knowledge.name;
        ArrayList<KnowledgePoint> points = new ArrayList<>();
        points.add(knowledgePoint);
        renderKnowledgePoints(points);
    }

    private void loadVideos() {
        QuestionDataLoader.getInstance().loadQrKnowledgeVideos(this, this, videoHandler, String.valueOf(knowledgeId));
    }

    private void showErrorPage() {
        mLoadingDataStatusView.showErrorView();
    }


    public void renderKnowledgePoints(List<KnowledgePoint> knowledges) {
        // A null or empty list shows the error view and leaves the current tags in place.
        if (knowledges == null || knowledges.size() == 0) {
            hideLoading();
            showErrorPage();
            return;
        }

        // The items only show the points: taps on them get no handler here.
        kflytKnowledges.setMaxSelectCount(0);
        kflytKnowledges.setAdapter(new TagAdapter<KnowledgePoint>(knowledges) {
            @Override
            public View getView(FlowLayout parent, int position, KnowledgePoint point) {
                // Each item is a plain TextView holding the point's name, with default styling.
                TextView item = new TextView(parent.getContext());
                item.setText(point.name);
                return item;
            }
        });
    }

    private void loadBanner() {
        // The subscription is kept in the inherited composite. The request runs on the io
        // scheduler, and its result is handled on the main thread.
        mCompositeSubscription.add(ApiFactory.getInstance().getJApi()
                .getTikuBanner((int) knowledge.category_id, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                        if (res.isSuccessful() && res.getData() != null) {
                            List<Banner> banners = res.getData();
                            if (banners.size() > 0) {
                                // One banner is picked uniformly; with 3 banners, nextInt(3) gives
                                // index 0, 1 or 2.
                                Random random = new Random();
                                Banner banner = banners.get(random.nextInt(banners.size()));
                                showBanner(banner);
                            }
                        }
                    }, e -> LogUtils.w("No banner with category=" + knowledge.category_id)));
    }

    public void showBanner(Banner banner) {
        // The response may arrive after the screen has started finishing; in that case nothing is
        // drawn.
        if (isFinishing()) {
            return;
        }

        // If the banner is not available, the image and description stay as they were.
        if (mTVAdImage != null && banner.isAvailable()) {
            Glide.with(this)
                    .load(banner.path)
                    .placeholder(R.drawable.default_banner)
                    .into(mTVAdImage);
            mTVAdImage.setVisibility(View.VISIBLE);
            mTVAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Banner.jumpByBanner(QRSolutionKnowledgeActivity.this, banner, "扫码知识点", "广告", "1");
                }
            });

            // The description shows only when it is non-empty; otherwise the text view keeps the
            // visibility set by the layout.
            if (!TextUtils.isEmpty(banner.description)) {
                tv_ad_description.setVisibility(View.VISIBLE);
                tv_ad_description.setText(banner.description);
            }
        }
    }

}
