/*
 * Base screen for one goods detail page: a sectioned RecyclerView in a collapsing app bar, a tab
 * row kept in step with scrolling, a header video that goes fullscreen on rotation, and coupon,
 * gift, service, share, like and favourite actions. Subclasses supply parseIntent,
 * loadGoodsDetail, loadExtraData and retryLoad, then feed results into bindGoodsDetail.
 * bindGoodsDetail fills detailModel, builds it, then runs initTabs and updateTabPositions, so tab
 * indexes line up with list positions. setLandscape and setPortrait only request an orientation;
 * onConfigurationChanged then calls enterFullscreen or exitFullscreen, which save and restore the
 * header, tab and app bar state between them. Network work is added to compositeDisposable, and
 * presenters are attached in initPresenters; both are released in onDestroy.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import services.LoginNavigator;
import session.UserSession;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.GoodsArea;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.entity.UserCouponBean;
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.zaltenex.newclass.mall.base.BaseMallView;
import com.zaltenex.newclass.mall.goodsdetail.adapter.GoodsDetailAdapterV2;
import com.zaltenex.newclass.mall.goodsdetail.model.GoodsDetailModel;
import com.zaltenex.newclass.mall.goodsdetail.model.GoodsExtraModel;
import com.zaltenex.newclass.mall.goodsdetail.presenter.ArticleAuthorContract;
import com.zaltenex.newclass.mall.goodsdetail.presenter.ArticleAuthorPresenter;
import com.zaltenex.newclass.mall.goodsdetail.presenter.FavoritePresenter;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailContract;
import com.zaltenex.newclass.mall.goodsdetail.presenter.ThumbUpContract;
import com.zaltenex.newclass.mall.goodsdetail.presenter.ThumbUpPresenter;
import com.zaltenex.newclass.mall.goodsdetail.share.GoodsShareManager;
import com.zaltenex.newclass.mall.goodsdetail.share.ShareCallback;
import com.zaltenex.newclass.mall.goodsdetail.util.GoodsBrowseRecorder;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsGroupDividerDecoration;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsSelectDialog;
import com.zaltenex.newclass.mall.liveinfo.widget.GoodsDetailLiveInfoView;
import com.zaltenex.newclass.mall.stat.CourseBehaviorDetail;
import com.zaltenex.newclass.mall.stat.GoodsStatistics;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.AppPackageUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.playercontroller.CourseDetailMediaController;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import dailytask.DailyTaskStat;
import databinding.GoodsDetailBinding;
import databinding.TabItemBinding;
import model.CouponItem;
import model.GiftItem;
import model.GiftListItem;
import model.ServiceItem;
import goodsmodel.BaseModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import mall.R;
import router.AuthorRouter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 商品详情页面基类
 * 
 * 这是一个抽象基类，定义了商品详情页面的通用逻辑和结构
 * 子类需要实现特定的数据加载和处理逻辑
 */
