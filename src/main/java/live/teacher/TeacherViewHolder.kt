/*
 * Binds one teacher row. It loads the avatar through Glide with a placeholder, sends avatar taps
 * to the author page, and shows the follow button only for an author with a positive id. A long
 * HTML description is folded to shortened text with an expand button. onBindViewHolder stores the
 * model as the follow button's tag before bindFollowButton runs, so the button's click listener
 * reads the current model from the tag. Whether a description is expanded is kept as a keyed tag
 * on the expand button.
 */
package live.teacher

import RouterCreator.AuthorRouter
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrono.data.server.discover.entity.ArticleAuthor
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.NetSpeedFormatter
import com.lorlanex.android.platform.utils.ToastUtils2
import databinding.WechatSalePresenter
import resources.ResourceIds

class TeacherViewHolder(
    val binding: WechatSalePresenter
) : BaseViewHolder2<TeacherItemModel>(binding.root) {

	interface OnFollowClickListener {
		/**
		 * 作者关注点击回调
		 */
		fun onAuthorClick(author: ArticleAuthor)

		/**
		 * 老师头像点击回调
		 */
		fun onTeacherNameClick(teacherName:String?)
	}

	override fun onBindViewHolder(context: Context, model: TeacherItemModel, position: Int) {
		// 挂载tag，按钮onClick直接用
		binding.followButton.tag = model
		val teacher = model.liveDetailTeacherBeanInfo
		val requestManager = Glide.with(context)
		val request = requestManager.load(teacher.teacherPic)
		val requestWithOptions = request.apply(RequestOptions.placeholderOf(ResourceIds.drawable.teacher_avatar_placeholder).dontAnimate())
		requestWithOptions.into(binding.teacherAvatar)
		binding.teacherAvatar.setOnClickListener {
			val author = teacher.author
			// A missing author or an id of zero or less only shows a toast; otherwise the listener
			// is told first and then the author page opens.
			if (author == null || author.id <= 0) {
				ToastUtils2.showToast(it.context, "暂无更多资料")
			} else {
				model.onFollowButtonClickListener.onTeacherNameClick(teacher.teacherName)
				AuthorRouter.startAuthorPage(it.context, teacher.author.id)
			}
		}
		bindFollowButton(teacher.author)

		binding.teacherNameText.text = teacher.teacherName

		if (!TextUtils.isEmpty(teacher.teacherDesc)) {
			// The width available for the description is the screen width minus 85dp; for example,
			// a 1080 px screen at density 3 gives 1080 − 255 = 825 px.
			val w = DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 85f)
			// The HTML is turned into plain text before it is measured, so markup does not count
			// toward the shortened text.
			val content = Html.fromHtml(teacher.teacherDesc).toString()
			// A null result is treated below as the text fitting, so the full text is shown with
			// no expand button.
			val restrictText = NetSpeedFormatter.getRestrictText(binding.teacherDescText, w, 2, content, 3)
			// The expanded state is kept on the view, not the model, as the description it applies
			// to, so it survives rebinding this holder with the same description only.
			val isUnfolded = binding.expandButton.getTag(ResourceIds.id.desc_expanded) == content
			if (isUnfolded != null && isUnfolded) {
				binding.expandButton.setVisibility(View.GONE)
				binding.teacherDescText.text = content
			} else {
				if (restrictText != null) {
					binding.expandButton.setVisibility(View.VISIBLE)
					binding.teacherDescText.text = restrictText
				} else {
					binding.expandButton.setVisibility(View.GONE)
					binding.teacherDescText.text = content
				}
			}
			// Storing this exact content as the tag keeps the row expanded when it is rebound with
			// the same text, while a different description compares unequal and folds again.
			binding.expandButton.setOnClickListener {
				binding.expandButton.setTag(ResourceIds.id.desc_expanded, content)
				binding.expandButton.setVisibility(View.GONE)
				binding.teacherDescText.text = content
			}
		} else {
			// The text is cleared and the button hidden so a recycled row does not keep the
			// previous teacher's description.
			binding.expandButton.setVisibility(View.GONE)
			binding.teacherDescText.text = ""
		}
	}

	/**
	 * The listener takes the model from the view tag, but the author passed to onAuthorClick is
	 * the one captured when this bind ran.
	 */
	fun bindFollowButton(author: ArticleAuthor?) {
		if (author == null || author.id <= 0 ) {
			binding.followButton.setVisibility(View.GONE)
			return
		}
		binding.followButton.setVisibility(View.VISIBLE)
		binding.followButton.setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(v: View) {
				val tag = v.getTag()
				// A tag that is not a TeacherItemModel makes the click do nothing.
				if (tag != null && tag is TeacherItemModel) {
					val data = tag
					data.onFollowButtonClickListener.onAuthorClick(author)
				}
			}
		})

		// The label reflects the follow state at bind time and changes only when the row is bound
		// again.
		if (author.isAttendAuthor()) {
			binding.followButton.setText("已关注")
		} else {
			binding.followButton.setText("+  关注")
		}
	}
}
