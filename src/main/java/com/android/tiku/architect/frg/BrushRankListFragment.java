/*
 * Shows the question-challenge ranking list for one question box, with a header card holding the
 * user's own stats and a footer shown at the end of a long list. onCreateView builds the header
 * and adapter, resolves the box and material ids, creates the presenter and starts the first load.
 * The presenter reports back through the handler from getLoadHandler, which fills the adapter and
 * header fields. The share path renders an off-screen card into a bitmap from the last loaded user
 * stats and passes it to the system chooser or the WX sharing API. The box and category ids are
 * restored across recreation through Bridge.
 */
package com.android.tiku.architect.frg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.brushquestion.BrushQuestionRecordListActivity;
import com.android.tiku.architect.activity.brushquestion.BrushRankListAdapter;
import com.android.tiku.architect.activity.brushquestion.BrushRankListPresenter;
import com.android.tiku.architect.activity.brushquestion.IBrushRankListPrestener;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.BrushRankList;
import com.android.tiku.architect.utils.Utils;
import com.bumptech.glide.Glide;
import com.evernote.android.state.State;
import com.livefront.bridge.Bridge;
import com.umeng.analytics.MobclickAgent;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.ui.changehead.ChooseUserHeaderActivity;
import com.lorlanex.android.tiku.AppConstants;
import com.lorlanex.android.tiku.activity.brushquestion.BrushQuestionActivity;
import com.lorlanex.android.tiku.activity.brushquestion.WXApi;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener;
import com.lorlanex.android.tiku.storage.MaterialStorage;
import com.lorlanex.android.tiku.storage.QuestionBoxStore;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 刷题挑战排行榜
 */
