/*
 * Shows one row per wrong-question type in a box, with the type's name and total, and lets the
 * user act on a type. onCreate reads the values that createInstance stores in the arguments and
 * builds the presenter. onCreateView attaches the presenter, and onViewCreated asks it to load
 * with the user's authorization. The presenter then calls back showWrongTypes or onError, and both
 * hide the parent's loading view. Tapping a row opens a dialog whose choice starts either the
 * question-count selection screen or the collection screen.
 */
package com.lorlanex.android.tiku.ui.wrong

import databinding.WrongQuestionTypesBinding
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.model.ButtonItem
import com.lorlanex.android.platform.model.ButtonStyle
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.ListDialog2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.activity.select.SelectQueNumForWrongQuestionActivity
import com.lorlanex.android.tiku.common.base.AppBaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes
import com.lorlanex.android.tiku.utils.UserHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.android.educommon.log.Logger

class WrongQuestionTypesFragment : AppBaseFragment(), WrongTypeContract.WrongTypeView {

    private lateinit var binding: WrongQuestionTypesBinding
    /**
     * These are set only in onCreate, from the arguments. They stay null when the fragment has no
     * arguments, and then the !! reads in onViewCreated and the dialog handler throw.
     */
    private var categoryId: Int? = null
    private var boxId: Long? = null
    var teachId: Long? = null
    private var boxName: String? = null

    private lateinit var presenter: WrongTypeContract.WrongTypePresenter<WrongTypeContract.WrongTypeView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle getters return 0 for an absent numeric key, so a missing box or teach id becomes
        // 0 rather than null, and the dialog's first choice then does nothing.
        arguments?.also {
            boxId = it.getLong("ARG_BOX_ID")
            categoryId = it.getInt("ARG_CATEGORY_ID")
            boxName = it.getString("ARG_BOX_NAME")
            teachId = it.getLong("ARG_TEACH_ID")
        }
        presenter = WrongQuestionTypePresenter(ApiFactory.getInstance().jApi)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaching here and detaching in onDestroyView ties the presenter to the view lifecycle.
        // The load itself starts only in onViewCreated, after binding is set.
        presenter.onAttach(this)
        binding = WrongQuestionTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * Hides the parent's loading indicator so a failed load does not leave it showing, then logs
     * the throwable. No adapter is set on this path.
     */
    override fun onError(throwable: Throwable) {
        Log.e("TAG", "WrongQuestionTypesFragment onError [throwable]:")
        val parentFragment = parentFragment
        if (parentFragment is AppBaseFragment) {
            parentFragment.hideLoadingView()
        }
        Logger.error(this, throwable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val authorization = UserHelper.getAuthorization()
        presenter.loadTypeQuestions(authorization, categoryId!!, teachId!!)
    }

    /**
     * Each call builds a fresh adapter and replaces any previous one rather than updating its
     * data.
     */
    override fun showWrongTypes(list: List<WrongQuestionTypeListRes.DataBean>) {
        val parentFragment = parentFragment
        if (parentFragment is AppBaseFragment) {
            parentFragment.hideLoadingView()
        }
        val adapter = WrongQuestionTypeAdapter().apply {
            data = list
        }
        binding.recyclerView.adapter = adapter
    }

    inner class WrongQuestionTypeAdapter :
        RecyclerView.Adapter<WrongQuestionTypeAdapter.TypeViewHolder>() {
        var data: List<WrongQuestionTypeListRes.DataBean>? = null

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
            // The last row hides its divider. With three types, position 2 gets GONE while 0 and 1
            // get VISIBLE. The else branch is needed because holders are recycled.
            if (position == itemCount - 1) {
                holder.bottomLine.visibility = View.GONE
            } else {
                holder.bottomLine.visibility = View.VISIBLE
            }

            val bean = data!![position]
            holder.title.text = bean.typeName
            holder.score.text = bean.total.toString()
            // The bean is stored on the row so the click handler, registered once per holder,
            // reads the item currently bound rather than the one bound when the holder was
            // created.
            holder.itemView.tag = bean
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_wrong_question_type, parent, false)
            return TypeViewHolder(view)
        }

        inner class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val title: TextView = itemView.findViewById(R.id.title_view)
            val score: TextView = itemView.findViewById(R.id.score_view)
            val bottomLine: View = itemView.findViewById(R.id.bottom_line)

            init {
                itemView.setOnClickListener {
                    onItemClick(it)
                }
            }

            @SensorsDataInstrumented
            private fun onItemClick(view: View) {
                val bean = view.tag as WrongQuestionTypeListRes.DataBean
                // A type with no questions shows a toast instead of the dialog. The click is still
                // reported to the tracking helper before returning.
                if (bean.total == 0) {
                    ToastUtils2.show(view.context, "暂无错题")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // The dialog's indices follow this order: 0 is the first button, 1 the second and
                // 2 the cancel button. onDialogItemClick has no branch for 2, so cancel does
                // nothing.
                ListDialog2<ButtonItem>(activity!!)
                    .setDialogTitle("请选择")
                    .setData(
                        ButtonItem("消灭错题", ButtonStyle.TYPE_NEUTRAL),
                        ButtonItem("查看错题", ButtonStyle.TYPE_NEUTRAL),
                        ButtonItem("取消")
                    )
                    .setOnItemClickListener { item, which ->
                        onDialogItemClick(bean, item, which)
                    }
                    .showAtCenter()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            private fun onDialogItemClick(
                bean: WrongQuestionTypeListRes.DataBean,
                item: ButtonItem,
                which: Int
            ) {
                when (which) {
                    // The selection screen starts only when both ids are positive, so ids that
                    // defaulted to 0 make this choice do nothing. The type's question count and
                    // typeCode are passed along.
                    0 -> if (boxId!! > 0 && teachId!! > 0) {
                        SelectQueNumForWrongQuestionActivity.start(
                            activity!!,
                            categoryId!!,
                            boxId!!,
                            teachId!!,
                            0,
                            0,
                            5,
                            boxName,
                            bean.questionIds.size,
                            bean.typeCode
                        )
                    }

                    // Passes the type's question ids as a long array, together with the box id
                    // converted to text.
                    1 -> CollectionActivityV2.startInternal(
                        activity!!,
                        bean.questionIds.toLongArray(),
                        2,
                        boxId.toString(),
                        teachId
                    )

                }
            }


        }

    }

    companion object {

        /**
         * The argument keys written here must match the ones onCreate reads, so both must change
         * together.
         */
        @JvmStatic
        fun createInstance(
            categoryId: Int,
            boxId: Long,
            teachId: Long,
            boxName: String
        ): WrongQuestionTypesFragment {
            val fragment = WrongQuestionTypesFragment()
            val args = Bundle().apply {
                putInt("ARG_CATEGORY_ID", categoryId)
                putLong("ARG_BOX_ID", boxId)
                putLong("ARG_TEACH_ID", teachId)
                putString("ARG_BOX_NAME", boxName)
            }
            fragment.arguments = args
            return fragment
        }

    }
}
