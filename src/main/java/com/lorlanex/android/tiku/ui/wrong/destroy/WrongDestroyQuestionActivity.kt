/*
 * Shows one wrong-question box as a screen: onCreate reads the box, category and tech ids from
 * intent extras and asks the presenter for the chapter questions. When the result arrives,
 * showQuestionListResult builds a two-tab pager (types, chapters), shows the total count and hands
 * the chapters to the chapter fragment. The bottom button asks the presenter for the done-wrong
 * question ids, and showQuestionIds opens CollectionActivityV2 with them. A removal event only
 * sets pendingRefresh, and the next onResume reloads the data.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import databinding.ActivityWrongDestroyQuestionBinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionContract
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import events.AnnounceReadEvent
import model.WrongQuestionCategoryModel

class WrongDestroyQuestionActivity : BaseActivity(), WrongQuestionContract.WrongQuestionView {

    private lateinit var binding: ActivityWrongDestroyQuestionBinding
    /**
     * The id and name fields are filled only when the intent has extras, but loadQuestions and the
     * pager read them with !!, so the screen must be opened through start().
     */
    private var boxId: Long? = null

    private var categoryId: Int? = null

    private var techId: Long? = null

    private var boxName: String? = null

    private lateinit var chapterFragment: WrongDestroyQuestionChapterFragment

    private lateinit var typesFragment: WrongDestroyQuestionTypesFragment

    private lateinit var presenter: WrongQuestionContract.WrongQuestionPresenter<WrongQuestionContract.WrongQuestionView>

    /**
     * Taken from the last list result and 0 before any result, so an early tap on the bottom
     * button only shows the empty toast.
     */
    private var totalQuestionCount = 0

    /**
     * 移除已做错题后置为 true，在 onResume 时重新加载数据
     */
    private var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWrongDestroyQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Passed to the base class field so onError can show its error view there; the retry
        // listener below is attached to the same view.
        mLoadingDataStatusView = binding.statusView

        // Bundle.getLong and getInt return 0 for a missing key, so an absent key inside non-null
        // extras gives 0 rather than null.
        intent.extras?.run {
            boxId = getLong(EXTRA_BOX_ID)
            categoryId = getInt(EXTRA_CATEGORY_ID)
            boxName = getString(EXTRA_BOX_NAME)
            techId = getLong(EXTRA_TECH_ID)
        }

        binding.layoutBottom.btnDoWrong.setOnClickListener { onDoneErrorClick(it) }
        mLoadingDataStatusView.setOnClickListener { onRetryClick(it) }

        val api = ApiFactory.getInstance().jApi

        // The presenter is attached before the first load so the result has a view to report to.
        presenter = WrongDestroyQuestionPresenter(api)
        presenter.onAttach(this)
        loadQuestions()
        EventBus.getDefault().register(this)
    }

    private fun loadQuestions() {
        val passport = UserHelper.getAuthorization()
        presenter.loadChapterQuestions(passport, techId!!, categoryId!!, 1, 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        presenter.onDetach()
    }

    override fun onError(throwable: Throwable) {
        Logger.e(this, throwable)
        hideLoading()
        mLoadingDataStatusView?.showErrorViewByThrowable(throwable)
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread. Several events before the
     * next resume still lead to only one reload.
     */
    fun onEventMainThread(event: AnnounceReadEvent) {
        if (event.type == AnnounceReadEvent.EventType.ON_REMOVE_DONE_WRONG_QUESTION) {
            pendingRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            loadQuestions()
        }
    }

    /**
     * Unlike onError, this only hides the loading state and leaves the status view unchanged.
     */
    override fun showLoadFailure(throwable: Throwable) {
        hideLoading()
    }

    override fun showQuestionListResult(wrongQuestionCategoryModel: WrongQuestionCategoryModel) {
            // A new adapter is built on each result, including reloads after a removal or a retry.
            val pagerAdapter = WrongDestroyPagerAdapter(supportFragmentManager, boxId!!, categoryId!!, techId)
            binding.viewPager.setAdapter(pagerAdapter)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // FragmentPagerAdapter commits its fragment transaction in finishUpdate, so
            // instantiateItem has to be called between startUpdate and finishUpdate.
            pagerAdapter.startUpdate(binding.viewPager)
            chapterFragment = pagerAdapter.instantiateItem(binding.viewPager, 1) as WrongDestroyQuestionChapterFragment
            pagerAdapter.finishUpdate(binding.viewPager)

        val total = wrongQuestionCategoryModel.totalQuestionIds;
        // If the model has no totalQuestionIds, the count becomes 0 and the label shows "0".
        totalQuestionCount = if (total != null) {
            total.total
        } else {
            0
        }
            binding.layoutBottom.tvTotalCount.text = "$totalQuestionCount"

        val chapterList = wrongQuestionCategoryModel.chapterList
        // chapterFragment is taken from the adapter's page 1 above, created or restored as needed.
        if (chapterList.isNullOrEmpty()) {
            chapterFragment.showEmptyView()
        } else {
            chapterFragment.loadChapters(chapterList, techId!!)
        }
    }

    override fun showMaterials(materialList: List<Materiale>) {
        TODO("Not yet implemented")
    }

    override fun showChapters(chapterList: List<Chapter>) {
        if (chapterList.isNullOrEmpty()){

        }
    }

    override fun showQuestionIds(ids: LongArray, totalCount: Int, matchedWholeQuestions: Boolean) {

        // Only the ids are passed on; totalCount and matchedWholeQuestions are not used here.
        CollectionActivityV2.startWithCategory(this, ids, 3, boxId.toString() + "", techId)
    }

    private fun onDoneErrorClick(view: View) {

        // Uses the count from the last successful load; with 0, no request is sent.
        if (totalQuestionCount == 0) {
            ToastUtils2.show(view.context, "暂无错题")
        } else {
            val passport = UserHelper.getAuthorization()
            presenter.getDoneErrorQuestion(passport, techId!!, categoryId!!, 1, null)
        }
    }

    private fun onRetryClick(view: View) {
        // Repeats the same request as onCreate, with the ids stored from the intent.
        loadQuestions()
    }

    /**
     * Declared inner so getItem can read the activity's boxName and set its typesFragment and
     * chapterFragment fields.
     */
    inner class WrongDestroyPagerAdapter(
        fm: FragmentManager,
        private val boxId: Long,
        private val categoryId: Int,
        private val techId: Long?
    ) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence {
            var title: CharSequence
            // Only positions 0 and 1 exist, which matches getCount; any other index throws.
            when (position) {
                0 -> title = "题型"
                1 -> title = "章节"
                else -> throw RuntimeException("index error")
            }
            return title
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            val fragment: Fragment
            // The FragmentManager calls getItem only when it has no fragment for the position. The
            // type tab falls back to 0 for a null techId, while the chapter tab reads the
            // activity's techId with !!.
            fragment = when (position) {
                0 -> WrongDestroyQuestionTypesFragment.newInstance(
                    categoryId,
                    boxId,
                    techId ?: 0,
                    boxName!!
                ).also {
                    typesFragment =
                        it
                }
                1 -> WrongDestroyQuestionChapterFragment.newInstance(
                    boxId,
                    categoryId,
                    boxName!!,
                    this@WrongDestroyQuestionActivity.techId!!
                ).also {
                    chapterFragment =
                        it
                }
                else -> throw RuntimeException("index error")
            }
            return fragment
        }
    }

    companion object {

        /**
         * start writes these keys and onCreate reads them back.
         */
        private const val EXTRA_BOX_ID = "extra_box_id"
        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_TECH_ID = "extra_tech_id"
        private const val EXTRA_BOX_NAME = "boxName"

        @JvmStatic
        fun start(context: Context, boxId: Long, categoryId: Int, techId: Long, boxName: String) {
            val intent = Intent(context, WrongDestroyQuestionActivity::class.java)
            intent.putExtra(EXTRA_BOX_ID, boxId)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_TECH_ID, techId)
            intent.putExtra(EXTRA_BOX_NAME, boxName)
            context.startActivity(intent)
        }
    }
}