public class BrushRankListFragment extends BaseFragment
        implements View.OnClickListener, IBrushRankListPrestener.IBrushRankView, BottomShowAnswerListener {
    /**
     * View the header popup is shown against; it is posted to so the popup only opens once this
     * view can be used as a window anchor.
     */
    private View anchorView;

    private ListView listView;
    private IBrushRankListPrestener presenter;
    private CryErrorPage errorPage;

    /**
     * Rows backing the adapter; replaced by the server list on each successful load, so the
     * adapter is given the new list through setData rather than relying on this reference.
     */
    private List<BrushRankList.BrushList> rankItems = new ArrayList<BrushRankList.BrushList>();
    private BrushRankListAdapter adapter;

    private View popupView;

    private ImageView avatarView;
    private TextView nicknameText;
    private TextView todayBestText;
    private TextView todayStatus;
    private TextView serialCountText;
    private TextView historyBestText;
    private TextView timeMarkText;
    public View startButton;
    private View footerView;
    private SwipeRefreshLayout refreshLayout;

    private PopupWindow popupWindow;
    private View changeHeaderView;

    private BrushRankList rankList;
    /**
     * Last user stats received; read both by updateUserStats and by the share-card builder, so
     * sharing before the first load passes null and the card leaves its stat fields unset.
     */
    private BrushRankList.BrushUserInfo userInfo;
    private WXApi wxApi;

    /**
     * Material id of the first material stored for mCurrentCategoryId; stays 0 when the category
     * is empty or has no stored materials, and is passed as-is to the challenge screen.
     */
    private long materialId;
    @State
    long mBoxId;
    @State
    String mCurrentCategoryId;

    /**
     * Receives presenter results. Both callbacks first return when the fragment has no context, so
     * a result that arrives after detach does not touch views or resources.
     */
    private IBaseLoadHandler loadHandler = new IBaseLoadHandler() {
        @Override
        public void onDataBack(Object data) {
            if (getContext() == null) {
                return;
            }
            refreshLayout.setRefreshing(false);
            hideLoading();
            // A null payload is treated the same as an empty result from the loader, showing the
            // empty page instead of the error page.
            if (data == null) {
                onDataFail(DataFailType.DATA_EMPTY);
                return;
            }
            rankList = ((BrushRankList) data);
            if (rankList.brush_list != null && rankList.brush_list.size() > 0) {
                errorPage.setVisibility(View.GONE);
                rankItems = rankList.brush_list;
                adapter.setData(rankItems);
            } else {
                // An empty or missing list clears the rows with a fresh list so rows from an
                // earlier load are not left on screen.
                adapter.setData(new ArrayList<BrushRankList.BrushList>());
                showEmptyPage();
            }
            if (rankList.user_info != null) {
                userInfo = rankList.user_info;
                updateUserStats();
            }
            // A missing time_mark maps to 0, which matches no case in showTimeMark, so the label
            // keeps its previous text.
            if (rankList.time_mark == null) {
                showTimeMark(0);
            } else {
                showTimeMark(rankList.time_mark);
            }

        }

        @Override
        public void onDataFail(DataFailType type) {
            if (getContext() == null) {
                return;
            }
            refreshLayout.setRefreshing(false);
            hideLoading();
            // Rows are cleared on every failure so the header's error page is not shown above
            // stale rows.
            adapter.setData(new ArrayList<BrushRankList.BrushList>());
            if (type == DataFailType.DATA_EMPTY) {
                showEmptyPage();
            } else{
                showErrorPage();
            }
        }
    };

    /**
     * Category id is stored as an int here but held as a String afterwards, and is parsed back to
     * an int when the challenge starts.
     */
    public static BrushRankListFragment newInstance(long boxId, int categoryId) {
        BrushRankListFragment fragment = new BrushRankListFragment();
        Bundle args = new Bundle();
        args.putLong("extra_arg_box_id", boxId);
        args.putInt("extra_arg_category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read once and then cleared, so when the fragment is recreated the key is
        // absent and the ids come from the state Bridge saved instead of being read twice.
        if (args != null && args.containsKey("extra_arg_box_id")) {
            mBoxId = args.getLong("extra_arg_box_id");
            mCurrentCategoryId = String.valueOf(args.getInt("extra_arg_category_id"));
            args.clear();
        } else {
            Bridge.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // setupHeader must run after listView is found and before setAdapter, since it adds header
        // and footer views and older ListView versions reject addHeaderView after an adapter is
        // set.
        View view = inflater.inflate(R.layout.fragment_brush_rank_list, container, false);
        anchorView = view.findViewById(R.id.ranklist);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        listView = (ListView) view.findViewById(R.id.printSchemesListView);
        todayStatus = (TextView) view.findViewById(R.id.today_status);
        todayBestText = (TextView) view.findViewById(R.id.today_best);
        setupHeader();
        adapter = new BrushRankListAdapter(getContext(), rankItems);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (listView.getAdapter() == null) {
                    return;
                }
                if (listView.getChildCount() == listView.getAdapter().getCount()) {
                    return;
                }
                if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
                    footerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        presenter = new BrushRankListPresenter(this);
        // A box id of 0 means none was passed or restored, so the current box from app preferences
        // is used.
        if(mBoxId == 0) {
            mBoxId = Long.valueOf(AppPrefs.getInstance().getCurrentQuestionBoxId(getContext()));
        }
        if(!TextUtils.isEmpty(mCurrentCategoryId)) {
            List<Materiale> materiales = MaterialStorage.getInstance().getByCategoryId(mCurrentCategoryId);
            if(materiales!= null && materiales.size()> 0) {
                Materiale materiale = materiales.get(0);
                materialId = materiale.getId();
            }
        }
        // The first load shows the loading dialog; later reloads from pull-to-refresh or refresh
        // events rely on the swipe spinner, which loadHandler turns off.
        loadData(true);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        wxApi = new WXApi(getActivity(), AppConstants.WX_OPEN_APP_ID);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bridge.clear(this);
    }

    /**
     * Reloads the list without a dialog when a brush-info refresh message arrives; ignored while
     * the fragment is not attached, and every other message type is ignored.
     */
    public void onEvent(CommonMessage msg) {
        if (!isAdded()) {
            return;
        }
        switch (msg.type) {
            case ON_REFRESH_BRUSH_INFO:
                loadData(false);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current box id and a fixed 100 to the presenter; the result comes back through
     * loadHandler.
     */
    private void loadData(boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
        presenter.loadRankList(mBoxId, 100);
    }

    /**
     * 初始化header
     */
    private void setupHeader() {
        // Header and footer are inflated without a parent because ListView supplies their layout
        // params when they are added.
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_rank_list_top, null);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_rank_footer, null);
        serialCountText = (TextView) headerView.findViewById(R.id.serial_count);
        historyBestText = (TextView) headerView.findViewById(R.id.history_best);
        headerView.findViewById(R.id.brush_turn_hiostory).setOnClickListener(this);
        avatarView = (ImageView) headerView.findViewById(R.id.avatar);
        nicknameText = (TextView) headerView.findViewById(R.id.nickname);
        timeMarkText = (TextView) headerView.findViewById(R.id.time_mark);
        errorPage = (CryErrorPage) headerView.findViewById(R.id.cry_error_page);
        loadUserInfo();
        startButton = headerView.findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        // Both counters start with their leading number enlarged to match the style applied later
        // by updateUserStats.
        setSmallNumberSpan(serialCountText, 0);
        setSmallNumberSpan(historyBestText, 0);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        // The footer is added hidden and only made visible by the scroll listener.
        footerView.setVisibility(View.GONE);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Fills the header avatar and nickname from the locally stored user, with a default head
        // image while loading or when the face URL fails.
        User user = UserHelper.getUser(getContext());
        Glide.with(getContext()).load(user.getFace()).placeholder(R.drawable.icon_default_head).into(avatarView);
        nicknameText.setText(user.getNickName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_start:
                // Starting a challenge requires a face value that starts with "http"; a missing
                // user, empty face or non-http face opens the change-avatar popup instead, and
                // only the other branch logs the analytics events and launches the challenge
                // screen.
                User user = UserHelper.getUser(getContext());
                //未设置头像
                if (user == null || TextUtils.isEmpty(user.getFace()) || !user.getFace().startsWith("http")) {
                    showHeaderPopup();
                } else {
                    MobclickAgent.onEvent(getContext(), "Shuatitiaozhan_kaishitiaozhan");
                    HiidoUtil.onEvent(getContext(), "Shuatitiaozhan_kaishitiaozhan");
                    BrushQuestionActivity.launch(getActivity(), Integer.parseInt(mCurrentCategoryId), materialId, null);
                }
                break;
            // Confirm button inside the avatar popup: opens the avatar chooser, then closes the
            // popup.
            case R.id.btn_popup_confirm:
                ChooseUserHeaderActivity.launch(getActivity());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.brush_turn_hiostory:
                BrushQuestionRecordListActivity.start(getActivity(), mBoxId);
                break;
            default:
                break;
        }
    }

    /**
     * 显示更换头像的弹框
     */
    private void showHeaderPopup() {
        // A new popup is built on each call and replaces the field, so a later confirm click
        // dismisses only the most recent one.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_header, null);
        changeHeaderView = popupView.findViewById(R.id.btn_popup_confirm);
        changeHeaderView.setOnClickListener(this);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with outside-touchable and focusable so that
        // touches outside and the back key can dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Showing is posted to the anchor so it runs after the anchor has been laid out and
        // attached to a window.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(anchorView, Gravity.CENTER,
                        0, 0);
            }
        });
    }

    @Override
    public IBaseLoadHandler getLoadHandler() {
        return loadHandler;
    }

    private void showEmptyPage() {
        errorPage.setErrorDest(getString(R.string.rank_list_empty));
        errorPage.setImageRes(R.drawable.img_rank_empty);
        errorPage.setVisibility(View.VISIBLE);
    }

    private void showErrorPage() {
        errorPage.setErrorDest(getString(R.string.rank_list_empty));
        errorPage.setImageRes(R.drawable.img_rank_empty);
        errorPage.setVisibility(View.VISIBLE);
    }

    /**
     * Text is set before each span call because setSmallNumberSpan restyles the current text
     * rather than taking new text.
     */
    private void updateUserStats() {
        if (userInfo != null) {
            serialCountText.setText(userInfo.getSerialCnt() + "");
            historyBestText.setText(userInfo.getSafeHistoryBestCnt() + "");
            setSmallNumberSpan(serialCountText, userInfo.getSerialCnt());
            setSmallNumberSpan(historyBestText, userInfo.getSafeHistoryBestCnt());
            // A today ranking of 0 is shown as the not-challenged-today text; any other value is
            // shown as a weekly place.
            if (userInfo.getTodayRanking() == 0) {
                todayStatus.setText("今日未挑战");
            } else {
                todayStatus.setText("本周第" + userInfo.today_ranking + "名");
            }
            if (userInfo.today_best_cnt != null) {
                todayBestText.setText(userInfo.today_best_cnt + "");
            }
        }
    }

    /**
     * Maps the server time mark: 1 selects the today label, 2 the past-week label and 3 the
     * history-best label; any other value leaves the label unchanged.
     */
    private void showTimeMark(int timeMark) {
        switch (timeMark) {
            case 1:
                timeMarkText.setText(getResources().getString(R.string.rank_list_time_today));
                break;
            case 2:
                timeMarkText.setText(getResources().getString(R.string.rank_list_time_past_week));
                break;
            case 3:
                timeMarkText.setText(getResources().getString(R.string.rank_list_time_history_best));
                break;
        }
    }

    /**
     * Builds the share card off screen. The avatar is fetched on an io thread because get()
     * blocks. The card is drawn on the main thread, and the listener is called there. On error the
     * failure is logged and the listener is called with a null bitmap.
     */
    public static void createShareBitmap(final Activity activity, final long boxId, final BrushRankList.BrushUserInfo userInfo, final OnLoadBitMapListener listener) {

        // Emits one avatar bitmap or one error; onNext then does all the drawing, which is why
        // onComplete is empty.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> subscriber) {
                try {
                    final User user = UserHelper.getUser(activity);
                    // Integer.MIN_VALUE for both sizes asks Glide for the original image size, and
                    // skipping the memory cache makes this load independent of the downscaled
                    // avatar held for the header.
                    Bitmap tmp = Glide.with(activity).asBitmap().load(user.getFace()).skipMemoryCache(true)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    subscriber.onNext(tmp);
                    subscriber.onComplete();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Bitmap>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        if (listener != null) {
                            listener.onBitmapLoaded(null);
                        }
                    }

                    @Override
                    public void onNext(Bitmap tmp) {
                        drawShareCard(tmp);
                    }

                    private void drawShareCard(Bitmap bitmap) {
                        final User user = UserHelper.getUser(activity);
                        final View rootView = LayoutInflater.from(activity).inflate(R.layout.share_image_view, null, false);
                        TextView titleText = (TextView) rootView.findViewById(R.id.text_title);
                        TextView nickText = (TextView) rootView.findViewById(R.id.text_nick);
                        ImageView avatarView = (ImageView) rootView.findViewById(R.id.img_avatar);
                        TextView historyBestText = (TextView) rootView.findViewById(R.id.text_history_best);
                        TextView brushRankText = (TextView) rootView.findViewById(R.id.text_brush_rank);
                        TextView continuousDays = (TextView) rootView.findViewById(R.id.text_continuous_days);
                        TextView levelText = (TextView) rootView.findViewById(R.id.text_level);
                        TextView originText = (TextView) rootView.findViewById(R.id.text_origin);
                        TextView authorText = (TextView) rootView.findViewById(R.id.text_author);


                        // The card title is the current day followed by the box name in brackets;
                        // an unknown box id gives empty brackets instead of failing.
                        String date = new SimpleDateFormat("M月dd日").format(new Date(System.currentTimeMillis()));
                        QuestionBoxStore storage = QuestionBoxStore.getInstance();
                        QuestionBox box = storage.loadById(boxId);
                        String title = date + "( " + (box != null ? box.getName() : "") + " ) 刷题挑战";
                        titleText.setText(title);
                        nickText.setText(user.getNickName());
                        avatarView.setImageBitmap(bitmap);
                        // Without user stats the numbers and level text stay as inflated from the
                        // layout.
                        if (userInfo != null) {
                            historyBestText.setText(userInfo.getTodayBestCnt() + "题");
                            brushRankText.setText(userInfo.getTodayRanking() + "名");
                            continuousDays.setText(userInfo.getSerialCnt() + "天");
                            // 设置今日最佳成绩、排名和连续天数的字体大小
                            setLargeNumberSpan(historyBestText, userInfo.getTodayBestCnt());
                            setSmallNumberSpan(brushRankText, userInfo.getTodayRanking());
                            setSmallNumberSpan(continuousDays, userInfo.getSerialCnt());
                            setRankLevelText(activity, levelText, userInfo);
                        }
                        String originString = activity.getString(R.string.brush_from_origin);
                        String originFrom = activity.getString(R.string.brush_challenge_from, originString);
                        originText.setText(originFrom);
                        setTitleSpan(activity, authorText);

                        // 获取屏幕长宽
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
                        rootView.setLayoutParams(layoutParams);

                        // 指定rootview的显示范围
                        int measuredWidth = screenWidth;
                        int measuredHeight = screenHeight;
                        rootView.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
                        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());

                        int width = rootView.getMeasuredWidth();
                        int height = rootView.getMeasuredHeight();
                        // The parameter is reused for the output bitmap; the avatar has already
                        // been placed in its ImageView, and the white fill keeps transparent parts
                        // of the layout from appearing black in the shared image.
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        rootView.layout(0, 0, width, height);
                        rootView.draw(canvas);
                        // The listener is called on the main thread, so callers may touch views or
                        // start activities directly.
                        if (listener != null) {
                            listener.onBitmapLoaded(bitmap);
                        }
                    }
                });
    }

    public interface OnLoadBitMapListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 调用系统分享页
     */
    private void shareToSystem() {
        // Loading is shown here and hidden in the finally block below, so it also clears when the
        // bitmap is null or writing the file throws.
        showLoading();
        createShareBitmap(getActivity(), mBoxId, userInfo, new OnLoadBitMapListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                File file = null;
                try {
                    file = bitmap == null ? null : Utils.bitMap2File(bitmap);
                } catch (Exception e) {
                    YLog.d(this, "share out img error " + e);
                } finally {
                    hideLoading();
                }

                // The chooser opens only when a real file was written; a null bitmap or a failed
                // write ends silently after hiding the loading view.
                if (file != null && file.exists() && file.isFile()) {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    startActivity(Intent.createChooser(intent, getString(R.string.share)));
                }
            }
        });
    }

    /**
     * Dispatches a share menu choice: the other-apps option goes through the system chooser, and
     * each WX option builds the card and hands it to wxApi with a different scene argument; a null
     * bitmap shares nothing.
     */
    public void onShareMenuClick(int id) {
        switch (id) {
            case R.id.rlyt_share_other:
                shareToSystem();
                break;
            case R.id.rlyt_wx_friend:
                createShareBitmap(getActivity(), mBoxId, userInfo, new OnLoadBitMapListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            wxApi.shareImage(getActivity(), 0, bitmap);
                        }
                    }
                });
                break;
            case R.id.rlyt_wx_circle:
                createShareBitmap(getActivity(), mBoxId, userInfo, new OnLoadBitMapListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            wxApi.shareImage(getActivity(), 1, bitmap);
                        }
                    }
                });
                break;
        }
    }


    /**
     * 根据不同的答题数设置不同的水平评价
     */
    private static void setRankLevelText(Activity activity, TextView textView, BrushRankList.BrushUserInfo brushUserInfo) {
        // A missing user or today best count counts as 0 and selects the first level.
        int num;
        if (brushUserInfo != null && brushUserInfo.today_best_cnt != null) {
            num = brushUserInfo.today_best_cnt;
        } else {
            num = 0;
        }
        // Bands are 0 to 10, 11 to 25, 26 to 40, 41 to 55 and above 55, indexing the level array
        // from 0 to 4; for example 30 selects index 2, and a negative count sets no text at all.
        if (num >= 0 && num <= 10) {
            textView.setText(activity.getResources().getStringArray(R.array.brush_rank_level)[0]);
        } else if (num > 10 && num <= 25) {
            textView.setText(activity.getResources().getStringArray(R.array.brush_rank_level)[1]);
        } else if (num > 25 && num <= 40) {
            textView.setText(activity.getResources().getStringArray(R.array.brush_rank_level)[2]);
        } else if (num > 40 && num <= 55) {
            textView.setText(activity.getResources().getStringArray(R.array.brush_rank_level)[3]);
        } else if (num > 55) {
            textView.setText(activity.getResources().getStringArray(R.array.brush_rank_level)[4]);
        }

    }

    /**
     * 设置数字部分的字体大小
     */
    private static void setSmallNumberSpan(TextView textView, int num) {
        // The span runs from the start of the current text to Utils.getCountOfNumber(num), so it
        // styles the leading number the caller has just written; the size is 39 in
        // density-independent pixels.
        int size = Utils.getCountOfNumber(num);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textView.getText().toString());
        spanBuilder.setSpan(new AbsoluteSizeSpan(39, true), 0, size,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 显示span
        textView.setText(spanBuilder);
    }

    /**
     * 设置大数字的字体
     */
    private static void setLargeNumberSpan(TextView textView, int num) {
        // Same as setSmallNumberSpan but with a size of 135 density-independent pixels, used for
        // the card's main number.
        int size = Utils.getCountOfNumber(num);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textView.getText().toString());
        spanBuilder.setSpan(new AbsoluteSizeSpan(135, true), 0, size,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 显示span
        textView.setText(spanBuilder);
    }

    /**
     * 设置来源文字的字体颜色
     */
    private static void setTitleSpan(Activity activity, TextView textView) {
        String originString = activity.getString(R.string.brush_from_origin);
        // The origin string is formatted into the author template, and two spans then color parts
        // of the result.
        String authorFrom = activity.getString(R.string.brush_question_author, originString);
        SpannableStringBuilder builder = new SpannableStringBuilder(authorFrom);
        ForegroundColorSpan span1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.brush_rank_title_fontor));
        ForegroundColorSpan span2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.brush_rank_title_fontor));
        // The first span starts at index 3 and ends one past the origin string's length after it;
        // for a four-character origin it covers indexes 3 to 7. The second span covers the two
        // characters before the last one.
        builder.setSpan(span1, 3, 4 + originString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, builder.length() - 3, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public BottomShowAnswerListener getEnvironment() {
        return this;
    }

    @Override
    public String getEnvironmentTag() {
        // The simple class name plus hashCode gives each fragment instance its own tag, so two
        // instances of this class are told apart.
        return getClass().getSimpleName() + ":" + hashCode();
    }
}
