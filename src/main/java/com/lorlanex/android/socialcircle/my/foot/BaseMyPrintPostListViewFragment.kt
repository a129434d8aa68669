/*
 * Shows the user's own posts in a paged list, with loading, empty and error rows. initView builds
 * the adapter: each post picks a standard or question-style row, and each row gets its nested
 * image grids and attachment list once, when it is created; binding then fills those nested lists.
 * Subclasses supply refreshLayout and pageSource, and can override onRowClick and isSelectionMode.
 * Loaded posts must go through preparePosts before display, which needs initView to have run
 * first. The fragment stays on EventBus from onCreateView to onDestroyView so that text size
 * changes reach the posts.
 */
package com.lorlanex.android.socialcircle.my.foot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorlanex.android.platform.AppMessage as EventMessage
import com.lorlanex.android.socialcircle.R
import com.lorlanex.android.socialcircle.data.entity.PostCourseModel
import com.lorlanex.android.socialcircle.data.entity.PostFileInfoModel
import com.lorlanex.android.socialcircle.data.entity.PostImageInfo
import com.lorlanex.android.socialcircle.data.entity.PostModel
import com.lorlanex.android.socialcircle.data.entity.PostModelExtra
import com.lorlanex.android.socialcircle.data.entity.ai.PostAgentModel
import com.lorlanex.android.socialcircle.databinding.SocialCircleMyPrintPostListItemBinding
import com.lorlanex.android.socialcircle.databinding.SocialCircleMyPrintPostListItemQuestionBinding
import com.lorlanex.android.socialcircle.databinding.SocialCirclePostListRecordAudioItemBinding
import com.lorlanex.android.socialcircle.model.SocialCircleParams
import com.lorlanex.android.socialcircle.post.widget.AudioWaveBarView
import com.lorlanex.android.socialcircle.post.widget.PostContentTextParser
import com.lorlanex.android.platform.utils.DensityUtils as DisplayUtils
import de.greenrobot.event.EventBus
import model.ListItem
import navigation.PostDetailLauncher
import recycler.addEmptyModel
import recycler.addErrorModel
import recycler.addLoadingModel
import util.PostUtils
import viewbinding.BaseBinding

