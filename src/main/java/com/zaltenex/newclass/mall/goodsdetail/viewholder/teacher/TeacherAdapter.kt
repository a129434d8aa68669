/*
 * Shows teachers as a horizontal row of circular avatars with names. Each row stores its teacher
 * in the view tag. A click picks one of three outcomes by teacherAuthorId: a missing id goes to
 * the item action listener with the name and id, a positive id opens the author home through the
 * router, and zero or a negative id shows a toast.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import android.app.Activity
import com.velrono.data.server.entity.GoodsGroupListBean.TeachersBean as GoodsGroupTeacher
import com.lorlanex.android.platform.utils.ToastUtils2
import databinding.GoodsTeacherItemBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener
import router.AuthorRouter

/**
 * 商品详情-老师列表
 *
 */
class TeacherAdapter(
    private val teacherList: List<GoodsGroupTeacher>,
    private var itemClickListener: GoodsDetailAdapterListener.OnItemActionListener? = null
) : RecyclerView.Adapter<TeacherAdapter.TeacherItemViewHolder>() {

    inner class TeacherItemViewHolder(
        private val binding: GoodsTeacherItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                (it.tag as? GoodsGroupTeacher)?.let { bean ->
                    if (bean.teacherAuthorId == null) {
                        itemClickListener?.onItemAction(bean.name, bean.id)
                    } else if (bean.teacherAuthorId > 0) {
                        // The cast needs the item view's context to be an Activity; any other
                        // context throws a ClassCastException here.
                        AuthorRouter.openAuthorHome(it.context as Activity, bean.teacherAuthorId)
                    } else {
                        ToastUtils2.show(it.context, "暂无更多资料")
                    }
                }
            }
        }

        fun bind(bean: GoodsGroupTeacher) {
            Glide.with(itemView)
                .load(bean.pic)
                .circleCrop()
                .into(binding.avatar)
            binding.name.text = bean.name
            // The click listener in init reads this tag, so it has to be set on every bind.
            itemView.tag = bean
        }
    }

    override fun getItemCount(): Int {
        return teacherList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeacherItemViewHolder {
        val binding =
            GoodsTeacherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TeacherItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TeacherItemViewHolder, position: Int) {
        holder.bind(teacherList[position])
    }
}
