/*
 * Shows one wrong-question box under a category: two counter cards, a print entry that appears
 * only when the equity card is open, and a two-tab pager of question types and chapters. The box
 * id, category id and name come from the arguments. After the view is created, loadData asks the
 * presenter for data, and the results come back through the view callbacks. showMaterials picks
 * the material for this category and requests chapter questions. showQuestionListResult fills the
 * counts, builds the pager and feeds the chapter tab. The click handlers rely on the ids, counts
 * and materialId those callbacks store, and AnnounceReadEvent flags a reload that onResume carries
 * out.
 */
package com.lorlanex.android.tiku.ui.wrong

import databinding.FragmentWrongQuestionCategoryBinding
import events.AnnounceReadEvent
import model.WrongQuestionCategoryModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.stat.plus.PlusCardTracker
import com.lorlanex.android.platform.model.ButtonItem
import com.lorlanex.android.platform.model.ButtonStyle
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.ListDialog2
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.activity.select.SelectQueNumForWrongQuestionActivity
import com.lorlanex.android.tiku.common.base.BaseFragment3
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.print.PrintDataHolder
import com.lorlanex.android.tiku.print.PrintQuestionSelectActivity
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardHelper
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.lorlanex.android.tiku.ui.wrong.destroy.WrongDestroyQuestionActivity
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger

//错题的二级目录
class WrongQuestionCategoryFragment : BaseFragment3(), WrongQuestionContract.WrongQuestionView {
    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    companion object {
        private const val BOX_ID_KEY = "ARG_BOX_ID"
        private const val CATEGORY_ID_KEY = "ARG_CATEGORY_ID"
        private const val BOX_NAME_KEY = "ARG_BOX_NAME"

        /**
         * Passes the box, category and name through the arguments so they are restored when the
         * system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(boxId: Long, categoryId: Int,boxName: String): WrongQuestionCategoryFragment {
            val fragment = WrongQuestionCategoryFragment()
            val args = Bundle()
            args.putLong(BOX_ID_KEY, boxId)
            args.putInt(CATEGORY_ID_KEY, categoryId)
            args.putString(BOX_NAME_KEY, boxName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set from the arguments in onCreate; later code unwraps these with !!, so the fragment must
     * be created through newInstance.
     */
    private var boxId: Long? = null
    private var categoryId: Int? = null
    private var boxName: String? = null
    /**
     * Stays null until showMaterials finds a material whose categoryId matches this fragment's
     * categoryId.
     */
    private var materialId: Long? = null

    /**
     * Created in onCreate and released in onDestroy; its callback toggles the print entry.
     */
    private var equityCardHelper: EquityCardHelper? = null

    /**
     * Attached in onCreateView and detached in onDestroyView, which ties the view callbacks to the
     * view's lifetime.
     */
    private lateinit var presenter: WrongQuestionContract.WrongQuestionPresenter<WrongQuestionContract.WrongQuestionView>
    /**
     * Assigned only when the adapter builds page 0.
     */
    private lateinit var typesFragment: WrongQuestionTypesFragment
    /**
     * Assigned when the adapter builds page 1, which showQuestionListResult forces through
     * instantiateItem.
     */
    private lateinit var chapterFragment: WrongQuestionChapterFragmentV2
    private lateinit var binding: FragmentWrongQuestionCategoryBinding
    private var selectedMaterial: Materiale? = null
    /**
     * Both counts stay 0 until the first showQuestionListResult, so a card tapped before that only
     * shows its toast.
     */
    private var wrongCount = 0
    private var destroyedCount = 0

    /**
     * Kept so the print flow can hand it to PrintDataHolder.
     */
    private var categoryModel: WrongQuestionCategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Bundle.getLong and getInt return 0 for a missing key, so once arguments exist boxId
            // and categoryId are never null.
            boxId = args.getLong(BOX_ID_KEY)
            categoryId = args.getInt(CATEGORY_ID_KEY)
            boxName = args.getString(BOX_NAME_KEY)
        }

        val api = ApiFactory.getInstance().jApi
        presenter = WrongQuestionPresenter(api)

        // The listener can fire before the binding exists, so it checks isInitialized.
        // onCreateView also applies the current state, so either order ends with the right
        // visibility.
        equityCardHelper = EquityCardHelper(requireContext(), object : EquityCardHelper.EquityCardListener {
            override fun onGetEquityInfo() {
                if (::binding.isInitialized) {
                    binding.printEntry.visibility = if (equityCardHelper?.isEquityCardOpened == true) View.VISIBLE else View.GONE
                }
            }
        })
        equityCardHelper?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.onAttach(this)

        binding = FragmentWrongQuestionCategoryBinding.inflate(inflater, container, false)

