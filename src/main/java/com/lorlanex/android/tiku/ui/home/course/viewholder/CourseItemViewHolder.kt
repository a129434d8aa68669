package com.lorlanex.android.tiku.ui.home.course.viewholder

import android.os.Handler
import android.widget.TextView
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.DataApiFactory
import com.velrono.data.server.entity.GoodsGroupListBean
import com.yy.android.educommon.log.Logger
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity
import databinding.CourseItemBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import session.UserSession

/**
 * The course list of the tab: the goods groups of the ids in the section, loaded from the server
 * and shown one line each (name and lowest price); a line opens its goods' detail.
 */
class CourseItemViewHolder(
    private val binding: CourseItemBinding,
    handler: Handler,
) : BaseViewHolder2(binding.root) {

    private var goodsDisposable: Disposable? = null

    override fun bind(data: Any?) {
        // A recycled holder drops the previous row's request, so a late result cannot draw another
        // row's goods here.
        goodsDisposable?.dispose()
        // Each element's toString is joined, so ids [12, 7] become "12,7".
        val ids = (data as List<*>).joinToString(",")
        // The blocking call runs inside fromCallable on an IO thread. Only showGoods touches
        // views, and it runs on the main thread. Errors are only logged, so the lines already
        // shown stay.
        goodsDisposable = Observable.fromCallable {
            DataApiFactory.getInstance().studyApi
                .getGoodsGroupList(ids, UserSession.getInstance().userId, 1).execute().body()?.data ?: emptyList()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showGoods(it) }, { Logger.e(this, "get goods group list error!", it) })
    }

    private fun showGoods(goods: List<GoodsGroupListBean>) {
        // Lines are rebuilt on each result, so a new result replaces the old lines rather than
        // adding to them.
        binding.courseGoodsList.removeAllViews()
        for (bean in goods) {
            val line = TextView(itemView.context)
            line.text = "${bean.name}  ¥${bean.minPrice}"
            // The last two arguments name this page and this section to the goods detail.
            line.setOnClickListener { GoodsDetailActivity.startSimple(it.context, bean.id, "选课页", "课程列表") }
            binding.courseGoodsList.addView(line)
        }
    }
}
