/*
 * A fragment listing cleared wrong questions grouped by question type. newInstance stores
 * category, box, teach id and box name as arguments, and onCreate reads them back and builds the
 * presenter. The presenter is attached in onCreateView and detached in onDestroyView, so it
 * follows the view's lifetime. Once the view exists, the type list is requested and each result
 * replaces the RecyclerView adapter. Tapping a row opens CollectionActivityV2 with that type's
 * question ids, unless the type has none.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes
import com.lorlanex.android.tiku.ui.wrong.WrongTypeContract
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import databinding.FragmentWrongTypesBinding

class WrongDestroyQuestionTypesFragment : BaseFragment(), WrongTypeContract.WrongTypeView {

    /**
     * These stay null until onCreate reads the arguments. The fragment must therefore be built
     * with newInstance, or the !! reads in onViewCreated and onItemClick throw.
     */
    private var boxId: Long? = null
    private var categoryId: Int? = null
    private var boxName: String? = null
    var teachId: Long? = null

    private lateinit var presenter: WrongTypeContract.WrongTypePresenter<WrongTypeContract.WrongTypeView>
    private lateinit var binding: FragmentWrongTypesBinding

    companion object {
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        private const val ARG_BOX_ID = "ARG_BOX_ID"
        private const val ARG_TEACH_ID = "ARG_TEACH_ID"
        private const val ARG_BOX_NAME = "ARG_BOX_NAME"

        @JvmStatic
        fun newInstance(
            categoryId: Int,
            boxId: Long,
            teachId: Long,
            boxName: String
        ): WrongDestroyQuestionTypesFragment {
            val fragment = WrongDestroyQuestionTypesFragment()
            val args = Bundle()
            args.putInt(ARG_CATEGORY_ID, categoryId)
            args.putLong(ARG_BOX_ID, boxId)
            args.putLong(ARG_TEACH_ID, teachId)
            args.putString(ARG_BOX_NAME, boxName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong and getInt return 0 for a missing key, so a partly filled bundle
            // gives 0 rather than null.
            boxId = it.getLong(ARG_BOX_ID)
            categoryId = it.getInt(ARG_CATEGORY_ID)
            boxName = it.getString(ARG_BOX_NAME)
            teachId = it.getLong(ARG_TEACH_ID)
        }
        presenter = WrongDestroyQuestionTypePresenter(ApiFactory.getInstance().jApi)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching here and detaching in onDestroyView ties the presenter to the same lifetime as
        // binding.
        presenter.onAttach(this)
        binding = FragmentWrongTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * The loading view is hidden only when the host is a BaseActivity. Otherwise the error is just
     * logged, and the user sees no message either way.
     */
    override fun onError(throwable: Throwable) {
        (activity as? BaseActivity)?.hideLoadingView()
        Logger.error(this, throwable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The request fires once per view creation, so returning from the back stack reloads the
        // list.
        presenter.loadTypeQuestions(UserHelper.getAuthorization(), categoryId!!, teachId!!)
    }

    override fun showWrongTypes(wrongQuestionTypeListRes: List<WrongQuestionTypeListRes.DataBean>) {
        (activity as? BaseActivity)?.hideLoadingView()

        // A new adapter is installed for every result instead of updating the existing one, which
        // resets the list each time.
        var typeAdapter = TypeAdapter()
        typeAdapter.data = wrongQuestionTypeListRes
        binding.recyclerView.adapter = typeAdapter
    }

    inner class TypeAdapter : RecyclerView.Adapter<TypeAdapter.TypeViewHolder>() {

        var data: List<WrongQuestionTypeListRes.DataBean>? = null

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
            // The last row's divider is hidden. Other rows must set it back to VISIBLE because
            // holders are recycled and may still carry GONE.
            if (position == itemCount - 1) {
                holder.bottomLine.visibility = View.GONE
            } else {
                holder.bottomLine.visibility = View.VISIBLE
            }
            // Binding happens only when itemCount is above zero, and that is only true once data
            // is set, so the !! holds here.
            val item = data!![position]
            holder.nameText.text = item.typeName
            holder.countText.text = item.total.toString()
            // The bound item is stored in the row's tag. The click listener, set once in init,
            // then reads whatever item the recycled holder currently shows.
            holder.itemView.tag = item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_wrong_question_type, parent, false)
            return TypeViewHolder(itemView)
        }

        inner class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val nameText: TextView = itemView.findViewById(R.id.name_text)
            val countText: TextView = itemView.findViewById(R.id.count_text)
            val bottomLine: View = itemView.findViewById(R.id.bottom_line)

            init {
                itemView.setOnClickListener {
                    onItemClick(it)
                }
            }

            private fun onItemClick(view: View) {
                val typeBean = view.tag as WrongQuestionTypeListRes.DataBean
                // A type whose total is 0 shows a toast and returns early, so the collection
                // screen never opens with an empty id list.
                if (typeBean.total == 0) {
                    ToastUtils2.showToast(view.context, "暂无已消灭错题")
                    return
                }
                // activity!! requires the fragment to still be attached when the row is tapped.
                // categoryId!! relies on the arguments having been read in onCreate.
                CollectionActivityV2.startInternal(
                    activity!!,
                    typeBean.questionIds.toLongArray(),
                    3, boxId.toString(),
                    teachId,
                    categoryId!!
                )
            }
        }
    }
}