        binding.printEntry.setOnClickListener {
            // Reads the saved boxes for the stored second category and matches on boxId; with no
            // list or no match the tap does nothing.
            var allbox =
                AppPrefs.getInstance().getEditSubjectBoxes(requireContext(), AppPrefs.getInstance().getSecondCategoryId(requireContext()).toInt())
            if (allbox != null && allbox!!.isNotEmpty()) {
                var currentbox = allbox.find { it.id == boxId }
                if (currentbox != null) {
                    // PrintDataHolder must be filled before the print screen starts. The material
                    // is written only when one was selected, so otherwise any earlier value stays.
                    PrintDataHolder.instance.questionBox = currentbox
                    selectedMaterial?.let {
                        PrintDataHolder.instance.material = it
                    }
                    PrintDataHolder.instance.categoryModel = categoryModel;
                    PrintQuestionSelectActivity.start(requireActivity())

                    PlusCardTracker.trackPlusCardClick(getActivity() ,"错题本", "错题打印", AppPrefs.getInstance().getSecondCategoryId(getActivity()) ,AppPrefs.getInstance().getSecondCategoryName(getActivity()) , EquityCardStore.getInstance().isEquityCardOpened())
                }

            }
        }

        // 权益卡开通时才显示打印入口
        val isOpened = equityCardHelper?.isEquityCardOpened ?: false
        binding.printEntry.visibility = if (isOpened) View.VISIBLE else View.GONE