@SuppressLint("SourceLockedOrientationActivity")
public abstract class BaseGoodsDetailActivity extends OneKeyLoginActivity implements
        BaseMallView,
        View.OnClickListener,
        NotifyShareCreditContract.INotifyShareCreditMvpView,
        ThumbUpContract.ThumbUpView,
        ArticleAuthorContract.ArticleAuthorView,
        GoodsDetailContract.View2{
    private static final String TAG = "BaseGoodsDetailActivity";

    // 商品ID
    protected int goodsId;
    protected int tabIndex;
    protected GoodsDetailBinding binding;

    
    protected List<GoodsArea> areas;
    protected List<GoodsGroupProductList> productList;
    protected List<GoodsGroupMultiSpecificationBean> multiSpecList = new ArrayList<>();
    protected GoodsGroupVIPRelativeInfo vipInfo;
    
    /**
     * Cancelled in onDestroy when set; nothing in this class creates it, so subclasses own
     * starting it.
     */
    protected CountDownTimer countDownTimer;
    protected long timeStamp;
    protected long lastClickTime;
    protected GoodsGroupDetailBean goodsDetail; // 商品详情数据
    BaseModel scheduleData;
    /**
     * Favourite presenter: the title bar's collect button toggles isCollected through it, and its
     * results arrive in showGoodsStatus, showGoodsPrice and showLoadError.
     */
    protected GoodsDetailContract.Presenter collectPresenter;

    protected OrientationEventListener orientationListener;
    /**
     * Built lazily by showShareDialog and reused while it still refers to the same goods id.
     */
    GoodsShareManager shareHelper;// 分享组件
    /**
     * Passed through unchanged to each GoodsShareManager that showShareDialog creates.
     */
    protected boolean shareEnabled;
    /**
     * Kept so the coupon click handler can update the row of the dialog that is currently open.
     */
    private GoodsSelectDialog couponDialog;

    // UI组件
    protected TabLayout tabLayout;  // Tab布局视图
    protected GoodsDetailAdapterV2 adapter;
    protected GoodsDetailModel detailModel;
    protected GoodsExtraModel extraModel;
    
    // 显示Tab所需的滚动距离，由列表头部高度决定
    protected int scrollThreshold;
    
    // 状态变量
    protected boolean isLandscape = false; // 横屏状态
    private boolean isFromFullscreen = false; // 是否从全屏返回的标记
    private boolean isPendingLandscape;
    protected boolean isFirstResume = true; // 是否第一次resume
    protected int scrollPosition;

    // 行为统计相关变量
    protected CourseBehaviorDetail courseBehaviorDetail = new CourseBehaviorDetail();
    protected GoodsBrowseRecorder goodsBrowseRecorder = new GoodsBrowseRecorder();

    /**
     * Created in onCreate after initView and initListener, so no subscription may be added before
     * onCreate has finished; it is disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    private ThumbUpContract.ThumbUpPresenter<ThumbUpContract.ThumbUpView> thumbUpPresenter;
    private ArticleAuthorContract.ArticleAuthorPresenter<ArticleAuthorContract.ArticleAuthorView> evaluatePresenter;
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter shareCreditPresenter;
    /**
     * Last favourite state reported by the presenter; the collect button sends its inverse, so a
     * click on a collected item asks to remove it.
     */
    protected boolean isCollected = false;
    /**
     * List positions of the sections behind each tab, in tab order: index i holds the adapter
     * position that tab i scrolls to. updateTabPositions rebuilds it from the same section rules
     * as initTabs.
     */
    private List<Integer> tabPositions = new ArrayList<>(4);

    /**
     * Each coupon row carries its UserCouponBean as the view tag. A logged-out user is sent to
     * login; otherwise the coupon is claimed on the server and, on success, the matching row is
     * marked state 1 and redrawn.
     */
    private View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserSession.getAccount().isLogin()) {
                UserCouponBean coupon = (UserCouponBean) v.getTag();
                if (coupon != null) {
                    EduServerApi serverApi = DataApiFactory.getInstance().getServerApi();
                    // The coupon id is a long narrowed to int for the request; the subscription
                    // joins compositeDisposable so it is dropped when the activity is destroyed.
                    compositeDisposable.add(serverApi.updateCourseStatus((int) coupon.couponId, UserSession.getAccount().getToken())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    // doOnSubscribe sits after subscribeOn, so this runs on the
                                    // subscribing (click) thread and the loading dialog is shown
                                    // on the main thread.
                                    LoadingUtils.show(BaseGoodsDetailActivity.this);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<BaseRes>() {
                                @Override
                                public void onNext(BaseRes baseRes) {
                                    if (baseRes.isSuccessful()) {
                                        if (BaseGoodsDetailActivity.this.couponDialog != null) {
                                            // Every item in the dialog list is a CouponItem, as
                                            // built in showCouponDialog, which is what makes the
                                            // casts below hold.
                                            List<CouponModel> datas = couponDialog.getAdapter().getDatas();
                                            int position = 0;
                                            if (datas != null && datas.size() > 0) {
                                                for (int i = 0; i < datas.size(); i++) {
                                                    CouponModel couponModel = datas.get(i);
                                                    if (((CouponItem) couponModel).coupon.couponId == coupon.couponId) {
                                                        ((CouponItem) couponModel).coupon.state = 1;
                                                        position = i;
                                                        break;
                                                    }
                                                }
                                            }
                                            // position stays 0 when no row matches the claimed
                                            // coupon id, so then the first row is the one redrawn.
                                            couponDialog.getAdapter().notifyItemChanged(position);
                                        }
                                    } else {
                                        if (baseRes.mStatus != null) {
                                            ToastUtils2.show(getApplicationContext(), baseRes.mStatus.msg);
                                        }
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // The loading dialog is dismissed on both completion and
                                    // error; a failed response still completes normally, so it is
                                    // dismissed there too.
                                    LoadingUtils.dismiss();
                                }

                                @Override
                                public void onError(Throwable e1) {
                                    Logger.printError(this, e1);
                                    LoadingUtils.dismiss();
                                }
                            }));
                }
            } else {
                LoginNavigator.startLogin(BaseGoodsDetailActivity.this);
            }
        }
    };

    // 存储Header隐藏前的状态
    private boolean wasHeaderHidden = false;

    // 存储全屏时的AppBar Offset
    private int savedAppBarOffset = 0;
    
    // 存储Tab隐藏前的状态
    private boolean wasTabHidden = false;

    /**
     * Reads goodsDetail.name, so it needs goodsDetail to be loaded before the click.
     */
    private View.OnClickListener scheduleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AllScheduleActivity.start(BaseGoodsDetailActivity.this, goodsId, goodsDetail.name);
        }
    };

    private View.OnClickListener evaluateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TabTotalGoodsEvaluateListActivity.start(BaseGoodsDetailActivity.this, goodsId);
        }
    };

    /**
     * Callbacks from the header video controller: the back button leaves fullscreen in landscape
     * and finishes in portrait, the fullscreen button rotates to landscape, and the screen lock
     * turns sensor rotation on or off.
     */
    protected CourseDetailMediaController.CourseMediaListener mediaControllerListener = new CourseDetailMediaController.CourseMediaListenerAdapter() {
        @Override
        public void onBackClick() {
            if (getResources().getConfiguration().orientation 
                    == Configuration.ORIENTATION_LANDSCAPE) {
                // 全屏状态下点击返回，切换到竖屏
                isFromFullscreen = true;
                // 设置为竖屏模式，这将触发onConfigurationChanged，最终会执行exitFullscreen
                setPortrait();
            } else {
                // 非全屏状态下点击返回，正常退出Activity
                finish();
            }
        }

        public void onPlayComplete() {

        }

        @Override
        public void onLockChanged(boolean isLock) {
            // No orientation listener is created in this class, so lock changes have no effect
            // unless a subclass sets one.
            if (orientationListener == null) {
                return;
            }

            if (isLock) {
                // 锁屏，禁用重力感应加速横竖屏功能
                orientationListener.disable();
            } else {
                // 不锁屏，启用重力感应加速横竖屏功能
                orientationListener.enable();
            }
        }

        @Override
        public void onFullScreenClick() {
            // 点击全屏按钮
            isFromFullscreen = true;
            // 设置为横屏模式，这将触发onConfigurationChanged，最终会执行enterFullscreen
            setLandscape();
        }
    };

    /**
     * 进入全屏
     */
    protected void enterFullscreen() {
        // 调整视频容器大小，铺满缓冲的区域
        setViewSize(binding.goodsHeaderView, -1, DensityUtils.getDisplayHeight(this) + DensityUtils.getStatusBarHeight(this));
        
        // The header has just been stretched to display height plus status bar; the cover inside
        // it is now sized 16:9 for that same height.
        adjustVideoHeight();
        
        // 隐藏底部购买布局
        binding.bottomBuyLayout.setVisibility(View.GONE);

        // The divider goes with the buy bar and comes back in exitFullscreen.
        binding.bottomDivider.setVisibility(View.GONE);

        // 禁止主内容接收触摸事件
        binding.contentLayout.setInterceptTouchEvent(false);
        
        // 存储Header显示状态并隐藏Header
        if (binding.headerLayout.getVisibility() == View.VISIBLE) {
            // The flag records that this method hid the header, so exitFullscreen shows it again
            // only in that case.
            wasHeaderHidden = true;
            binding.headerLayout.setVisibility(View.GONE);
        }
        
        // 存储Tab显示状态并隐藏Tab
        if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
            // Same pattern as the header: the tab row is hidden and flagged only if it was
            // visible.
            tabLayout.setVisibility(View.GONE);
            wasTabHidden = true;
        }

        // 隐藏标题栏，由视频控制器显示
        binding.titleBar.onEnterFullscreen();
        
        // 先获取当前的折叠头偏移量
        int currentOffset = getAppBarOffset();

        // 如果有折叠，则展开折叠头
        if (currentOffset < 0) {
            // 保存当前偏移量
            savedAppBarOffset = currentOffset;

            // 设置AppBarLayout展开
            setAppBarOffset(0);
        }
    }
    
    /**
     * 退出全屏
     */
    protected void exitFullscreen() {
        // 恢复视频容器原来的大小
        setViewSize(binding.goodsHeaderView, -1, DensityUtils.getVideoHeight(this));
        
        // 显示底部购买布局
        binding.bottomBuyLayout.setVisibility(View.VISIBLE);

        // Shown again together with the buy bar hidden by enterFullscreen.
        binding.bottomDivider.setVisibility(View.VISIBLE);

        // 恢复主内容接收触摸事件
        binding.contentLayout.setInterceptTouchEvent(true);
        
        // 恢复Header可见性
        if (wasHeaderHidden) {
            // The flag is reset before showing, so a second exitFullscreen without a new
            // enterFullscreen leaves the header alone.
            wasHeaderHidden = false;
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
        
        // 恢复Tab可见性
        if (wasTabHidden && tabLayout != null) {
            // tabLayout can be swapped by initTabs between the two calls; the null check only
            // guards a missing one.
            wasTabHidden = false;
            tabLayout.setVisibility(View.VISIBLE);
        }

        // 显示标题栏
        binding.titleBar.onExitFullscreen();

        // 如果有保存的AppBar Offset，则恢复
        if (savedAppBarOffset != 0) {
            // A saved value of 0 means the bar was already expanded on entry, so nothing is
            // restored; otherwise the collapsed offset is reapplied and cleared.
            setAppBarOffset(savedAppBarOffset);
            savedAppBarOffset = 0;
        }
    }

    /**
     * 设置AppBarLayout的偏移量
     * @param offset 要设置的偏移量
     */
    private void setAppBarOffset(int offset) {
        // The offset is applied through the AppBarLayout.Behavior; with no CoordinatorLayout
        // behavior attached, the call does nothing.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
        if (params != null && params.getBehavior() != null) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            behavior.setTopAndBottomOffset(offset);
        }
    }

    /**
     * 检查是否显示头布局
     */
    private boolean isShowHeaderLayout() {
        // Needs goodsDetail; before data arrives it returns false, so the page behaves as if it
        // has no header layout.
        return goodsDetail != null && goodsDetail.isShowHeaderLayout();
    }
    
    /**
     * 获取AppBarLayout当前偏移量
     */
    private int getAppBarOffset() {
        // AppBarLayout offsets are 0 when fully expanded and negative as the bar collapses, for
        // example -200 when scrolled 200 px up.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
        if (params != null && params.getBehavior() != null) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            return behavior.getTopAndBottomOffset();
        }
        // With no behavior, this reports expanded, so enterFullscreen saves nothing.
        return 0;
    }

    /**
     * Called from onCreate before the layout exists, so implementations should only read extras
     * such as goodsId.
     */
    protected abstract void parseIntent(Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理传入的数据
        // 子类需要重写此方法来提取必要的数据
        Intent bundle = getIntent();
        if (bundle != null) {
            // Runs before detailModel is created, because GoodsDetailModel takes goodsId from
            // here.
            parseIntent(bundle);
        }

        // 初始化视图绑定
        binding = GoodsDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The adapter must exist before initView attaches it and before setMPairs links it to the
        // model's section list.
        initAdapter();
        detailModel = new GoodsDetailModel(goodsId);
        extraModel = new GoodsExtraModel();
        adapter.setMPairs(detailModel.getPairs());
        initView();
        initListener();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 初始化compositeDisposable
        compositeDisposable = new CompositeDisposable();
        // Presenters are attached last, after compositeDisposable exists.
        initPresenters();
    }

    /**
     * Two presenters use the study API, and all three are detached in onDestroy.
     */
    protected void initPresenters() {
        thumbUpPresenter = new ThumbUpPresenter<>(DataApiFactory.getInstance().getStudyApi());
        thumbUpPresenter.onAttach(this);

        evaluatePresenter = new ArticleAuthorPresenter<>(DataApiFactory.getInstance().getStudyApi());
        evaluatePresenter.onAttach(this);

        collectPresenter = new FavoritePresenter<>();
        collectPresenter.onAttach(this);
    }

    /**
     * mLoadingDataStatusView is assigned here and needed by initListener, so initView must run
     * first.
     */
    protected void initView() {
        // 初始化通用视图
        mLoadingDataStatusView = binding.loadingStatusView;

        // 设置RecyclerView layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Item change animations are turned off below, so rows refreshed with notifyItemChanged
        // update in place.
        binding.recyclerView.setAdapter(adapter);

        // 添加分割线
        binding.recyclerView.addItemDecoration(new GoodsGroupDividerDecoration(this));
        // 关闭itemView自定义刷新的动画效果
        binding.recyclerView.setItemAnimator(null);
    }

    protected void initListener() {
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs only while a network is available; otherwise a toast is shown and
                // nothing reloads.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    retryLoad();
                } else {
                    ToastUtils2.show(getApplicationContext(),
                            getString(R.string.network_not_available));
                }
            }
        });

        // 监听标题状态
        binding.titleBar.setOnBackClickClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查是否横屏了，返回键应该关闭横屏而不是关闭Activity
                if (BaseGoodsDetailActivity.this.isLandscape) {
                    // 如果当前是横屏状态，先切换到竖屏
                    onBackPressedInLandscape();
                } else {
                    // 如果已经是竖屏状态，关闭Activity
                    finish();
                }
            }
        });

        binding.titleBar.setOnShareClickClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果当前是横屏状态，先切换到竖屏再分享
                if (BaseGoodsDetailActivity.this.isLandscape) {
                    onBackPressedInLandscape();
                }
                showShareDialog();
            }
        });

        binding.titleBar.setOnCollectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current state; showGoodsPrice or showGoodsError
                // reports the result.
                collectPresenter.onGoodsLoaded(goodsId, !isCollected);
            }
        });
        // 禁用“加入收藏”按钮，防止闪
        binding.titleBar.setEnableCollectBtn(false);
        
        // 设置AppBarLayout监听，用于实现滚动状态控制
        initAppBarListener();

        // 添加滚动监听，同步Tab的选中状态
        initRecyclerScrollListener();

        // 初始化占位视图的点击事件
        initPlaceholder();
    }

    /**
     * Scroll idle starts the float button's reset, and dragging cancels pending animation messages
     * and starts the float-out animation.
     */
    void onRecyclerScrollIdle(RecyclerView view) {
        binding.floatButton.startResetFloatButton();
    }
    void onRecyclerScrollStart(RecyclerView view) {
        binding.floatButton.removeAnimatorMessage();
        binding.floatButton.startFloatAnimate(true);
    }
    /**
     * Hooks called from onScrolled: onScrolledUp for positive dy (content moving up),
     * onScrolledDown for negative dy.
     */
    protected void onScrolledUp() {
    }
    protected void onScrolledDown() {
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    protected void onGoodsDataReady() {
    }

    protected void onDetailViewReady() {
    }

    /**
     * Sets the alpha of the whole window, 0.0 to 1.0, for example for dimming behind a popup.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }


    /**
     * 初始化占位视图事件
     */
    private void initPlaceholder() {
    }

    /**
     * 初始化 Tab 选择监听器
     * 监听tab切换选中后要触发的事件
     */
    private void initTabSelectListener() {
        // Does nothing until initTabs has picked a TabLayout.
        if (tabLayout == null) {
            return;
        }
        // The text at child 1 of each tab's view is bolded on select and reset on unselect; this
        // depends on the tab strip structure the TabLayout builds.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView)((LinearLayout)((LinearLayout) tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition()))
                        .getChildAt(1)).getPaint().setFakeBoldText(true);
                Object itemData = tab.getTag();
                if (itemData instanceof Integer) {
                    int clickTabPosition = ((Integer) itemData).intValue();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)((LinearLayout)((LinearLayout) tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition()))
                        .getChildAt(1))
                        .setTextAppearance(getApplicationContext(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                
            }
        });
    }

    /**
     * 初始化页面滚动监听
     * 监听当前滚动的位置，同步Tab的选中状态
     */
    private void initRecyclerScrollListener() {
        // Scroll state changes drive the float button and tab selection; scroll offsets drive the
        // top tab row when there is no header layout.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollIdle(recyclerView);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScrollStart(recyclerView);
                }

                // IDLE, DRAGGING and SETTLING all re-sync the selected tab.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    updateTabSelection();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Without a header layout, tabs appear once the scroll offset reaches the measured
                // header height, for example offset 420 with threshold 400. A threshold of 0 means
                // the height is not measured yet, so visibility is left unchanged.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (!isShowHeaderLayout() && scrollThreshold > 0) {
                    // 无头布局时，滚动距离超过列表头部高度才显示Tab
                    setTabsVisible(offset >= scrollThreshold);
                }
        
        
                // 向上滚动
                if (dy > 0) {
                    onScrolledUp();
                } else if (dy < 0) {
                    // 向下滚动
                    onScrolledDown();
                }
            }
        });
    }

    /**
     * 根据位置查找匹配的Tab索引
     * @param position 当前滚动位置
     * @param currentTabIndex 当前选中的Tab索引
     * @return 匹配的Tab索引
     */
    private int findTabIndexByPosition(int position, int currentTabIndex) {
        // Walks tabPositions from the selected tab toward position, one step per call. With
        // positions [0, 5, 12], current 0 and position 7: 7 > 0, next is 5 and 7 is not below it,
        // so it recurses from 1; 7 > 5, next is 12 and 7 < 12, giving tab 1.
        if (currentTabIndex < 0) {
            return 0;
        }
        // Expects currentTabIndex to be a valid index into tabPositions, which holds while the tab
        // count and the list size agree.
        int topPosition = tabPositions.get(currentTabIndex);
        
        // 当前位置符合当前tab的索引
        if (position == topPosition) {
            return currentTabIndex;
        } else if (position < topPosition) {
            // 向前查找上一个Tab位置
            int previousIndex = currentTabIndex - 1;
            // Backward example with [0, 5, 12], current 2 and position 3: 3 < 5, so it recurses
            // from 1; there 3 > 0, so it returns tab 0.
            if (previousIndex >= 0) {
                int previousPos = tabPositions.get(previousIndex);
                if (position == previousPos) {
                    return previousIndex;
                } else if (position > previousPos) {
                    return previousIndex;
                }
                return findTabIndexByPosition(position, previousIndex);
            }
            return currentTabIndex;
        } else {
            // 向后查找下一个Tab位置
            int nextIndex = currentTabIndex + 1;
            // Past the last tab's position, the last tab stays selected.
            if (nextIndex < tabPositions.size()) {
                int nextPos = tabPositions.get(nextIndex);
                if (position == nextPos) {
                    return nextIndex;
                } else if (position < nextPos) {
                    return currentTabIndex;
                }
                return findTabIndexByPosition(position, nextIndex);
            }
            return currentTabIndex;
        }
    }

    /**
     * 显示优惠券对话框
     */
    private void showCouponDialog(List<UserCouponBean> data) {
        // An empty or null list shows nothing; each coupon becomes a CouponItem sharing
        // couponClickListener, so claims are handled in one place.
        if (data != null && data.size() > 0) {
            List list = new ArrayList<>(data.size());
            for (UserCouponBean bean : data) {
                CouponItem item = new CouponItem();
                item.coupon = bean;
                item.clickListener = couponClickListener;
                list.add(item);
            }
            couponDialog = new GoodsSelectDialog.Builder(this)
                    .setTitle("领劵")
                    .setGoodsList(list)
                    .setBackgroundColor(0xFFF4F6F9)
                    .setItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Sides get 15dp. The first row also gets 7dp on top, and every row
                            // 7dp below, so rows sit 7dp apart with no doubled gap.
                            int spaceH = DensityUtils.dp2px(getApplicationContext(), 15f);
                            int spaceV = DensityUtils.dp2px(getApplicationContext(), 7f);
                            if (parent.getChildAdapterPosition(view) == 0) {
                                outRect.set(spaceH, spaceV, spaceH, spaceV);
                            } else {
                                outRect.set(spaceH, 0, spaceH, spaceV);
                            }
                        }
                    })
                    .build();
            couponDialog.show();
        }
    }
    
    /**
     * 显示赠送商品对话框
     */
    private void showGiftDialog(List<GoodsGiftInfo> courseGiftList, List<GoodsGiftInfo> linkGiftList) {
        // Shown when either list has items. All link gifts share one GiftListItem placed first,
        // and each course gift gets its own row; for example 2 link gifts and 3 course gifts make
        // 4 rows.
        if ((courseGiftList != null && courseGiftList.size() != 0)
                || (linkGiftList != null && linkGiftList.size() != 0)) {
            // The capacity is only a size hint; the list grows when the link-gift row is added.
            List list = new ArrayList<>(courseGiftList != null ? courseGiftList.size() : 0);
            if (linkGiftList != null && linkGiftList.size() > 0) {
                list.add(new GiftListItem(linkGiftList));
            }
            if (courseGiftList != null) {
                for (GoodsGiftInfo infoBean : courseGiftList) {
                    GiftItem gift = new GiftItem();
                    gift.giftInfo = infoBean;
                    list.add(gift);
                }
            }
            GoodsSelectDialog shippingDialog = new GoodsSelectDialog.Builder(this)
                    .setTitle("赠送")
                    .setGoodsList(list)
                    .build();
            shippingDialog.show();
        }
    }
    
    /**
     * 显示商品服务对话框
     */
    private void showServiceDialog(List<GoodsServiceInfo> data) {
        // Each service becomes one ServiceItem row; empty or null input shows nothing.
        if (data != null && data.size() > 0) {
            List list = new ArrayList<>(data.size());
            for (GoodsServiceInfo info : data) {
                ServiceItem item = new ServiceItem();
                item.serviceInfo = info;
                list.add(item);
            }
            GoodsSelectDialog shippingDialog = new GoodsSelectDialog.Builder(this)
                    .setTitle("服务")
                    .setGoodsList(list)
                    .build();
            shippingDialog.show();
        }
    }

    /**
     * Connects adapter callbacks to this activity: header height to scrollThreshold, coupon, gift
     * and service clicks to dialogs, likes to the thumb-up presenter, behavior clicks to the
     * statistics report, and teacher clicks to the author lookup.
     */
    protected void initAdapter() {
        adapter = new GoodsDetailAdapterV2();
        adapter.setCourseCallback(new GoodsDetailAdapterListener.HeightListener() {
            @Override
            public void onHeightMeasured(int height) {
                // This value is the scroll distance onScrolled compares against to show the top
                // tab row.
                BaseGoodsDetailActivity.this.scrollThreshold = height;
            }
        });
        adapter.setOnCouponClickListener(new GoodsDetailAdapterListener.OnCouponClickListener() {
            @Override
            public void onCouponClick(List<UserCouponBean> data) {
                BaseGoodsDetailActivity.this.showCouponDialog(data);
            }
        });
        adapter.setOnGiftServiceClickListener(new GoodsDetailAdapterListener.OnGiftServiceClickListener() {
            @Override
            public void onGiftClick(List<GoodsGiftInfo> courseGiftList, List<GoodsGiftInfo> linkGiftList) {
                BaseGoodsDetailActivity.this.showGiftDialog(courseGiftList, linkGiftList);
            }

            @Override
            public void onServiceClick(List<GoodsServiceInfo> data) {
                BaseGoodsDetailActivity.this.showServiceDialog(data);
            }
        });
        adapter.setCouponCallback(new GoodsDetailAdapterListener.EvaluateListener() {
            @Override
            public boolean isTransparentStyle() {
                return false;
            }

            @Override
            public void onEvaluateLikeClick(long id, boolean isLike) {
                if (thumbUpPresenter != null) {
                    // Sends the id and the requested like state with the current token;
                    // onThumbUpSuccess or onThumbUpFailed handles the answer.
                    thumbUpPresenter.thumbUp2(UserSession.getAccount().getToken(), id, isLike);
                }
            }
        });
        adapter.setOnBehaviorListener(new GoodsDetailAdapterListener.OnBehaviorListener() {
            @Override
            public void onBehavior() {
                // Click type 1 is recorded before reporting, and the report takes the current
                // courseBehaviorDetail state.
                courseBehaviorDetail.setClickType(1);
                courseBehaviorDetail.report(BaseGoodsDetailActivity.this);
            }
        });
        adapter.setTeacherCallback(new GoodsDetailAdapterListener.OnItemActionListener() {
            @Override
            public void onItemAction(String action, long id) {
                // The result comes back in onAuthorLoaded, which opens the author home, or
                // onAuthorError.
                evaluatePresenter.requestAuthor("", action, id);
            }
        });
    }

    /**
     * Needs goodsDetail and a built detailModel. Tabs are added in section order, only for
     * non-empty sections of type 2, 6, 110 or 10, and each tab's tag holds its section type.
     */
    protected void initTabs() {
        if (goodsDetail == null) return;
        
        // 根据是否显示Header布局来选择不同的TabLayout
        if (isShowHeaderLayout()) {
            // 使用头部布局中的TabLayout
            tabLayout = binding.headerTabLayout;
            // 隐藏另一个TabLayout
            binding.topTabLayout.setVisibility(View.GONE);
            // Only one of the two tab rows is used; the other is hidden and emptied so it cannot
            // keep stale tabs.
            binding.topTabLayout.removeAllTabs();
        } else {
            // 使用页面顶部的TabLayout
            tabLayout = binding.topTabLayout;
            // 隐藏头部布局中的TabLayout
            binding.headerTabLayout.setVisibility(View.GONE);
            binding.headerTabLayout.removeAllTabs();
        }
        
        // 初始化Tab点击及选中监听
        initTabSelectListener();

        // Clears previous tabs, since initTabs runs again from updateTabPositions when counts
        // differ.
        tabLayout.removeAllTabs();
        List items = detailModel.getPairs();
        for (int i = 0; i < items.size(); i++) {
            androidx.core.util.Pair pair = (androidx.core.util.Pair) items.get(i);
            // Sections with no items get no tab; updateTabPositions skips the same sections,
            // keeping indexes aligned.
            if (pair.first != null && pair.second != null && ((List) pair.second).size() > 0) {
                if ((Integer) pair.first == 2) {
                    addTab(tabLayout, "课程", 2);
                } else if ((Integer) pair.first == 6) {
                    addTab(tabLayout, "评价", 6);
                } else if ((Integer) pair.first == 110) {
                    // 新版详情
                    if (detailModel.hasDetailContent()) {
                        if (!isTrainingCampCourse()) {
                            addTab(tabLayout, "详情", 110);
                        }
                    }
                } else if ((Integer) pair.first == 10) {
                    // With a preview video, the schedule tab gets a subtitle and the header video
                    // gets trial entries that lead to onTrialEntryClick; isActive guards setting
                    // up the header view.
                    if (isPreviewLessonVideo()) {
                        if (isActive()) {
                            binding.goodsHeaderView.setupVideoTabs(goodsDetail, this::onTrialEntryClick);
                        }

                        addTabWithSubtitle(tabLayout, "课表", true, "试听", 10);
                    } else {
                        addTab(tabLayout, "课表", 10);
                    }
                }
            }
        }
        
        // The custom view's tag is the tab index, which is also the index into tabPositions, so a
        // tap scrolls to that section.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                tab.getCustomView().setTag(i);
                tab.getCustomView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tabIndex = (int) v.getTag();
                        scrollToTab(tabIndex);
                    }
                });
            }
        }

        // One tab or none is not worth a row; setTabsVisible applies the same rule.
        if (tabLayout.getTabCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    protected void addTab(TabLayout tabLayout, String tabTitle, int type) {
        addTabWithSubtitle(tabLayout, tabTitle, false, null, type);
    }

    /**
     * The subtitle view is left as inflated unless showSubtitle is true.
     */
    protected void addTabWithSubtitle(TabLayout tabLayout, String tabTitle, boolean showSubtitle, String subtitle, int type) {
        TabLayout.Tab tab = tabLayout.newTab();
        // 创建带自定义样式的TabView
        TabItemBinding tabItemBinding = TabItemBinding.inflate(LayoutInflater.from(this));
        tab.setCustomView(tabItemBinding.getRoot());
        // 设置主要标题
        tabItemBinding.titleText.setText(tabTitle);

        if (showSubtitle) {
            tabItemBinding.subtitleText.setText(subtitle);
            tabItemBinding.subtitleText.setVisibility(View.VISIBLE);
        }

        // 记录Tab对应的分区类型
        tab.setTag(type);
        // Adding the first tab to a TabLayout normally selects it, which fires the select
        // listener.
        tabLayout.addTab(tab);
    }

    /**
     * 更新所有类型的位置
     */
    protected void updateTabPositions() {
        // Must apply the same conditions as initTabs, in the same order, so tabPositions[i] is the
        // target of tab i.
        tabPositions.clear();
        List items = detailModel.getPairs();
        for (int i = 0; i < items.size(); i++) {
            androidx.core.util.Pair pair = (androidx.core.util.Pair) items.get(i);
            if (pair.first == null || pair.second == null || ((List) pair.second).size() == 0) {
                continue;
            }
            // The course tab maps to position 0, so scrollToTab can treat it as going back to the
            // top of the page.
            if ((Integer) pair.first == 2) {
                // 课程部分需要覆盖头部view
                tabPositions.add(0);
            } else if ((Integer) pair.first == 6) {
                // getPositionForSection turns a section index into the adapter position of its
                // first row.
                int position = adapter.getPositionForSection(i);
                tabPositions.add(position);
            } else if ((Integer) pair.first == 110) {
                // 新版详情
                if (detailModel.hasDetailContent()) {
                    if (!isTrainingCampCourse()) {
                        int position = adapter.getPositionForSection(i);
                        tabPositions.add(position);
                    }
                }
            } else if ((Integer) pair.first == 10) {
                int position = adapter.getPositionForSection(i);
                tabPositions.add(position);
            }
        }
        // A count mismatch rebuilds the tabs; initTabs does not call back into this method, so
        // this cannot loop.
        if (tabLayout != null && tabLayout.getTabCount() != tabPositions.size()) {
            initTabs();
        }
    }
    
    /**
     * 更新TabLayout的选中状态
     */
    private void updateTabSelection() {
        // Runs on each scroll-state change, so it returns early until tabs exist.
        if (tabLayout == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // 滚动到类型为1、2的分区时不展示title
            int firstVisibleSection = adapter.getSectionForPosition(firstVisiblePosition);
            if (firstVisibleSection < adapter.getItemCount()) {
                androidx.core.util.Pair pair = (androidx.core.util.Pair) adapter.getMPairs().get(firstVisibleSection);
                if (pair != null && pair.first != null) {
                    boolean isHeadSection = ((Integer) pair.first == 1 || (Integer) pair.first == 2);
                    updateTitleState(!isHeadSection);
                }
            }
            // 获取当前选中的Tab索引
            int currentTabIndex = tabLayout.getSelectedTabPosition();
            // 根据可视内容的第一个View，计算出应该选中的Tab索引
            int matchedTabIndex = findTabIndexByPosition(firstVisiblePosition, currentTabIndex);
            // 如果需要更新选中的Tab
            if (matchedTabIndex != currentTabIndex && tabLayout.getTabAt(matchedTabIndex) != null) {
                // The new tab is selected only when it differs from the current one and exists.
                tabLayout.getTabAt(matchedTabIndex).select();
            }
        }
    }
    
    /**
     * 滚动到指定tab
     */
    private void scrollToTab(int tabIndex) {
        // Collapses the app bar first, then jumps the list so the section's first row is at the
        // top.
        binding.appBarLayout.setExpanded(false, true);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // Indexes beyond tabPositions are ignored, for example while tabs and positions are
        // rebuilding.
        if (tabIndex < tabPositions.size()) {
            Integer position = tabPositions.get(tabIndex);
            if (position != null && layoutManager != null) {
                // 滚动到指定位置
                layoutManager.scrollToPositionWithOffset(position, 0);
                // Back at the top, title and tab row are hidden as at page start.
                if (position == 0) {
                    updateTitleState(false);
                    setTabsVisible(false);
                }
                // 设置对应Tab被选中
                if (tabLayout.getTabAt(tabIndex) != null) {
                    tabLayout.getTabAt(tabIndex).select();
                }
                // 确保AppBarLayout展开
                if (position == 0 && isShowHeaderLayout()) {
                    // With a header layout, position 0 also re-expands the app bar so the header
                    // is visible again.
                    binding.appBarLayout.setExpanded(true);
                }
            }
        }
    }

    protected void initAppBarListener() {
        // The header back and action buttons show only while the bar is expanded or expanding;
        // collapsed, middle and collapsing states hide them.
        GoodsDetailLiveInfoView liveInfoView = new GoodsDetailLiveInfoView();
        liveInfoView.setCallback(new GoodsDetailLiveInfoView.Callback() {
            @Override
            public void onCollapsed() {
                BaseGoodsDetailActivity.this.setHeaderBackVisible(false);
            }

            @Override
            public void onMiddle() {
                BaseGoodsDetailActivity.this.setHeaderBackVisible(false);
            }

            @Override
            public void onExpanded() {
                BaseGoodsDetailActivity.this.setHeaderBackVisible(true);
            }

            @Override
            public void onCollapsing() {
                BaseGoodsDetailActivity.this.setHeaderBackVisible(false);
            }

            @Override
            public void onExpanding() {
                BaseGoodsDetailActivity.this.setHeaderBackVisible(true);
            }
        });

        // Two offset listeners are registered: the one above for header buttons, and the one below
        // for the title background.
        binding.appBarLayout.addOnOffsetChangedListener(liveInfoView);

        // AppBarLayout监听器，根据折叠程度调整标题栏背景
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Without a header layout, the title styling is left to onScrolled and
                // updateTabSelection.
                if (!isShowHeaderLayout()) {
                    return;
                }
                if (offset < 0) {
                    binding.titleBackground.setBackgroundColor(getResources().getColor(android.R.color.white));
                    int totalScrollRange = binding.appBarLayout.getTotalScrollRange();
                    // Collapse fraction from 0 to 1: offset -150 with a range of 300 gives 0.5, so
                    // the background is half opaque and tabs stay hidden; offset -240 gives 0.8
                    // and shows them.
                    float alpha = 1.0F * Math.abs(offset) / totalScrollRange;
                    // 设置标题栏透明度
                    binding.titleBackground.setAlpha(alpha);
                    setTabsVisible(alpha > 0.5f);
                    binding.titleBar.setScrollProgress(alpha);
                } else {
                    resetTitleBackground();
                }
            }
        });
    }

    /**
     * Only affects pages with a header layout.
     */
    public void setHeaderBackVisible(boolean isShow) {
        if (isShowHeaderLayout()) {
            binding.titleBar.setHeaderButtonsVisible(isShow);
        }
    }

    /**
     * 恢复标题背景
     */
    protected void resetTitleBackground() {
        // 设置标题栏背景
        binding.titleBackground.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Alpha goes back to 1 with a transparent color, so later collapse updates start from a
        // known state.
        binding.titleBackground.setAlpha(1.0F);
    }

    /**
     * 设置Tab栏的显示隐藏
     */
    protected void setTabsVisible(boolean isVisible) {
        // Shows the tab row only when asked and when more than one tab exists; tabCount here is
        // just 1 for show or 0 for hide.
        if (tabLayout == null) return;

        // Tab大于1项才显示
        int tabCount = 0;
        if (isVisible) {
            tabCount = tabLayout.getTabCount() > 1 ? 1 : 0;
        }

        // Without a header layout, the tab row sits over the list, so the list gets top padding of
        // toolbar height while tabs show and none otherwise.
        if (isShowHeaderLayout() || tabCount == 0) {
            // 恢复RecyclerView的上边距
            binding.recyclerView.setPadding(0, 0, 0, 0);
        } else {
            // 设置RecyclerView的上边距，为Tab留出空间
            int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
            binding.recyclerView.setPadding(0, toolbarHeight, 0, 0);
        }

        if (tabCount != 0) {
            tabLayout.setVisibility(View.VISIBLE);

        } else {
            tabLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // 恢复视频播放
        if (!isFirstResume) {
            // The first resume is skipped because the header video is set up only after data
            // loads; later resumes restart it.
            binding.goodsHeaderView.autoPlayFirstItem();
        }
        
        isFirstResume = false;

        // Resets the timing start for behavior reporting on each resume.
        courseBehaviorDetail.setStartTime(System.currentTimeMillis());
        onResumeHook();
    }

    /** Runs on every resume, and where a subclass reloads the page. */
    protected void onResumeHook() {
    }

    /** Runs on every pause. */
    protected void onPauseHook() {
    }

    /** Empties the sections before another goods loads into the page. */
    protected void resetDetailView() {
        // Also re-links the adapter to the new model's section list, or the adapter would keep
        // showing the old sections.
        detailModel = new GoodsDetailModel(goodsId);
        adapter.setMPairs(detailModel.getPairs());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The subclass hook runs before the header video is paused.
        onPauseHook();
        // 暂停视频播放
        binding.goodsHeaderView.pauseFirstVideo();
    }

    /**
     * False until bindGoodsDetail stores scheduleData.
     */
    protected boolean isPreviewLessonVideo() {
        return scheduleData != null && scheduleData.isPreviewLessonVideo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The listener is turned off before it is released, so no sensor callbacks reach a
        // destroyed activity.
        super.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener= null;
        }
        
        // 取消定时器
        if (countDownTimer != null) {
            // The timer is cancelled but left set.
            countDownTimer.cancel();
        }
        
        // 释放资源
        if (shareCreditPresenter != null) shareCreditPresenter.onDetach();
        if (thumbUpPresenter != null) thumbUpPresenter.onDetach();
        if (evaluatePresenter != null) evaluatePresenter.onDetach();
        if (collectPresenter != null) collectPresenter.onDetach();
        binding.noticeView.release();
        // Disposes the coupon requests and any other subscriptions added through
        // getCompositeDisposable.
        compositeDisposable.dispose();
    }

    /**
     * 设置横屏模式
     */
    public void setLandscape() {
        // isLandscape is set right away; onConfigurationChanged sets it again when the rotation
        // arrives.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isLandscape = true;
    }

    /**
     * 设置竖屏模式
     */
    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLandscape = false;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape sets window fullscreen, runs enterFullscreen, turns on the sensor listener and
        // tells the header video. Portrait reverses each step.
        super.onConfigurationChanged(newConfig);
        
        // 横竖屏切换处理
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 切换到横屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            isLandscape = true;
            
            // 进入全屏模式
            enterFullscreen();
            
            if (orientationListener != null) {
                orientationListener.enable();
            }

            // 通知视频控制器进入全屏
            binding.goodsHeaderView.onOrientationChanged();
        } else {
            // 切换到竖屏
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The fullscreen flag is cleared through the attributes, and LAYOUT_NO_LIMITS is then
            // cleared too, so the portrait layout is back under the status bar.
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            isLandscape = false;
            
            // 退出全屏模式
            exitFullscreen();
            
            if (orientationListener != null) {
                orientationListener.disable();
            }

            // 通知视频控制器退出全屏
            binding.goodsHeaderView.onOrientationChanged();
        }
    }
    
    /**
     * 设置视图大小
     * @param view 需要设置大小的视图
     * @param width 目标宽度（单位：像素），-1 表示充满父布局
     * @param height 目标高度（单位：像素），-1 表示充满父布局
     */
    protected void setViewSize(View view, int width, int height) {
        // The view must have FrameLayout parameters, or the cast fails; -1 equals MATCH_PARENT.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.height = height; // 设置新的高度
        lp.width = width; // 设置新的宽度
        view.setLayoutParams(lp);
    }

    /**
     * 调整视频图片的尺寸，16:9
     */
    protected void adjustVideoHeight() {
        // Integer math multiplies before dividing: a height of 1080 px (display plus status bar)
        // gives a width of 1080 * 16 / 9 = 1920.
        View videoContainer = binding.goodsHeaderView.findViewById(R.id.video_cover);
        if (videoContainer != null) {
            ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
            int height = DensityUtils.getDisplayHeight(this) + DensityUtils.getStatusBarHeight(this);
            lp.width = height * 16 / 9;
            lp.height = height;
            videoContainer.setLayoutParams(lp);
        }
    }
    
    /**
     * 横竖屏切换
     */
    public void onBackPressedInLandscape() {
        // 如果是横屏，则切换到竖屏
        if (isLandscape) {
            // 设置为竖屏模式，这将触发onConfigurationChanged，最终会执行exitFullscreen
            setPortrait();
        } else {
            // 设置为横屏模式，这将触发onConfigurationChanged，最终会执行enterFullscreen
            setLandscape();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in landscape is consumed and rotates to portrait; in portrait the normal back
            // handling runs.
            if (isLandscape) {
                onBackPressedInLandscape();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
    
    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void onAuthorError(long id, @NonNull Throwable e1) {
        ToastUtils2.show(this, "暂无更多资料");
        Logger.error(this, "keepon onGetAuthorFailed ", e1);
    }

    /**
     * isAdd tells whether adding or removing the favourite failed, which picks the message.
     */
    @Override
    public void showGoodsError(boolean isAdd, int goodsId, @NonNull Throwable e) {
        if (isAdd) {
            ToastUtils2.showFailure(this, "收藏失败");
        } else {
            ToastUtils2.showFailure(this, "取消收藏失败");
        }
    }

    public boolean isMemberVip() {
        return UserSession.getInstance().isMember(this); 
    }

    /**
     * True only for a member when the goods also allows the member discount.
     */
    public boolean isMemberDiscountShown() {
        if (UserSession.getInstance().isMember(this)) {
            if (goodsDetail != null && goodsDetail.isShowMemberDiscount()) {
                return true;
            }
        }
        return false;
    }


    protected void refreshContent() {
        // 子类需要根据自己的请求参数和需要刷新的内容来重写这些方法，请求接口
        loadGoodsDetail();
        // These run in this order after loadGoodsDetail, and subclasses control what each one
        // loads.
        onDataRefreshed();
        onContentLoaded();
        loadExtraData();
    }


    /**
     * scheduleData must be non-null. Steps run in order: store it, pick hasSchedule, refresh
     * content, set the header, fill sections, build, then tabs and their positions; tabs need the
     * built model.
     */
    protected void bindGoodsDetail(int goodsId, BaseModel scheduleData) {
        detailModel.setGoodsName(goodsDetail != null ? goodsDetail.name : "");
        detailModel.setGoodsId(goodsId);
        this.scheduleData = scheduleData;
        boolean hasSchedule = false;
        // Schedule type 2 uses the course schedule; other types use the goods schedule list.
        if (scheduleData.scheduleType == 2) {
            hasSchedule = scheduleData.hasCourseSchedule();
        } else {
            hasSchedule = scheduleData.hasSchedule();
        }
        // Calls refreshContent, so subclass loaders run again from here whenever goodsDetail is
        // set.
        updateScheduleVisibility(hasSchedule);
        updateHeaderLayout();
        binding.titleBar.setShowShareGetIntegration(isChannelPackage());
        binding.titleBar.refreshShareView();
        if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.contentHtml)) {
            detailModel.setDetailContent(goodsId, goodsDetail.contentHtml);
        }
        // Training camp goods skip schedule, teacher and comment sections; the detail tab is
        // skipped for them as well.
        if (!isTrainingCampCourse()) {
            if (scheduleData.isCourseScheduleType() && scheduleData.hasCourseSchedule()) {
                detailModel.addCourseSchedule(scheduleData.courseScheduleInfo, scheduleData.totalCourseScheduleNum);
                if (goodsDetail != null && goodsDetail.hasTeachers()) {
                    detailModel.addTeachers(goodsDetail.teachers);
                }
            } else if (scheduleData.hasSchedule()) {
                detailModel.addGoodsSchedule(scheduleData.goodsScheduleList, false);

                if (goodsDetail != null && goodsDetail.hasTeachers()) {
                    detailModel.addTeachers(goodsDetail.teachers);
                }
            }
            if (scheduleData.hasComments()) {
                List<EvaluateBean> comments = new ArrayList<>();
                // At most two comments are shown while the full total is passed on; for example
                // total 37 with 5 loaded shows 2 and reports 37.
                int hopeSize = Math.min(2, scheduleData.commentListBean.commentList.size());
                for (int i = 0; i < hopeSize; i++) {
                    comments.add(scheduleData.commentListBean.commentList.get(i));
                }
                detailModel.addComments(scheduleData.commentListBean.total, comments);
            }
        }
        // Must run before initTabs and updateTabPositions, which read the built section list.
        detailModel.build();

        initTabs();
        updateTabPositions();
    }

    /**
     * 更新课表显示状态并刷新内容
     */
    protected void updateScheduleVisibility(boolean hasSchedule) {
        // Without goodsDetail, nothing is set and no reload is triggered.
        if (goodsDetail != null) {
            detailModel.setGoodsDetail(goodsDetail, hasSchedule);
            refreshContent();
        }
    }

    public boolean isDistributionCourse() {
        return goodsDetail != null && goodsDetail.isDistributionCourse();
    }

    public boolean isTrainingCampCourse() {
        return goodsDetail != null && goodsDetail.isTrainingCampCourse();
    }

    protected void showShareDialog() {
        if (goodsDetail == null) return;

        // A new manager is made only for a different goods id; otherwise the existing one shares
        // again.
        if (shareHelper == null || !shareHelper.isSameGoods(goodsDetail.id)) {
            shareHelper = new GoodsShareManager(this, this.getCompositeDisposable(), goodsDetail, new ShareCallback() {
                @Override
                public void onShareSuccess(SHARE_MEDIA share_media) {
                    // Each successful share asks the server for share credit; the result arrives
                    // in onNotifyShareCreditSuccess or onNotifyShareCreditFailed.
                    notifyShareCredit();
                    if (share_media == SHARE_MEDIA.WEIXIN) {

                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE){

                    }
                }

                @Override
                public void onShareStart() {

                }

                @Override
                public void onShareCancel() {

                }
            }, shareEnabled);
        }
        shareHelper.share();
    }

    /**
     * Depends on the running app's package name.
     */
    public boolean isChannelPackage() {
        String packageName = getPackageName();
        return AppPackageUtils.isTargetPackage(packageName);
    }

    /**
     * Needs both a distribution course and an ambassador account.
     */
    public boolean isShareCreditAvailable() {
        return isDistributionCourse() && AmbassadorManager.INSTANCE.isAmbassador();
    }

    /**
     * The click target is set before the report, then the author home is opened by the author's
     * own id.
     */
    @Override
    public void onAuthorLoaded(long id, String authorId, @NonNull ArticleAuthor author) {
        Logger.info(this, "keepon onGetAuthorSuccess ");
        courseBehaviorDetail.setClickTarget(authorId);
        courseBehaviorDetail.report(this);
        AuthorRouter.openAuthorHome(this, author.id);
    }

    @Override
    public void onThumbUpSuccess(boolean status, long comment) {
        // Only a new like is recorded in statistics; unlikes are not removed from it.
        if (status) {
            courseBehaviorDetail.addLikedCommentId(comment);
        }

        if (adapter != null) {
            // 遍历所有条目
            for (int i = 0; i < adapter.getMPairs().size(); i++) {
                androidx.core.util.Pair itemPair = (androidx.core.util.Pair) adapter.getMPairs().get(i);
                // Section type 7 holds the comment rows; the row's adapter position is the
                // section's first position plus the child index, so section start 8 and child 1
                // gives 9.
                if (itemPair.first != null && (Integer) itemPair.first == 7) {
                    List itemList = (List) itemPair.second;
                    int firstItemPosition = adapter.getPositionForSection(i);
                    if (itemList != null && itemList.size() > 0) {
                        // 遍历条目集合
                        for (int childIndex = 0; childIndex < itemList.size(); childIndex++) {
                            Object item = itemList.get(childIndex);
                            if (item instanceof EvaluateBean) {
                                EvaluateBean evaluate = (EvaluateBean) item;
                                if (evaluate.id == comment) {
                                    evaluate.refreshLikeState(status);
                                    // Stops at the first match, so only one row is refreshed per
                                    // result.
                                    adapter.notifyItemChanged(firstItemPosition + childIndex);
                                    return;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onThumbUpFailed(boolean isUp, long commentId, @NonNull Throwable e1) {
        Logger.error(this, "keepon onThumbUpFailed ", e1);
    }

    @Override
    public void onNotifyShareCreditSuccess(int credit, long contentId) {
        ToastUtils2.showCredit(this, "分享成功", credit);
        DailyTaskStat.recordShareTask(this, "日常任务", "其他分享", credit);
    }

    /**
     * A credit failure still tells the user the share worked, just without credit.
     */
    @Override
    public void onNotifyShareCreditFailed(Throwable e, long credited) {
        ToastUtils2.showWithIcon(this, "分享成功");
    }

    public void updateCollectState(boolean isCollected) {
        binding.titleBar.setCollected(isCollected);
    }
    
    protected void onDataRefreshed() {
        // 子类可以重写此方法以在数据刷新后执行额外逻辑
    }

    /**
     * 子类可以重写此方法以在列表头部内容加载成功后执行额外逻辑
     */
    protected void onContentLoaded() {
        
    }

    /**
     * With a header layout, the video header is filled and the title bar uses header style;
     * without one, the video pauses and hides.
     */
    protected void updateHeaderLayout() {
        if (isShowHeaderLayout()) {
            binding.goodsHeaderView.setVisibility(View.VISIBLE);
            binding.goodsHeaderView.setupDatas(goodsDetail, mediaControllerListener);
            binding.titleBar.applyHeaderStyle(this);
        } else {
            binding.goodsHeaderView.pauseFirstVideo();
            binding.goodsHeaderView.setVisibility(View.GONE);
            binding.titleBar.applyDefaultStyle(true);
        }
        // The header gets the same behavior record in both cases, so its events join the same
        // report.
        binding.goodsHeaderView.setCourseBehaviorDetail(courseBehaviorDetail);

    }

    /**
     * An empty title is used until goodsDetail loads.
     */
    protected void updateTitleState(boolean needShowTitle) {
        String title = goodsDetail != null ? goodsDetail.name : "";
        // 设置标题栏标题及其显示状态
        binding.titleBar.showTitle(title, needShowTitle);
    }

    /**
     * goodsDetail must be loaded. Group-buy goods use activity prices, others use sale prices, and
     * the lower one is formatted.
     */
    protected String getPriceText() {
        String priceText;
        if (goodsDetail.isFree()) {
            priceText = "免费";
        } else {
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            priceFormatter.format(goodsDetail.getMinPrice());
            priceFormatter.format(goodsDetail.getMaxPrice());
            float originalPrice;
            float max;
            if (goodsDetail.isPinTuanActivity() || goodsDetail.isShowDisCountInfo()) {
                if (goodsDetail.isPinTuanActivity()) {
                    originalPrice = goodsDetail.getActivityMinPrice();
                    max = goodsDetail.getActivityMaxPrice();
                } else {
                    originalPrice = goodsDetail.getMinSalePrice();
                    max = goodsDetail.getMaxSalePrice();
                }
            } else {
                originalPrice = goodsDetail.getMinSalePrice();
                max = goodsDetail.getMaxSalePrice();
            }
            String min = priceFormatter.format(originalPrice);
            priceFormatter.format(max);
            // The suffix depends on sale prices only: equal min and max, such as 99 and 99, gives
            // "¥99 元", and a range gives the "元起" form.
            if (goodsDetail.getMinSalePrice() == goodsDetail.getMaxSalePrice()) {
                priceText = "¥" + min + " 元";
            } else {
                priceText = "¥" + min + " 元起 ";
            }
        }
        return priceText;
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * 更新收藏状态
     * @param isCollected 是否已收藏
     * @param goodsId 商品ID
     */
    @Override
    public void showGoodsStatus(boolean isCollected, int goodsId) {
        // First status after load also enables the collect button, which initListener disabled to
        // avoid a wrong icon flashing.
        this.isCollected = isCollected;
        updateCollectState(isCollected);
        binding.titleBar.setEnableCollectBtn(true);
    }

    /**
     * 收藏或取消收藏成功
     */
    @Override
    public void showGoodsPrice(boolean isCollected, int goodsId) {
        // Result of a toggle: stores the new state, toasts it and updates the icon.
        this.isCollected = isCollected;
        if (isCollected) {
            ToastUtils2.showSuccess(this, "收藏成功");
        } else {
            ToastUtils2.show(this, "取消收藏成功");
        }
        updateCollectState(isCollected);
    }

    /**
     * 加载失败
     * @param throwable 异常对象
     */
    @Override
    public void showLoadError(@NonNull Throwable throwable) {
        // On a failed status load, the button is enabled again so the user can still toggle.
        binding.titleBar.setEnableCollectBtn(true);
    }

    /**
     * 加载商品详情数据，子类必须实现具体的数据加载逻辑
     */
    protected abstract void loadGoodsDetail();

    /**
     * 加载额外数据，子类必须实现具体的数据加载逻辑
     */
    protected abstract void loadExtraData();

    /**
     * 点击重新加载页面
     */
    protected abstract void retryLoad();

    /**
     * 点击头图试听入口，滚动到最后一个Tab
     */
    private Unit onTrialEntryClick() {
        // The trial entry scrolls to the last tab, which is the schedule tab when that section
        // comes last in the list.
        if (tabLayout != null) {
            if (tabLayout.getTabCount() > 0) {
                scrollToTab(tabLayout.getTabCount() - 1);
            }
        }
        GoodsStatistics.trackTrialEntryClick(this, goodsDetail.id, goodsDetail.name, "课程详情页",
                "头图-试听入口");
        // Returns Unit because it is passed as a Kotlin function reference to setupVideoTabs.
        return Unit.INSTANCE;
    }

    /**
     * 通知分享获得学分
     */
    private void notifyShareCredit() {
        // The presenter is made on first share and detached in onDestroy.
        if (shareCreditPresenter == null) {
            shareCreditPresenter = new NotifyShareCreditPresenter();
            shareCreditPresenter.onAttach(this);
        }
        shareCreditPresenter.notifyShareCredit(UserSession.getAccount().getToken(),
                ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_OTHER,
                ShareCrediteRes.TASK_OTHER_SAHRE, goodsId);
    }

}