abstract class BaseMyPrintPostListViewFragment<B : BaseBinding>(
	@LayoutRes private val layoutId: Int
) : BaseHeaderScrollFragment<B>(layoutId) {

	lateinit var textParser: PostContentTextParser

	val postList: MutableList<PostModel> = ArrayList()

	/**
	 * Null when no posts are loaded; otherwise the id of the post at index 0.
	 */
	val firstPostId: Long?
		get() = if (postList.isNotEmpty()) postList.first().id else null

	abstract val pageSource: String?

	abstract val refreshLayout: PageRefreshLayout

	override fun getLayoutId(): Int = layoutId

	override fun initView() {
		// preparePosts reads this lateinit field, so calling it before initView throws
		// UninitializedPropertyAccessException.
		textParser = PostContentTextParser(requireActivity(), getParams() as SocialCircleParams?)
		getRecyclerView().linear().setup {
			addLoadingModel()
			addEmptyModel()
			addErrorModel {
				// Tapping the error row starts a refresh and shows the loading state again.
				refreshLayout.showLoading(refresh = true)
			}
			addType<ListItem> { R.layout.social_circle_list_item }
			// Clicks on the selection views go to onRowClick, which does nothing unless a subclass
			// overrides it.
			onClick(R.id.select_view, R.id.select_layout) {
				onRowClick(this)
			}
			// 根据帖子类型返回对应布局
			addType<PostModel> {
				// Question posts, and answer posts for which PostUtils.shouldShowQuestion is true,
				// use the question layout; every other post uses the standard one.
				when {
					isQuestionPost() -> R.layout.social_circle_my_print_post_list_item_question
					isAnswerPost() && PostUtils.shouldShowQuestion(this) -> R.layout.social_circle_my_print_post_list_item_question
					else -> R.layout.social_circle_my_print_post_list_item
				}
			}
			// 点击已发布的帖子进入详情
			onClick(R.id.post_layout) {
				val post = getModel<PostModel>()
				// Only published posts open the detail page; if the fragment has no params, they
				// are built from the post itself.
				if (post.isPublishedPost()) {
					PostDetailLauncher.start(
						requireActivity(),
						getParams() as SocialCircleParams? ?: PostModelExtra.toSocialCircleParams(post),
						post.id,
						null,
						false,
						pageSource
					)
				}
			}
			// Runs once per view holder, so the nested adapters are created here and not again on
			// every bind.
			onCreate {
				val itemType = itemViewType
				if (itemType == R.layout.social_circle_my_print_post_list_item) {
					val binding = getBinding<SocialCircleMyPrintPostListItemBinding>()
					binding.contentTextView.setClickInterceptionEnabled(true)
					// Grid of spanCount (5) columns with 2 dp spacing, matching the five-image
					// limit in trimImageList.
					binding.pictureRecycleView.grid(spanCount).divider {
						orientation = DividerOrientation.GRID
						setDivider(2, true)
					}.setup {
						addType<PostImageInfo> { R.layout.social_circle_post_list_image_item }
					}
					binding.questionPictureRecycleView.grid(spanCount).divider {
						orientation = DividerOrientation.GRID
						setDivider(2, true)
					}.setup {
						addType<PostImageInfo> { R.layout.social_circle_post_list_image_item }
					}
					binding.fileRecycleView.linear().divider {
						orientation = DividerOrientation.HORIZONTAL
						setDivider(8, true)
					}.setup {
						addType<PostFileInfoModel> {
							// Checks run in order: record, then audio, then video; anything else
							// uses the generic file row.
							when {
								isRecordFile() -> R.layout.social_circle_post_list_record_audio_item
								isAudioFile() -> R.layout.social_circle_post_list_audio_item
								isVideoFile() -> R.layout.social_circle_post_list_video_item
								else -> R.layout.social_circle_post_list_file_item
							}
						}
						addType<PostCourseModel> { R.layout.social_circle_post_list_course_item }
						addType<PostAgentModel>(R.layout.social_circle_post_list_agent_item)
						onCreate {
							// Only record-audio rows have a wave view to set up.
							if (itemViewType == R.layout.social_circle_post_list_record_audio_item) {
								val recordBinding = getBinding<SocialCirclePostListRecordAudioItemBinding>()
								// 录音
								AudioWaveBarView.initWaveView(recordBinding.waveView)
							}
						}
					}
				} else if (itemType == R.layout.social_circle_my_print_post_list_item_question) {
					val binding = getBinding<SocialCircleMyPrintPostListItemQuestionBinding>()
					binding.contentTextView.setClickInterceptionEnabled(true)
					binding.questionPictureRecycleView.grid(spanCount).divider {
						orientation = DividerOrientation.GRID
						setDivider(2, true)
					}.setup {
						addType<PostImageInfo> { R.layout.social_circle_post_list_image_item }
					}
				} else if (itemType == R.layout.social_circle_list_status_item) {
					// Loading, empty and error rows are one and a half screen heights tall, e.g.
					// 3000 px on a 2000 px screen.
					itemView.updateLayoutParams {
						height = DisplayUtils.getScreenHeight(itemView.context) * 3 / 2
					}
				}
			}
			onBind {
				val itemType = itemViewType
				if (itemType == R.layout.social_circle_my_print_post_list_item) {
					val binding = getBinding<SocialCircleMyPrintPostListItemBinding>()
					if (isSelectionMode()) {
						binding.setSelectionMode(true)
					}
					val post = getModel<PostModel>()
					// Nested models are set at once only while the list is idle and not laying
					// out; otherwise they are posted to run after the current pass. The immediate
					// branch reads getImageList(true) and the deferred branch reads imgList.
					if (getRecyclerView().scrollState == RecyclerView.SCROLL_STATE_IDLE && !getRecyclerView().isComputingLayout) {
						binding.pictureRecycleView.bindingAdapter.models = post.getImageList(true)?.toMutableList() ?: ArrayList()
						if (post.hasQuestionImage()) {
							// Question images are set only when hasQuestionImage is true.
							binding.questionPictureRecycleView.models = post.question?.imgList ?: ArrayList()
						}
					} else {
						// 列表滑动或正在计算布局时，延后设置图片
						binding.pictureRecycleView.post {
							binding.pictureRecycleView.bindingAdapter.models = post.imgList?.toMutableList() ?: ArrayList()
							if (post.hasQuestionImage()) {
								binding.questionPictureRecycleView.models = post.question?.imgList ?: ArrayList()
							}
						}
					}
				} else if (itemType == R.layout.social_circle_my_print_post_list_item_question) {
					val binding = getBinding<SocialCircleMyPrintPostListItemQuestionBinding>()
					if (isSelectionMode()) {
						binding.setSelectionMode(true)
					}
					val post = getModel<PostModel>()
					// Question rows fill only the question image grid.
					if (post.hasQuestionImage()) {
						binding.questionPictureRecycleView.models = post.question?.imgList ?: ArrayList()
					}
				}
			}
		}
	}

	open fun onRowClick(viewHolder: BindingAdapter.BindingViewHolder) {
	}

	open fun isSelectionMode(): Boolean = false

	/**
	 * Used both as the column count of the image grids and as the image limit in trimImageList. It
	 * is set when the object is constructed, before initView runs.
	 */
	val spanCount = 5

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Pairs with unregister in onDestroyView, so events arrive only while a view exists.
		EventBus.getDefault().register(this)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroyView() {
		EventBus.getDefault().unregister(this)
		super.onDestroyView()
	}

	override fun onEventMainThread(msg: EventMessage) {
		super.onEventMainThread(msg)
		// Every PostModel currently in the adapter is told about the new text size; other row
		// models are skipped.
		if (msg.key == "content_text_size_change") {
			getRecyclerView().bindingAdapter.models?.forEachIndexed { _, model ->
				if (model is PostModel) {
					model.notifyContentTextSizeChanged()
				}
			}
		}
	}

	/**
	 * Changes each post in place, parsing its content for list mode and cutting images, files and
	 * agent entities down to what one row shows.
	 */
	fun preparePosts(posts: List<PostModel>) {
		posts.forEach { post ->
			val extra = PostModelExtra
			with(extra) {
				post.transformContent(textParser, isListMode = true)
			}
			extra.initShowCommentList(post)
			post.imgList = trimImageList(post.imgList)
			post.question?.let { it.imgList = trimImageList(it.imgList) }
			post.answer?.let { it.imgList = trimImageList(it.imgList) }
			// 只保留第一个附件，并记录剩余数量
			if (!post.fileList.isNullOrEmpty() && post.fileList.size > 1) {
				val size = post.fileList.size
				post.fileList = post.fileList.subList(0, 1)
				post.fileList.first().totalCountStr = "+${size - 1}"
			}
			// Same rule as for files: keep the first entity and put the count of the rest on it.
			if (!post.intelligenceEntityList.isNullOrEmpty() && post.intelligenceEntityList.size > 1) {
				val size = post.intelligenceEntityList.size
				post.intelligenceEntityList = post.intelligenceEntityList.subList(0, 1)
				post.intelligenceEntityList.first().totalCountStr = "+${size - 1}"
			}
		}
	}

	// 图片超过 spanCount 张时截断，并在最后一张上显示剩余数量
	fun trimImageList(imgList: List<PostImageInfo>?): List<PostImageInfo>? {
		// Null, empty or at most five images come back unchanged. With eight images, the first
		// five are kept and the fifth gets "+3". The result is a subList view of the input, not a
		// copy.
		if (!imgList.isNullOrEmpty() && imgList.size > spanCount) {
			val size = imgList.size
			imgList.subList(0, spanCount).let {
				it[spanCount-1].totalCountStr = "+${size - spanCount}"
				return it
			}
		}
		return imgList
	}
}
