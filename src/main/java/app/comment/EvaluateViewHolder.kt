/*
 * Binds one review entry: avatar, name, star rating, like count, content and a time line, with a
 * transparent look when the listener asks for it. The like button's click listener is set once in
 * init. It finds its review through the tag that bind stores on the button, so a recycled holder
 * acts on the review bound last. A like tap from a logged-in user sends the inverted like state to
 * the listener; otherwise it opens login.
 */
package app.comment

import services.LoginNavigator
import session.UserSession
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.velrono.data.server.entity.EvaluateBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener
import mall.R
import mallbinding.ViewEvaluateBinding
import util.DateUtil

class EvaluateViewHolder(
    private val viewBinding: ViewEvaluateBinding,
    var listener: GoodsDetailAdapterListener.EvaluateListener? = null
): BaseViewHolder2(viewBinding.root) {

    /**
     * Registered once per holder, and the lambda captures no model, so the current review has to
     * come from the tag written at the end of bind.
     */
    init {
        viewBinding.tvLike.setOnClickListener {
            onLikeClick(it)
        }
    }

    override fun bind(any: Any?) {
        super.bind(any)
        if (any !is EvaluateBean) return

        // A missing listener means the regular style.
        val flag = listener?.isTransparentStyle() ?: false
        if (flag) {
            viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.ratingBarTransparent.visibility = View.VISIBLE
            viewBinding.ratingBar.visibility = View.GONE
        }

        if (!any.faceUrl.isNullOrBlank()) {
            Glide.with(itemView).load(any.faceUrl).circleCrop().into(viewBinding.ivAvatar)
        } else {
            // Clearing the Glide target first cancels any earlier request for this recycled view,
            // so that request can't later replace the default avatar.
            Glide.with(itemView).clear(viewBinding.ivAvatar)
            viewBinding.ivAvatar.setImageResource(R.drawable.default_avatar)
        }
        viewBinding.tvUserName.text = any.nickName
        // Both bars get the score, so whichever one the style leaves visible is correct.
        viewBinding.ratingBar.rating = any.score.toFloat()
        viewBinding.ratingBarTransparent.rating = any.score.toFloat()
        viewBinding.tvLike.text = any.likeNum.toString()
        viewBinding.tvContent.text = any.content
        // With a login address the line reads the formatted time, two spaces, then the address;
        // otherwise it is the time alone.
        if (!TextUtils.isEmpty(any.loginAddr)) {
            viewBinding.tvTime.text = "${DateUtil.formatTime(any.createDate)}  ${any.loginAddr}"
        } else {
            viewBinding.tvTime.text = DateUtil.formatTime(any.createDate)
        }
        // The icon depends on two things: the like state picks selected or normal, and the style
        // picks the transparent or regular variant; the text color is set only in the transparent
        // style.
        if (any.isLikeComment) {
            if (flag) {
                viewBinding.tvLike.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_evaluate_like_selected_transparent, 0)
                viewBinding.tvLike.setTextColor(Color.parseColor("#37D26E"))
            } else {
                viewBinding.tvLike.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_evaluate_like_selected, 0)
            }
        } else {
            if (flag) {
                viewBinding.tvLike.setTextColor(Color.parseColor("#999999"))
                viewBinding.tvLike.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_evaluate_like_normal_transparent, 0)
            } else {
                viewBinding.tvLike.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.ic_evaluate_like_normal, 0)
            }
        }
        viewBinding.tvLike.tag = any
    }


    @SensorsDataInstrumented
    private fun onLikeClick(v: View) {
        // Guests are sent to login, and the click is still reported to analytics before returning.
        if (!UserSession.getInstance().isLogin()) {
            LoginNavigator.startLogin(v.context)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        var evaluate: EvaluateBean? = null
        if (v.tag is EvaluateBean) {
            evaluate = v.tag as EvaluateBean
        }
        if (evaluate != null) {
            // Passes the toggled state, so a review already liked yields false; this method
            // changes no view itself.
            listener?.onEvaluateLikeClick(evaluate.id, !evaluate.isLikeComment)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
