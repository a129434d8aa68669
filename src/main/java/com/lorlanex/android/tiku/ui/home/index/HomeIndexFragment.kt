/*
 * Hosts the category home page on top of HomeFragmentV1, supplying its presenter, item decoration
 * and adapter, and reacting to what the list's rows report. Feature taps are routed by numeric
 * type to practice, report, history and prediction screens. Live-book taps either enter a live
 * room or offer a subscribe dialog. Test prediction goes through a second presenter that is
 * attached in onAttach and detached in onDetach. The subscribe dialog is built once and reused,
 * with currentLiveBean holding the latest live item for its share callback.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean
import com.velrono.data.server.liveinfo.entity.SubscribeBean
import com.zaltenex.newclass.mall.liveinfo.logic.LiveShareLogic
import com.lorlanex.android.liveplatform.LiveActivityProxy
import com.lorlanex.android.liveplatform.LiveParams
import com.lorlanex.android.liveplatform.LiveTimeHelper
import com.lorlanex.android.livesubscribe.LiveSubscribeDialog
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.tiku.activity.HistoryExamActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity
import com.lorlanex.android.tiku.ui.dayexercise.CategoryDayExerciseActivity
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardChecker
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.lorlanex.android.tiku.ui.essence.EssenceChapterActivity
import com.lorlanex.android.tiku.ui.exerciserecord.ExerciseRecordActivity
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.lorlanex.android.tiku.ui.report.MyReportActivity
import com.lorlanex.android.tiku.ui.testprediction.CategoryPredictionActivity
import com.lorlanex.android.tiku.ui.testprediction.presenter.TestPreContract
import com.lorlanex.android.tiku.ui.testprediction.presenter.TestPreContractPresenter
import com.lorlanex.android.tiku.ui.testprediction.response.TestPredictionInfo
import com.lorlanex.android.tiku.ui.wrong.MyWrongQuestionActivity
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import io.reactivex.disposables.CompositeDisposable
import livebook.LiveBookListener
import services.LoginNavigator
import app.stat.plus.PlusCardTracker

class HomeIndexFragment : HomeFragmentV1(), TestPreContract.View {

    /**
     * Null until onAttach runs; calls made through it while null are skipped.
     */
    private var presenter4: TestPreContract.Presenter<TestPreContract.View>? = null
    /**
     * Created on the first subscribe prompt and reused for every later one.
     */
    private var liveSubscribeHelper: LiveSubscribeDialog? = null
    /**
     * Latest live item given to the subscribe dialog; the reused dialog's share callback reads it
     * so it shares the current item, not the first one.
     */
    private var currentLiveBean: GoodsLiveDetailBean? = null

    companion object {
        /**
         * Puts category id, page title and box id into the arguments Bundle so they survive the
         * system recreating the fragment.
         */
        @JvmStatic
        fun createFragment(
            categoryId: Int,
            boxId: Long,
            pageTitle: String?
        ): HomeIndexFragment {
            return HomeIndexFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_category_id", categoryId)
                    putString("extra_page_title", pageTitle)
                    putLong("extra_box_id", boxId)
                }
            }
        }
    }

    /**
     * Wires the home presenter to the shared API singletons and a disk LRU cache. The cache gets
     * the application context, so it keeps no reference to the hosting Activity.
     */
    override fun createPresenter(context: Context): HomeContract.HomePresenter<HomeContract.HomeView> {
        return HomeFragmentPresenterV2(
            context,
            ApiFactory.getInstance().jApi,
            ApiFactory.getInstance().tikuApi,
            DataApiFactory.getInstance().serverApi,
            DataApiFactory.getInstance().otherjApi,
            ApiFactory.getInstance().retrofitKjApi,
            SimpleDiskLruCache.newInstance(context.applicationContext)
        )
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HomeItemDecoration2()
    }

    /**
     * The arguments are positional. mRefreshHandler becomes the adapter's handler. The fragment
     * itself serves both as the exam-group sign-up callback and as the ActiveLoadingView. The
     * two-argument lambda fills the SaleCodeClickListener slot; it only dismisses the loading
     * indicator and ignores its arguments.
     */
    override fun createAdapter(context: Context): HomeAdapter {
        return HomeIndexAdapter(
            context,
            categoryId,
            secondCategoryId,
            mRefreshHandler,
            { homeModuleItem -> handleHomeFeature(context, homeModuleItem) },
            object : LiveBookListener {
                override fun onLiveBook(view: View?, liveDetail: GoodsLiveDetailBean?) {
                    // A live-book tap without details does nothing.
                    liveDetail?.let {
                        openLiveRoom(it)
                    }
                }
            },
            { listBean -> openActivityDetail(context, listBean) },
            this,
            { result, b ->
                dismissLoading()
            },
            this,
            pageTitle,
            object : EquityCardChecker {
                // Looked up on every call, so it follows equityCardHelper's current state; with no
                // helper, every product counts as lacking the right.
                override fun checkEquityCard(productId: Long, productType: Int): Boolean {
                    return equityCardHelper?.hasRight(productId, productType) ?: false
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh presenter is made on every attach and bound to this view.
        presenter4 = TestPreContractPresenter<TestPreContract.View>(ApiFactory.getInstance().jApi).also {
            it.onAttach(this)
        }
    }

    override fun onDetach() {
        // Detached before super.onDetach so the presenter stops delivering results to a fragment
        // that is leaving its Activity.
        presenter4?.onDetach()
        super.onDetach()
    }

    // Feature types are resource ids of the home entries
    override fun handleHomeFeature(context: Context, homeFeatureModel: HomeModuleItem) {
        // Types not listed here match no branch, and the tap does nothing.
        when (homeFeatureModel.type) {
            2131690003 -> CategoryChapterExerciseActivity.start(context, "章节练习")
            2131690005 -> CategoryDayExerciseActivity.start(context)
            2131690007 -> EssenceChapterActivity.start(context)
            2131690011 -> MyReportActivity.start(context)
            2131690018 -> {
                MyWrongQuestionActivity.start(context)
                // The wrong-question book opens either way; the plus-card click is tracked only
                // when equityCardHelper reports the right for product 0, type 3.
                if (equityCardHelper?.hasRight(0L, 3) == true) {
                    PlusCardTracker.trackPlusCardClick(
                        activity,
                        "首页",
                        "错题本",
                        AppPrefs.getInstance().getSecondCategoryId(activity), // 二级分类id
                        AppPrefs.getInstance().getSecondCategoryName(activity), // 二级分类名称
                        EquityCardStore.getInstance().isEquityCardOpened()
                    )
                }
            }
            2131690013 -> {
                HistoryExamActivity.start(activity)
                // Same pattern as the branch above, checked against type 5.
                if (equityCardHelper?.hasRight(0L, 5) == true) {
                    PlusCardTracker.trackPlusCardClick(
                        activity,
                        "首页",
                        "真题模考",
                        AppPrefs.getInstance().getSecondCategoryId(activity), // 二级分类id
                        AppPrefs.getInstance().getSecondCategoryName(activity), // 二级分类名称
                        EquityCardStore.getInstance().isEquityCardOpened()
                    )
                }
            }
            2131690015 -> ExerciseRecordActivity.start(context)
            2131690002 -> ChallengeHomeActivity.start(context)
            2131690010 -> {
                // When the row already carries prediction info, it is used directly. Otherwise a
                // request goes out, and the screen opens later from onGetTestPredictionSuccess or
                // onGetTestPredictionFailed.
                val data = homeFeatureModel.data
                if (data is TestPredictionInfo) {
                    openTestPrediction(data)
                } else {
                    requestTestPrediction()
                }
            }
            2131690009 -> {
                EstimateCategoryActivity.start(context, secondCategoryId)
            }
        }
    }

    private fun requestTestPrediction() {
        // Runs asynchronously; with presenter4 null the call is skipped and no screen opens.
        presenter4?.getTestPrediction(
            UserHelper.getAuthorization(),
            secondCategoryId
        )
    }

    private fun openTestPrediction(data: TestPredictionInfo) {
        // Needs an attached Activity; once the fragment is detached, the result is dropped.
        // handleToBuy chooses between the purchase flow for the goods group and the prediction
        // screen with the data.
        activity?.let {
            if (data.handleToBuy()) {
                LoginNavigator.buyGoodsGroup(it, data.goodsGroupId.toInt(), "首页", "考题预测")
            } else {
                CategoryPredictionActivity.start(it, secondCategoryId, data)
            }
        }
    }

    override fun onGetTestPredictionSuccess(requestId: Int, testPredictionInfo: TestPredictionInfo) {
        openTestPrediction(testPredictionInfo)
    }

    /**
     * A failure still opens the prediction screen, only without prediction data, so the tap does
     * not end silently while the fragment is attached.
     */
    override fun onGetTestPredictionFailed(requestId: Int, throwable: Throwable) {
        activity?.let {
            CategoryPredictionActivity.start(it, secondCategoryId)
        }
    }

    private fun openLiveRoom(liveDetailBean: GoodsLiveDetailBean) {
        // Both bounds are exclusive: with start 1000 and end 2000 in milliseconds, a now of 1000
        // or 2000 is not live. Outside that window only subscription matters. Unsubscribed items
        // get the subscribe dialog even after the end time, and subscribed ones get no response.
        val now = System.currentTimeMillis()
        val startTime = LiveTimeHelper.parseStartTime(liveDetailBean.startTime)
        val endTime = LiveTimeHelper.parseEndTime(liveDetailBean.endTime)
        if (now > startTime && now < endTime) {
            val data = LiveParams(
                liveDetailBean.topId,
                liveDetailBean.sid,
                liveDetailBean.lessonId,
                liveDetailBean.cname,
                liveDetailBean.classId,
                liveDetailBean.liveLessonId,
                liveDetailBean.liveProductId,
                liveDetailBean.goodsId
            )
            // The entry is recorded in statistics before the live room starts, using the Activity
            // title as the page name.
            PlatformStatHelper.onEnterLive(
                context,
                getActivity()?.title.toString(),
                liveDetailBean.liveLessonId,
                liveDetailBean.liveLessonName,
                liveDetailBean.secondCategoryId,
                liveDetailBean.secondCategoryName,
                liveDetailBean.categoryId,
                liveDetailBean.categoryName,
                liveDetailBean.teacherId,
                liveDetailBean.teacherName,
                liveDetailBean.isSubscribe,
                null,
                liveDetailBean.isSummit(),
                liveDetailBean.isFree()
            )
            LiveActivityProxy.start(activity, data)
        } else if (!liveDetailBean.isSubscribe()) {
            showLiveSubscribeDialog(liveDetailBean)
        }
    }

    private fun showLiveSubscribeDialog(liveDetailBean: GoodsLiveDetailBean) {
        // Set first so getShareBean below sees this item rather than the one the dialog was built
        // with.
        currentLiveBean = liveDetailBean
        val subscribeBean = SubscribeBean.getSubscribeBean(liveDetailBean).apply {
            belongPage = "首页"
        }
        // The first call builds the dialog with its callbacks; later calls only swap in the new
        // subscribe data.
        if (liveSubscribeHelper == null) {
            liveSubscribeHelper = LiveSubscribeDialog(
                activity,
                context,
                subscribeBean,
                mCompositeSubscription
            ).apply {
                setSource(1)
                setCallback(object : LiveSubscribeDialog.LiveSubscribeCallback {
                    override fun getAnchorView(): View {
                        return binding.root
                    }

                    override fun onShare(
                        activity: Activity?,
                        shareLogic: CompositeDisposable?,
                        dialogView: View?,
                        bean: GoodsLiveShareBean?
                    ) {
                        // Sharing happens only when both the dialog view and the share bean are
                        // present; otherwise the request is ignored.
                        if (dialogView != null && bean != null) {
                            LiveShareLogic(
                                activity!!,
                                activity.applicationContext,
                                shareLogic!!,
                                bean
                            ).share()
                        }
                    }

                    override fun getShareBean(): GoodsLiveShareBean {
                        // The liveDetailBean here is the one captured on the first call, so it
                        // only serves when currentLiveBean is null.
                        val liveDetailBean = currentLiveBean ?: liveDetailBean
                        return GoodsLiveShareBean(
                            liveDetailBean.id,
                            liveDetailBean.cname,
                            !TextUtils.isEmpty(liveDetailBean.introduce),
                            "首页",
                            liveDetailBean.getShowHeaderDetailPic(),
                            liveDetailBean.startTime,
                            liveDetailBean.endTime
                        )
                    }
                })
            }
        } else {
            liveSubscribeHelper!!.updateBean(subscribeBean)
        }
        // Shown in both branches, whether the dialog was freshly built or updated.
        liveSubscribeHelper?.show()
    }

    /**
     * Adds nothing to HomeFragmentV1's handling.
     */
    override fun showModuleGroup(model: HomeModuleGroup, isEntrance: Boolean) {
        super.showModuleGroup(model, isEntrance)
    }
}
