/*
 * Runs the home index screen. It binds the layout, attaches two presenters while the view is
 * created, detaches them in onDestroyView, and handles their callbacks by writing results into the
 * shared HomeDataStore and HomeListViewModel singletons or by updating header views. The sale
 * entrance works in two steps: loadRenviNix(true) asks the presenter for data, onRenviNixLoaded or
 * onRenviNixFailed stores or clears the bean, and loadRenviNix(false) reads that stored bean to
 * pick a CalendarHelper call. The first view creation, a category switch and a resume with
 * needRefreshSale set all trigger reloads keyed by the second category id in AppPrefs. The
 * HomeFragmentV1 callback interfaces bring scroll, swipe-lock and sub-fragment events into this
 * fragment.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.msgcenter.HQMessage
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.common.base.BaseFragment2
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.bean.QuestionBox
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.storage.sp.PaperSp
import com.lorlanex.android.tiku.ui.browse.BrowseActivity
import com.lorlanex.android.tiku.ui.guideline.GuideLineActivity
import com.lorlanex.android.tiku.ui.home.HomeActivity
import com.lorlanex.android.tiku.ui.home.course.PopMsgPresenter
import com.lorlanex.android.tiku.ui.home.index.model.HomeDataStore
import com.lorlanex.android.tiku.ui.home.index.model.HomeListViewModel
import com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.renvinix.presenter.RenviNixContract
import com.lorlanex.android.renvinix.presenter.RenviNixEntrancePresenter
import com.yy.android.educommon.log.Logger
import databinding.HomeIndexBinding
import events.AnnounceReadEvent
import exposure.ExposureView
import exposure.TrackableView
import helper.CalendarHelper

class HomeIndexFragment3 : BaseFragment2(), MessageContract.MessageView, HomeFragmentV1.IHomeIndexSubFragmentCallback,
    HomeFragmentV1.IHomeFragmentScrollListener, RenviNixContract.View2, ExposureView, TrackableView {

    /**
     * Assigned in onCreateView. Being lateinit, any access before that (or from a callback
     * arriving earlier) throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeIndexBinding

    /**
     * Created in onCreateView, so loadHomeCourses and onSubFragmentRefresh may only run after that
     * point.
     */
    private lateinit var homeIndexPresenter: MessageContract.MessagePresenter<MessageContract.MessageView>

    /**
     * Nullable so that loadRenviNix returns quietly when the presenter has not been created yet.
     */
    private var renviNixPresenter: RenviNixEntrancePresenter<RenviNixContract.View2>? = null

    /**
     * Set only when loadRenviNix(false) takes the addEvent branch. onResume reads it once and
     * resets it, which triggers one forced sale reload.
     */
    private var needRefreshSale: Boolean = false

    companion object Factory {
        @JvmStatic
        fun newInstance5(): HomeIndexFragment3 {
            val fragment = HomeIndexFragment3()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.home_index

    override fun getTopView(): View? {
        return binding.topView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The !! throws if the base class returned no view. Every later binding access depends on
        // this assignment.
        binding = HomeIndexBinding.bind(rootView!!)
        activity?.let {
            // The economist app gets a 224dp header, converted to pixels for the current screen
            // density. Other apps keep the height set in the layout.
            if (PackageChecker.isEconomistApp(it)) {
                binding.headerBackground.layoutParams.height = DensityUtils.dp2px(it, 224F)
            }
        }

        // Both presenters are attached before the view is returned, because onViewCreated
        // immediately calls loadHomeCourses, onSubFragmentRefresh and loadRenviNix, and these use
        // them.
        renviNixPresenter = RenviNixEntrancePresenter()
        renviNixPresenter?.onAttach(this)

        val jApi = ApiFactory.getInstance().jApi
        homeIndexPresenter = PopMsgPresenter(jApi)
        homeIndexPresenter.onAttach(this)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching before super stops presenter callbacks from reaching a binding whose view is
        // being torn down.
        homeIndexPresenter.onDetach()
        renviNixPresenter?.onDetach()
        super.onDestroyView()
    }

    override fun onEventMainThread(event: AnnounceReadEvent?) {
        super.onEventMainThread(event)
        // The !! throws on a null event. Only a category switch is handled: it refreshes the
        // category label, forces a server reload of the sale entrance, and reloads the courses for
        // the new category.
        if (event!!.type == AnnounceReadEvent.EventType.ON_SWITCH_CATEGORY) {
            binding.categoryNameView.text = AppPrefs.getInstance().getCategoryName(activity)
            loadRenviNix(true)
            loadHomeCourses()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so each addEvent call in loadRenviNix leads to at
        // most one extra reload.
        if (needRefreshSale) {
            needRefreshSale = false
            loadRenviNix(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.categoryNameView.setOnClickListener {
            ActUtils.toCourseMangerAct(activity, false, false, false) //课程管理页
        }
        binding.editSubjectView.setOnClickListener {
            EditSubjectActivity.startForResult(
                activity,
                AppPrefs.getInstance().getSecondCategoryId(context).toLong(),
                AppPrefs.getInstance().getCategoryName(context),
                false,
                false
            )
        }

        // onRecyclerScrolled relies on this visibility: it skips all button animation when the
        // button is GONE.
        if (PaperSp.shouldShowGuideLine(requireContext())) {
            binding.guideLineButton.visibility = View.VISIBLE
            binding.guideLineButton.setOnClickListener {
                GuideLineActivity.start(requireActivity())
            }
        } else {
            binding.guideLineButton.visibility = View.GONE
        }

        binding.categoryNameView.text = AppPrefs.getInstance().getCategoryName(activity)
        binding.titleView.setText(R.string.home_subscribe)

        // Courses, pop messages and the sale entrance are requested in this order, each through
        // its own presenter call.
        loadHomeCourses()
        onSubFragmentRefresh()
        loadRenviNix(true)
    }

    override fun onSubFragmentLoading(b: Boolean) {
        loadRenviNix(b)
    }

    /**
     * With b true, fresh sale data is fetched from the server. With b false, the code acts on the
     * bean already cached in HomeDataStore. Nothing happens when the presenter is missing or the
     * second category id is empty. requireContext throws if the fragment is detached.
     */
    private fun loadRenviNix(b: Boolean) {
        val presenter = renviNixPresenter ?: return

        val secondCategory = AppPrefs.getInstance().getSecondCategoryId(context)

        if (!TextUtils.isEmpty(secondCategory)) {
            // The app id "tikuapp" gives type 2 and businessId "11". Any other app id gives type 3
            // and businessId "12".
            val type = if (TextUtils.equals(Manifest.getAppId(requireContext()), "tikuapp")) {
                2
            } else {
                3
            }
            val businessId = if (type == 2) {
                "11"
            } else {
                "12"
            }
            // Throws NumberFormatException if the stored id is not numeric.
            val secondCategoryId = secondCategory.toInt()

            if (b) {
                presenter.loadRenviNix(secondCategoryId, type, businessId, 6)
            } else {
                val isaleBean =
                    HomeDataStore.getInstance().renviNixData.value as? ISaleBean
                // A missing bean, or a value that is not an ISaleBean, gives flag -1. For example,
                // after onRenviNixFailed has cleared the data, flag is -1, so addEvent runs and
                // needRefreshSale becomes true. A bean with flag 0 or more is opened with its id
                // and wechatFrom.
                val flag = isaleBean?.flag ?: -1
                if (flag < 0) {
                    CalendarHelper.addEvent(
                        requireContext(), secondCategoryId, 4, businessId,
                        2, type, businessId, trackPageTitle()
                    )
                    // reload the sale entrance once the user comes back to this page
                    needRefreshSale = true
                } else {
                    CalendarHelper.openRenviNix(
                        requireContext(),
                        isaleBean?.id ?: 0,
                        isaleBean?.wechatFrom,
                        secondCategoryId,
                        4,
                        businessId,
                        2,
                        type,
                        businessId,
                        trackPageTitle()
                    )
                }
            }
        }
    }

    private fun loadHomeCourses() {
        val categoryId = AppPrefs.getInstance().getSecondCategoryId(context)
        // With no category chosen, no course request is made.
        if (TextUtils.isEmpty(categoryId)) {
            return
        }
        homeIndexPresenter.loadData(categoryId.toInt())
    }

    override fun setSwipeLocked(isLocked: Boolean) {
        // The value is inverted: locking the swipe turns off paging on the view pager.
        binding.viewPager.setScrollable(!isLocked)
    }

    override fun showMessages(popMsgList: List<HQMessage>) {
        // Publishes the messages through the shared view model instead of drawing them here.
        HomeListViewModel.getInstance().popMsgData.value = popMsgList
    }

    override fun onSubFragmentRefresh() {
        // A signed-out user is sent as id 0.
        homeIndexPresenter.onMessageClicked(
            // getUserId() is already narrowed to an int; the stored user keeps the full id.
            UserHelper.getUser()?.id ?: 0L,
            UserHelper.getAuthorization()
        )
    }

    override fun getBannerView(): View? {
        return binding.bannerView
    }

    override fun showSubscribeState(daysLeft: Int) {
        // For example, daysLeft 30 gives "30天". The span covers only the last character (index 2
        // to 3) and draws it at 10dp, because the true flag means the size is in dip.
        val ss = SpannableString("$daysLeft" + "天")
        ss.setSpan(
            AbsoluteSizeSpan(10, true),
            ss.length - 1,
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.countDownDaysView.text = ss
    }

    override fun showError(throwable: Throwable) {
        Logger.e(this, "onGetCountDownFailure: ", throwable)
        // On failure the countdown block stays hidden. showToast is the only place that makes it
        // visible again.
        binding.countDownLayout.visibility = View.GONE
    }

    override fun onRecyclerScrolled(recyclerView: RecyclerView, dy: Int) {
        if (binding.guideLineButton.visibility == View.GONE) {
            return
        }

        // When the list stops moving (dy 0), the button resets. While it scrolls in either
        // direction, the float animation runs.
        if (dy == 0) {
            binding.guideLineButton.startResetFloatButton()
        } else {
            binding.guideLineButton.startFloatAnimate(true)
        }
    }

    override fun onRenviNixFailed(throwable: Throwable?) {
        // Clearing the cached bean makes a later loadRenviNix(false) open the default entrance.
        // It also removes the top gap of the sale row in HomeItemDecoration.
        HomeDataStore.getInstance().renviNixData.value = null
        Logger.e(this, " 题库首页onUpdateRenviNixFailed ", throwable)
    }

    /**
     * Shows the countdown block. The click opens the given url in BrowseActivity, except when the
     * app id is "tk_linghang", where no click listener is set.
     */
    override fun showToast(url: String) {
        binding.countDownLayout.visibility = View.VISIBLE
        if ("tk_linghang" != Manifest.getAppId(requireContext())) {
            binding.countDownLayout.setOnClickListener {
                BrowseActivity.start(context, url)
            }
        }
    }

    override fun onRenviNixLoaded(isaleBean: ISaleBean?) {
        HomeDataStore.getInstance().renviNixData.value = isaleBean
    }

    fun isHomeTab(): Boolean {
        val activity = this.activity
        // True only when the host is HomeActivity and its first tab is selected.
        return activity is HomeActivity && activity.getSelectedTabPosition() == 0
    }

    override fun createQuestionFragment(questionBox: QuestionBox): BaseFragment {
        // The economist app uses HomeIndexFragment pages, and other apps use HomeIndexFragment2. A
        // null pageTitle becomes an empty string.
        return if (PackageChecker.isEconomistApp(requireActivity())) {
            HomeIndexFragment.createFragment(
                questionBox.category_id.toInt(),
                questionBox.safeId(),
                questionBox.pageTitle ?: ""
            )
        } else {
            HomeIndexFragment2.newInstance(
                questionBox.category_id.toInt(),
                questionBox.safeId(),
                questionBox.pageTitle ?: ""
            )
        }
    }

    /**
     * These header views are the ones handed to exposure tracking. Each is read from the binding,
     * so calling this before onCreateView throws.
     */
    override fun getExposureViews(): List<View>? {
        return listOf(
            binding.iconView,
            binding.titleView,
            binding.categoryNameView,
            binding.countDownLayout,
            binding.tabLayout,
            binding.topView,
            binding.headerBackground,
            binding.editSubjectView,
            binding.guideLineButton
        )
    }

    /**
     * The same title is passed to both CalendarHelper calls in loadRenviNix.
     */
    override fun trackPageTitle(): String {
        return "首页"
    }
}
