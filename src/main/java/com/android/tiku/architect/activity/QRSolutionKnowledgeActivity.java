package com.android.tiku.architect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.ui.flowlayout.KnowledgeFlowLayout;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.QuestionDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.Banner;
import com.android.tiku.architect.model.KnowledgePoint;
import com.android.tiku.architect.model.QrKnowledge;
import com.android.tiku.architect.model.QrKnowledgeVideo;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Screen opened from a QR scan for one knowledge point. It shows the point's first video, the
 * point as a single item in the flow layout, and one random banner.
 */
public class QRSolutionKnowledgeActivity extends BaseVideoPlayer {

    @BindView(R.id.kflytKnowledges)
    KnowledgeFlowLayout kflytKnowledges;

    @BindView(R.id.tvScanAgain)
    TextView tvScanAgain;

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

        // The player layout must be set before ButterKnife.bind, because binding looks up views in
        // it.
        setPlayerContentView(R.layout.ui_qr_analysis);
        ButterKnife.bind(this);
        initPlayer();
        initViews();
        loadKnowledge();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A reused instance resets the player and reloads, reading "kId" through getIntent().
        initPlayer();
        loadKnowledge();
    }

    private void initViews() {
        setTitleBar(2131558789, getResources().getString(R.string.main_page_title_qr));

        tvScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The rescan request goes out on the default EventBus to its subscribers, then
                // this screen closes.
                CommonMessage e = new CommonMessage(CommonMessage.Type.ON_QR_KNOWLEDGE_RESCAN_CLICK);
                EventBus.getDefault().c(e);
                finish();
            }
        });
    }

    /**
     * 根据传递的知识点id加载本屏幕内容
     */
    private void loadKnowledge() {
        // 根据知识点id获取知识点信息并绘制界面
        knowledgeId = getIntent().getLongExtra("kId", 0);
        // 0 is the getLongExtra default, so a missing "kId" and an id of 0 both end on the error
        // page without a request.
        if (knowledgeId == 0) {
            hideLoading();
            showErrorPage();
            return;
        }
        QuestionDataLoader.getInstance().loadQrKnowledge(this, this, knowledgeHandler, String.valueOf(knowledgeId));
    }

    IBaseLoadHandler knowledgeHandler = new IBaseLoadHandler() {
        @Override
        public void onDataBack(Object object) {
            knowledge = (QrKnowledge) object;
            if (knowledge == null) {
                // A null result takes the same error path as any failed load.
                onDataFail(DataFailType.DATA_EMPTY);
                return;
            }
            LogUtils.d(this, "onDataBack mQrKnowledge=" + knowledge);
            // Video and banner both start only after the knowledge loads, so knowledge is non-null
            // in both. A video failure shows the error page; a banner failure only logs.
            loadVideos();
            loadBanner();
        }

        @Override
        public void onDataFail(DataFailType dataFailType) {
            hideLoading();
            showErrorPage();
        }
    };

    IBaseLoadHandler videoHandler = new IBaseLoadHandler() {
        @Override
        public void onDataBack(Object object) {
            List<QrKnowledgeVideo> videos = (List<QrKnowledgeVideo>) object;
            // Only the first video is used, and it must carry trans_datas or the screen shows the
            // error page.
            if (videos == null || videos.size() == 0 || videos.get(0).trans_datas == null) {
                onDataFail(DataFailType.DATA_EMPTY);
            } else {
                // 知识点视频播放器初始化
                knowledgeVideo = videos.get(0);
                playKnowledgeVideo();
            }
        }

        @Override
        public void onDataFail(DataFailType dataFailType) {
            hideLoading();
            showErrorPage();
        }
    };

    /**
     * Reads both knowledgeVideo and knowledge, so it runs only from the video handler after both
     * are set.
     */
    private void playKnowledgeVideo() {
        hideLoading();
        playVideo(knowledgeVideo.filterM3U8().buildUrl(), knowledgeVideo.name);

        // The scanned knowledge point is wrapped in a one-element list for the flow layout.
        KnowledgePoint knowledgePoint = new KnowledgePoint();
        knowledgePoint.id = knowledge.id;
        knowledgePoint.name = knowledge.name;
        ArrayList<KnowledgePoint> points = new ArrayList<>();
        points.add(knowledgePoint);
        renderKnowledgePoints(points);
    }

    private void loadVideos() {
        QuestionDataLoader.getInstance().loadQrKnowledgeVideos(this, this, videoHandler, String.valueOf(knowledgeId));
    }

    private void showErrorPage() {
        showErrorView(true);
    }


    public void renderKnowledgePoints(List<KnowledgePoint> knowledges) {
        // A null or empty list shows the error page instead of rendering.
        if (knowledges == null || knowledges.size() == 0) {
            hideLoading();
            showErrorPage();
            return;
        }

        kflytKnowledges.render(knowledges);
        // A null listener is set, so taps on the items get no handler here.
        kflytKnowledges.setOnItemClickListener(null);
    }

    private void loadBanner() {
        CommonDataLoader.getInstance().loadBanners(BaseApplication.getInstance(),
                QRSolutionKnowledgeActivity.this, "1",
                String.valueOf(knowledge.category_id), "6",
                new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object object) {
                        if (object != null) {
                            List<Banner> banners = (List<Banner>) object;
                            if (banners.size() > 0) {
                                // Picks one banner at random. With 3 banners, nextInt(3) returns
                                // 0, 1 or 2. The size check above keeps nextInt from getting 0.
                                Random random = new Random();
                                Banner banner = banners.get(random.nextInt(banners.size()));
                                showBanner(banner);
                            }
                        }
                    }

                    @Override
                    public void onDataFail(DataFailType failedType) {
                        // Logs the stored current category, which can differ from the knowledge's
                        // category_id used in the request.
                        LogUtils.w("No banner with current category="
                                + EduPrefStore.getInstance().getCurrentCategory(BaseApplication.getInstance()));
                    }
                });
    }

    public void showBanner(Banner banner) {
        // The banner can arrive after the screen starts closing; nothing is loaded into it then.
        if (isFinishing()) {
            return;
        }

        // An unavailable banner leaves the ad views as they are.
        if (mTVAdImage != null && banner.isAvailable()) {
            Glide.with(this)
                    .load(banner.path)
                    .b(R.drawable.default_banner)
                    .into(mTVAdImage);
            mTVAdImage.setVisibility(View.VISIBLE);
            mTVAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Banner.jumpByBanner(QRSolutionKnowledgeActivity.this, banner);
                }
            });

            // The description is shown only when non-empty; otherwise its visibility is left
            // unchanged.
            if (!TextUtils.isEmpty(banner.description)) {
                tv_ad_description.setVisibility(View.VISIBLE);
                tv_ad_description.setText(banner.description);
            }
        }
    }

}