        // Tapping the status view, for example after an error, runs the load again.
        mLoadingStatusView = binding.statusView
        mLoadingStatusView?.setOnClickListener {
            loadData()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        equityCardHelper?.release()
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * Shows the status view's loading state and then starts the request; categoryId must already
     * be set from the arguments.
     */
    private fun loadData() {
        showLoadingView()
        presenter.loadQuestionTypes(UserHelper.getAuthorization(), categoryId!!)
    }

    override fun showLoading() {
        LoadingUtils.show(activity)
    }

    override fun hideLoading() {
        LoadingUtils.hide()
    }

    /**
     * Shows the error state for the throwable; a tap on it retries through the listener set in
     * onCreateView.
     */
    override fun onError(throwable: Throwable) {
        Logger.logError(this, throwable)
        mLoadingStatusView?.showErrorViewByThrowable(throwable)
    }

    /**
     * Only logs; nothing changes on screen.
     */
    override fun showLoadFailure(throwable: Throwable) {
        Logger.e(this, "onGetErrorQuestionFailure: ", throwable)
    }

    /**
     * Set by events and cleared in onResume, so any number of events while away leads to a single
     * reload.
     */
    private var needsRefresh = false

    @Suppress("UNUSED")
    fun onEventMainThread(message: AnnounceReadEvent) {
        // Only submit and removal events mark the data stale; all other types are ignored.
        when (message.type) {
            AnnounceReadEvent.EventType.ON_HOMEWORK_SUBMIT_SUCCESSFUL,
            AnnounceReadEvent.EventType.ON_REMOVE_WRONG_QUESTION,
            AnnounceReadEvent.EventType.ON_REMOVE_DONE_WRONG_QUESTION -> needsRefresh = true
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Cleared before reloading so that a later resume does not reload again without a new
            // event.
            needsRefresh = false
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the first load every time a view is created.
        loadData()

        // This card shows wrongCount, which is written into destroyedCard.countText, so the zero
        // check matches the number the user sees.
        binding.destroyedCard.itemLayout.setOnClickListener {
            if (wrongCount == 0) {
                ToastUtils2.show(it.context, "暂无已消灭错题")
            } else {
                // Needs materialId, which exists only after showMaterials matched a material.
                WrongDestroyQuestionActivity.start(it.context, boxId!!, categoryId!!, materialId!!, boxName!!)
            }
        }
        // This card shows destroyedCount, so its zero check likewise matches its own displayed
        // number.
        binding.wrongCard.actionButton.setOnClickListener {
            if (destroyedCount == 0) {
                ToastUtils2.show(it.context, "暂无错题")
            } else {
                ListDialog2<ButtonItem>(requireActivity())
                    .setDialogTitle("请选择")
                    .setData(
                        ButtonItem("消灭错题", ButtonStyle.TYPE_NEUTRAL),
                        ButtonItem("查看错题", ButtonStyle.TYPE_NEUTRAL),
                        ButtonItem("取消")
                    )
                    .setOnItemClickListener { _: ButtonItem, position: Int ->
                        when (position) {
                            // Opens question selection only when both boxId and materialId are
                            // positive, passing destroyedCount as the number available; otherwise
                            // the tap does nothing.
                            0 -> {
                                if (boxId!! > 0) {
                                    if (materialId!! > 0) {
                                        SelectQueNumForWrongQuestionActivity.start(requireActivity(), categoryId!!, boxId!!, materialId!!, 0, 0, 5, boxName, destroyedCount, -1)
                                    }
                                }
                            }
                            // The loader stays up until showQuestionIds opens the collection and
                            // hides it. Position 2 ("取消") matches no branch and only closes the
                            // dialog.
                            1 -> {
                                LoadingUtils.show(activity)
                                presenter.startPracticeWithSettings(
                                    UserHelper.getAuthorization(), materialId!!, categoryId!!, 0, "0",
                                    0, destroyedCount, 1, true
                                )
                            }
                        }
                    }
                    .showAtCenter()
            }
        }
    }

    /**
     * Saves every material and then takes the first one whose categoryId equals this fragment's.
     * For example, with categoryId 3 and materials in categories [5, 3, 3], index 1 is chosen. If
     * none match, no chapter request is made and no empty view is shown.
     */
    override fun showMaterials(materialList: List<Materiale>) {
        if (materialList.isNotEmpty()) {
            MaterialStorage.getInstance().saveMaterials(materialList)
            for (i in materialList.indices) {
                val materiale = materialList[i]
                if (materiale.categoryId == categoryId?.toLong()) {
                    materialId = materialList[i].getId()
                    selectedMaterial = materialList[i]
                    //加载章节试题id
                    presenter.loadChapterQuestions(UserHelper.getAuthorization(), materialId!!, categoryId!!, 1, 1)
                    break
                }
            }
        } else {
            mLoadingStatusView?.showEmptyView("暂无内容")
        }
    }

    /**
     * Does nothing; chapters reach the chapter tab through showQuestionListResult.
     */
    override fun showChapters(chapterList: List<Chapter>) {
    }

    /**
     * Fixed two-page adapter; each page it builds is also stored in the outer fragment's fields.
     */
    inner class WrongQuestionPagerAdapter(
        fm: FragmentManager,
        private val boxId: Long,
        private val categoryId: Int,
        private val materialId: Long?
    ) :
        FragmentPagerAdapter(fm) {
        /**
         * Page 0 reads the outer boxId, and page 1 reads the constructor copy, which holds the
         * same value. A null materialId becomes 0.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    typesFragment = WrongQuestionTypesFragment.createInstance(categoryId, this@WrongQuestionCategoryFragment.boxId!!, materialId ?: 0, boxName!!)
                    typesFragment
                }
                1 -> {
                    chapterFragment =
                            WrongQuestionChapterFragmentV2.newInstance(boxId, categoryId, boxName!!)
                    chapterFragment
                }
                else -> throw RuntimeException("index error")
            }
        }

        /**
         * Must agree with getItem and getPageTitle, which throw for any index outside 0 and 1.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val title = when (position) {
                0 -> "题型"
                1 -> "章节"
                else -> throw RuntimeException("index error")
            }
            return title
        }
    }

    /**
     * Stores the model for printing; a null id list counts as 0.
     */
    override fun showQuestionListResult(wrongQuestionCategoryModel: WrongQuestionCategoryModel) {
        categoryModel = wrongQuestionCategoryModel

        wrongQuestionCategoryModel.wrongQuestionIds?.let {
            wrongCount = it.total
        } ?: run {
            wrongCount = 0
        }
        binding.destroyedCard.countText.text = wrongCount.toString()

        wrongQuestionCategoryModel.destroyedQuestionIds?.let {
            destroyedCount = it.total
        } ?: run {
            destroyedCount = 0
        }
        binding.wrongCard.countText.text = destroyedCount.toString()

        // Builds a new adapter on every result. The startUpdate, instantiateItem and finishUpdate
        // calls create page 1 right away, so chapterFragment can take the chapters below before
        // the user opens that tab.
        val pagerAdapter =
            WrongQuestionPagerAdapter(childFragmentManager, boxId!!, categoryId!!, materialId)
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter.startUpdate(binding.viewPager)
        chapterFragment = pagerAdapter.instantiateItem(binding.viewPager, 1) as WrongQuestionChapterFragmentV2
        pagerAdapter.finishUpdate(binding.viewPager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Null or empty chapters show the empty view; otherwise materialId must be set, which
        // showMaterials does before it requests chapters.
        wrongQuestionCategoryModel.chapters?.let {
            if (it.isNotEmpty()) {
                chapterFragment.showChapters(it, materialId!!, wrongQuestionCategoryModel.dataBean)
            } else {
                chapterFragment.showEmptyView()
            }
        } ?: run {
            chapterFragment.showEmptyView()
        }
    }

    /**
     * Runs only while attached to an activity. It opens the collection with the ids, mode 2 and
     * the box id as text, then hides the loader shown by the "查看错题" option.
     */
    override fun showQuestionIds(ids: LongArray, requestType: Int, isReload: Boolean) {
        if (activity != null) {
            CollectionActivityV2.startInternal(
                    requireActivity(),
                    ids,
                    2,
                    boxId.toString(),
                    materialId,
                    categoryId!!
            )
            LoadingUtils.hide()
        }
    }
}
