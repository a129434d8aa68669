/*
 * Shows a question's answer analysis as text, an image grid, a video entry, an audio player and
 * knowledge points, hiding each media part when its data is empty. Either setModel overload copies
 * media lists, ids, topic and box id from a solution or question wrapper into fields, then runs
 * the show steps in order; click handlers and event handling read those fields later. Knowledge
 * points render at once if the wrapper holds them; otherwise this view is handed to the wrapper's
 * KnowledgesProxy and showKnowledges renders them when called. The view registers on the default
 * EventBus at construction and unregisters on detach.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.common.message.CommonMessage;
import com.lorlanex.android.tiku.common.ui.SuperGridView;
import com.lorlanex.android.tiku.common.ui.floating.FloatingKnowledgePointDialogView;
import com.android.tiku.architect.common.ui.floating.FloatingView;
import com.lorlanex.android.tiku.common.ui.flowlayout.FlowLayout;
import com.lorlanex.android.tiku.common.ui.flowlayout.KnowledgeFlowLayout;
import com.lorlanex.android.tiku.dataconverter.SolutionDataConverter;
import com.lorlanex.android.tiku.model.Banner;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.KnowledgePoint;
import com.lorlanex.android.tiku.model.KnowledgesProxy;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.RichText;
import com.lorlanex.android.tiku.model.wrapper.BaseWrapper;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.model.wrapper.SolutionWrapper;
import com.lorlanex.android.tiku.storage.PermissionStore;
import com.lorlanex.android.tiku.storage.bean.Permission;
import com.lorlanex.android.tiku.storage.bean.PermissionTwo;
import com.android.tiku.architect.ui.PlayViewLayout;
import com.android.tiku.architect.common.ui.question.SolutionAnalyzeTextView;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SolutionAnalysisLayout extends LinearLayout {
    private static final String TAG = "SolutionAnalysisLayout";

    /**
     * Kept for the grid adapter's inflation and Glide loads.
     */
    private Context mContext;

    SolutionAnalyzeTextView llytAnalysis;

    SuperGridView gvImgAnalysis;

    RelativeLayout rlytVideoAnalysis;

    SolutionChoiceTextView llytKnowledgesTitle;

    KnowledgeFlowLayout kflytKnowledges;

    PlayViewLayout playViewLayout;

    /**
     * These lists stay null until setModel runs, and every show step checks for null or empty.
     */
    private List<RichText> mImages;
    private List<RichText> mAudios;
    private List<RichText> mVideos;
    private BaseWrapper mWrapper;
    private String mBoxId;
    /**
     * Question id compared against the "id" attribute of TO_LAYOUT_STOP_AUDIO messages and used to
     * key the KnowledgesProxy.
     */
    private long mQId;
    private Question.Topic topic;

    /**
     * Holds the most recently created knowledge-point popup; each showKpWindow replaces it, and
     * dismissKpWindow closes it.
     */
    private PopupWindow mPopupWindow;

    ImageView mTVAdImage;
    TextView tv_ad_description;

    public SolutionAnalysisLayout(Context context) {
        this(context, null);
    }

    public SolutionAnalysisLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SolutionAnalysisLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflates with attachToRoot true, so the layout's children become this view's children,
        // where the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_solution_analysis, this, true);
        llytAnalysis = findViewById(R.id.llyt_analysis);
        gvImgAnalysis = findViewById(R.id.gv_img_analysis);
        rlytVideoAnalysis = findViewById(R.id.rlyt_video_analysis);
        llytKnowledgesTitle = findViewById(R.id.llyt_knowledges_title);
        kflytKnowledges = findViewById(R.id.kflyt_knowledges);
        playViewLayout = findViewById(R.id.audio_play_view);
        mTVAdImage = findViewById(R.id.tv_ad_image);
        tv_ad_description = findViewById(R.id.tv_ad_description);
        // Registration happens only here, at construction, and onDetachedFromWindow is its
        // counterpart.
        EventBus.getDefault().register(this);
        initAd();
    }


    /**
     * A null wrapper or topic returns before any field changes, so the previous model stays on
     * screen. Fields are assigned first because every show step reads them rather than taking
     * parameters.
     */
    public void setModel(Question.Topic topic, SolutionWrapper wrapper, String boxId) {
        if (wrapper == null || topic == null)
            return;
        this.mWrapper = wrapper;
        this.topic = topic;
        // Kept as a string and parsed with Long.valueOf when the video is clicked, so a null or
        // non-numeric box id throws at that point.
        this.mBoxId = boxId;
        mImages = wrapper.pic;
        mAudios = wrapper.mp3;
        mVideos = wrapper.video;
        mQId = wrapper.qId;
        showTextAnalysis();
        showImageAnalysis();
        showVideoAnalysis();
        showAudioAnalysis();
        showKnowledgesInner(wrapper);
    }

    /**
     * Same flow as the SolutionWrapper overload, but media lists come from wrapper.question and
     * the id from wrapper.questionId.
     */
    public void setModel(Question.Topic topic, QuestionWrapper wrapper, String boxId, int qlevel, int paperTextAnalyseConfig) {
        if (wrapper == null || topic == null)
            return;
        this.mWrapper = wrapper;
        this.topic = topic;
        this.mBoxId = boxId;
        mImages = wrapper.question.pics;
        mAudios = wrapper.question.mp3s;
        mVideos = wrapper.question.videos;
        mQId = wrapper.questionId;
        showTextAnalysis();
        showImageAnalysis();
        showVideoAnalysis();
        showAudioAnalysis();
        showKnowledgesInner(wrapper);
    }

    /**
     * 文本答案解析
     */
    private void showTextAnalysis() {
        // Null or empty analysis text is replaced by the R.string.none resource, so the text block
        // always shows something.
        String txt = StringUtils.isEmpty(topic.analysis_text) ? getResources().getString(R.string.none) : topic.analysis_text;
        llytAnalysis.setIcon(R.drawable.icon_lightbulb);
        llytAnalysis.setTitle(getResources().getString(R.string.analysis));

        ContentProxy proxy = new ContentProxy(txt);
        llytAnalysis.setText(proxy);
    }

    /**
     * 图片答案解析
     */
    private void showImageAnalysis() {
        if (mImages == null || mImages.size() == 0) {
            gvImgAnalysis.setVisibility(GONE);
            return;
        }

        gvImgAnalysis.setVisibility(VISIBLE);
        // A new adapter is set on every call; item clicks are only passed to the VdsAgent hook.
        GvAdapter adapter = new GvAdapter(mImages);
        gvImgAnalysis.setAdapter(adapter);
        gvImgAnalysis.setOnItemClickListener(gvItemClickListener);
    }

    /**
     * 视频答案解析
     */
    private void showVideoAnalysis() {
        if (mVideos == null || mVideos.size() == 0) {
            rlytVideoAnalysis.setVisibility(GONE);
            return;
        }
        rlytVideoAnalysis.setVisibility(VISIBLE);
        // Only the click listener is attached here; which video plays is chosen at click time by
        // getVideo.
        rlytVideoAnalysis.setOnClickListener(onVideoClickListener);
    }


    /**
     * 语音答案解析
     */
    private void showAudioAnalysis() {
        if (mAudios == null || mAudios.size() == 0) {
            playViewLayout.setVisibility(GONE);
            return;
        }
        playViewLayout.setVisibility(VISIBLE);
        // Only the first audio entry is used. If its url is empty, a toast is shown and the player
        // stays visible without a play url.
        RichText richText = mAudios.get(0);
        if (StringUtils.isEmpty(richText.url)) {
            ToastUtils.show(getContext(), getResources().getString(R.string.note_no_voice_source), Toast.LENGTH_SHORT);
            return;
        }
        playViewLayout.setPlayUrl(richText.url);
    }

    /**
     * When the wrapper has no knowledge points, it gets a KnowledgesProxy keyed by mQId, created
     * once per wrapper and reused on later calls, and this layout is added to it. The knowledge
     * section is left as it was until showKnowledges is called.
     */
    private void showKnowledgesInner(BaseWrapper wrapper) {
        List<KnowledgePoint> knowledges = wrapper.knowledges;
        if (knowledges == null || knowledges.size() == 0) {
            if (wrapper.knowledgesProxy == null) {
                wrapper.knowledgesProxy = new KnowledgesProxy(mQId);
            }
            wrapper.knowledgesProxy.addView(this);
        } else {
            showKnowledges(knowledges);
        }
    }

    /**
     * 知识点
     */
    public void showKnowledges(List<KnowledgePoint> mKnowledges) {
        // Writes the list back into mWrapper, so a later setModel with the same wrapper renders
        // directly instead of going through the proxy. It reads mWrapper, so setModel must have
        // run first.
        mWrapper.knowledges = mKnowledges;

        if (mKnowledges == null || mKnowledges.size() == 0) {
            llytKnowledgesTitle.setVisibility(GONE);
            kflytKnowledges.setVisibility(GONE);
            return;
        }

        llytKnowledgesTitle.setVisibility(VISIBLE);
        kflytKnowledges.setVisibility(VISIBLE);
        // Clears any previous choice text before setting the title.
        llytKnowledgesTitle.setText("");
        llytKnowledgesTitle.setTitle(getResources().getString(R.string.knowledgePoint));
        kflytKnowledges.render(mWrapper.knowledges);
        kflytKnowledges.setOnItemClickListener(knowledgesClickListener);
    }

    /**
     * The cast relies on kflytKnowledges having been rendered from a list of KnowledgePoint.
     */
    private FlowLayout.OnItemClickListener knowledgesClickListener = new FlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(Object object) {
            KnowledgePoint point = (KnowledgePoint) object;
            showKpWindow(point);
        }
    };

    /**
     * Builds a floating knowledge-point view with rating hidden and shows it in a full-screen
     * popup centered on llytAnalysis. When the floating view reports it is hidden, the listener
     * posts SOLUTION_TO_ACTIVITY_POPUP_WINDOW_GONE and dismisses the popup; after showing,
     * SOLUTION_TO_ACTIVITY_POPUP_WINDOW_SHOW is posted.
     */
    private void showKpWindow(KnowledgePoint point) {
        FloatingKnowledgePointDialogView view = new FloatingKnowledgePointDialogView(getContext());
        view.setDetail(0, SolutionDataConverter.convertKnowledgePoint(point)).appear();
        view.showRating(false);

        mPopupWindow = new PopupWindow();
        mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnFloatingChangedLister(new FloatingView.OnFloatingChangedLister() {
            @Override
            public void onChange(boolean isShowing) {
                if (!isShowing) {
                    EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.SOLUTION_TO_ACTIVITY_POPUP_WINDOW_GONE));
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.setContentView(view);
        View rootView = llytAnalysis;
        mPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(mPopupWindow, rootView, Gravity.CENTER, 0, 0);
        }
        EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.SOLUTION_TO_ACTIVITY_POPUP_WINDOW_SHOW));
    }

    /**
     * Does nothing when no popup was created or it is already closed.
     */
    private void dismissKpWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    /**
     * Grid adapter over the image list, using the position as item id and loading each url into
     * the reused or inflated cell with a placeholder.
     */
    private class GvAdapter extends BaseAdapter {

        private List<RichText> data;

        public GvAdapter(List<RichText> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public RichText getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflating with the parent but not attaching gives the cell the grid's layout params.
            View view = convertView == null ? LayoutInflater.from(
                    mContext).inflate(R.layout.item_gv_ex_option, parent, false)
                    : convertView;

            String url = data.get(position).url;
            Glide.with(mContext).load(url).placeholder(mContext.getResources().getDrawable(R.drawable.topic_default_img))
                    .into((ImageView) view.findViewById(R.id.iv_option));
            return view;
        }
    }

    private AdapterView.OnItemClickListener gvItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
        }
    };

    /**
     * Picks a video, then decides whether this user may play it using a permission stored under a
     * key built from user id and box id. A missing permission, or a permission string that parses
     * as true, allows play. Otherwise a single PermissionTwo with lock_type 0 allows it; else the
     * first entry with lock_type 1 decides, and none means no. Example: entries with lock types
     * [0, 1] and the second's permission false give size 2, the loop stops at index 1, so canPlay
     * is false.
     */
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            RichText richText = getVideo();
            if (richText == null) {
                ToastUtils.showShort(getContext(), "未找到视频资源。。。");
                return;
            }
            boolean canPlay;
            int userId = UserHelper.getUserId(getContext()).intValue();
            String key = StringUtils.intToString(userId, Long.valueOf(mBoxId));
            Permission permission = PermissionStore.getInstance().getPermission(key);

            if (permission == null || (permission.getPermisson() != null && Boolean.parseBoolean(permission.getPermisson()))) {
                canPlay = true;
            } else {
                List<PermissionTwo> permissions = permission.getPermissionTwos();
                if (permissions.size() == 1 && permissions.get(0).getLock_type() == 0) {
                    canPlay = true;
                } else {
                    canPlay = false;
                    for (int i = 0; i < permissions.size(); i++) {
                        PermissionTwo permissionTwo = permissions.get(i);
                        if (permissionTwo.getLock_type() == 1) {
                            canPlay = permissionTwo.getPermission();
                            break;
                        }
                    }
                }
            }
            if (canPlay) {
                // Casts the context to Activity, so this layout must be created with an Activity
                // context.
                ActUtils.toVideoPlayerAct((Activity) getContext(), false, "", richText.name, 1, richText.url);
            } else {
                // When play is refused, no player opens; an activation-tip message is posted
                // instead.
                EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.SOLUTION_TIP_ACTIVATION_AIDEO));
            }
        }
    };


    /**
     * Prefers the first entry whose type is m3u8, otherwise the first entry, and returns null on
     * an empty list. For example, [mp4, m3u8] returns the m3u8 entry. mVideos must be non-null,
     * which holds because the click listener is attached only for a non-empty list.
     */
    private RichText getVideo() {
        if (mVideos.size() == 0) {
            return null;
        }
        for (RichText richText : mVideos) {
            if ("m3u8".equals(richText.type)) {
                return richText;
            }
        }
        return mVideos.get(0);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this handler on the main thread because of its onEventMainThread name.
     */
    public void onEventMainThread(CommonMessage message) {
        switch (message.type) {
            case SOLUTION_TO_LAYOUT_POPUP_WINDOW_GONE: {
                dismissKpWindow();
            } break;
            case TO_LAYOUT_STOP_AUDIO: {
                // Playback stops when an "id" is present and differs from mQId (or no model is
                // set), when a "tid" is present and differs from topic.id, or when neither is
                // present. For example, id 5 with mQId 5 and no tid leaves audio playing. The
                // attributes are cast to Long, so other types throw.
                Object id = message.getAttribute("id");
                if (id != null && (mWrapper == null || mQId != (Long) id)) {
                    if(this.playViewLayout != null) {
                        this.playViewLayout.stopPlayback();
                    }
                }

                Object tid = message.getAttribute("tid");
                if (tid != null && (topic == null || topic.id != (Long) message.getAttribute("tid"))) {
                    if(this.playViewLayout != null) {
                        this.playViewLayout.stopPlayback();
                    }
                }

                if (tid == null && id == null && playViewLayout != null) {
                    this.playViewLayout.stopPlayback();
                }
            } break;
            default:
                break;
        }
    }


    /**
     * Acts only when the ad image view exists, the banner is available and the activity is not
     * finishing. It then loads the banner path, makes the image visible, and jumps through
     * Banner.jumpByBanner on click. The description is shown only when non-empty; nothing here
     * hides the ad again.
     */
    public void showAd(Banner banner) {
        if (this.mTVAdImage != null) {
            if (banner.isAvailable()) {
                Activity activity = (Activity) getContext();
                if (activity.isFinishing()) {
                    return;
                }
                Glide.with(getContext())
                        .load(banner.path)
                        .placeholder(2131558821)
                        .into(this.mTVAdImage);
                this.mTVAdImage.setVisibility(View.VISIBLE);
                this.mTVAdImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Banner.jumpByBanner(SolutionAnalysisLayout.this.getContext(), banner, "做题页", "解析广告", "1");
                    }
                });
                if (!TextUtils.isEmpty(banner.description)) {
                    tv_ad_description.setVisibility(View.VISIBLE);
                    tv_ad_description.setText(banner.description);
                }
            }

        }
    }

    private void initAd() {
    }
}
