/*
 * Shows the profile tab of the goods page: a list fed by GoodsDetailProfileModel with a spec
 * title, the teachers and the text fields passed in GoodsDetailParams. onCreateView reads the
 * params and builds everything in initView. initView asks for the decoded spec text when a name is
 * present, and for the author record of the first teacher. The spec callback sets the title and
 * redraws, the author callback enables the teacher tap, and both presenters are detached in
 * onDestroy.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2

import goodsdetail.adapter.GoodsDetailAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.DataApiFactory
import com.velrono.data.server.discover.entity.ArticleAuthor
import com.zaltenex.newclass.mall.base.BaseFragment
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener
import com.zaltenex.newclass.mall.goodsdetail.presenter.ArticleAuthorContract
import com.zaltenex.newclass.mall.goodsdetail.presenter.ArticleAuthorPresenter
import com.zaltenex.newclass.mall.goodsdetail.v2.entity.GoodsDetailParams
import com.zaltenex.newclass.mall.goodsdetail.v2.model.GoodsDetailProfileModel
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsGroupSpacingDecoration
import com.yy.android.educommon.log.Logger
import app.contract2.DecodedTextPresenter
import app.contract2.GoodsGroupSpecContract
import databinding.FragmentGoodsDetailProfileBinding
import router.AuthorRouter

/**
 * 商品的配置、老师介绍信息
 */
class GoodsDetailProfileFragment : BaseFragment(), GoodsGroupSpecContract.GoodsGroupSpecView,
    ArticleAuthorContract.ArticleAuthorView {

    private var params: GoodsDetailParams? = null
    private lateinit var binding: FragmentGoodsDetailProfileBinding
    private var presenter: GoodsGroupSpecContract.GoodsGroupSpecPresenter<GoodsGroupSpecContract.GoodsGroupSpecView>? = null
    private var adapter: GoodsDetailAdapter? = null
    private var model: GoodsDetailProfileModel? = null
    private var teacherPresenter: ArticleAuthorContract.ArticleAuthorPresenter<ArticleAuthorContract.ArticleAuthorView>? = null
    private var authorId: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // params is only set through newInstance, and initView uses it with !!.
        params = arguments?.getParcelable("params")
        binding = FragmentGoodsDetailProfileBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        presenter = DecodedTextPresenter<GoodsGroupSpecContract.GoodsGroupSpecView>().apply { onAttach(this@GoodsDetailProfileFragment) }
        teacherPresenter = ArticleAuthorPresenter<ArticleAuthorContract.ArticleAuthorView>(DataApiFactory.getInstance().studyApi).apply { onAttach(this@GoodsDetailProfileFragment) }
        adapter = GoodsDetailAdapter().apply {
            clickListener = GoodsDetailAdapterListener.OnItemActionListener { name, id -> openAuthorPage(name, id) }
        }
        // The model's pairs are handed to the adapter once, so later model changes show only after
        // a notify call.
        model = GoodsDetailProfileModel(params!!.type).also {
            adapter?.setMPairs(it.pairs)
        }
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GoodsGroupSpacingDecoration(
                requireContext()
            )
        )
        binding.recyclerView.itemAnimator = null
        model?.clear()
        // Only the first teacher is looked up. Its id defaults to 0, and its name may be null.
        if (!params?.teachers.isNullOrEmpty()) {
            model?.teachers = params?.teachers
            val teacherId = params!!.teachers?.get(0)?.id ?: 0L
            val teacherName: String? = params!!.teachers?.get(0)?.name
            teacherPresenter?.requestAuthor("",teacherName,teacherId)
        }
        model?.nickname = params?.nickname
        model?.imageUrl = params?.imageUrl
        model?.url = params?.url
        // With a name, the list waits for showSpecSelection to redraw it. Without one, it is drawn
        // right away.
        if (params != null && !TextUtils.isEmpty(params!!.name)){
            presenter?.onSpecSelected(params!!.type,params!!.name)
        }else{
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * authorId stays 0 until an author with a positive id arrives. Only then are the teachers
     * refreshed, and only row 0 is redrawn.
     */
    override fun onAuthorLoaded(id: Long, name: String?, author: ArticleAuthor) {
        authorId = author.id
        if (authorId>0){
            model?.refreshTeachers(params?.teachers,true)
            adapter?.notifyItemChanged(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
        teacherPresenter?.onDetach()
    }

    override fun onAuthorError(id: Long, throwable: Throwable) {
        Logger.e(this, "keepon onGetAuthorFailed ",throwable)
    }

    /**
     * Ignores its arguments and opens the loaded author. Before an author has loaded, taps do
     * nothing.
     */
    private fun openAuthorPage(name:String?, id: Long) {
        if (authorId <= 0) return
        AuthorRouter.openAuthorHome(requireActivity(),authorId)
    }

    override fun showSpecSelection(specId: Int, decodedSpec: String?) {
        model?.title = decodedSpec
        adapter?.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(params: GoodsDetailParams): GoodsDetailProfileFragment {
            val args = Bundle()
            args.putParcelable("params",params)
            val fragment = GoodsDetailProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
