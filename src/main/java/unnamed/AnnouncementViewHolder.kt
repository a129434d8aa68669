/*
 * Shows a flipping banner on the home list that can carry an assessment tip, the first cached
 * message-center title, or both. bind reads the message cache from the HomeListViewModel
 * singleton. It hides the layout when there is neither a tip nor a message. Root clicks and
 * flipper item clicks both go to handleAnnouncementClick, which tells the two kinds apart by
 * whether the tapped text contains the announcement label. Opening a message marks it read locally
 * and through MyIntentService, then clears the shared cache.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrono.data.server.msgcenter.HQMessage
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.CenteredImageSpan
import com.lorlanex.android.tiku.msgcenter.MessageDetailActivity
import com.lorlanex.android.tiku.service.MyIntentService
import com.lorlanex.android.tiku.ui.assessment.EntranceAssessmentSelectActivity
import com.lorlanex.android.tiku.ui.home.index.model.HomeEntranceExamModel
import com.lorlanex.android.tiku.ui.home.index.model.HomeListViewModel
import com.lorlanex.android.tiku.utils.AppRedirecter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import tikubinding.AnnouncementBinding

public final class AnnouncementViewHolder public constructor(
  public val binding: AnnouncementBinding,
  public val position: Int
) : BaseViewHolder2(binding.root) {
  public override fun bind(any: Any?) {
    if (any is HomeEntranceExamModel) {
      val messages = HomeListViewModel.getInstance().getHomeMessageCenterMessage().getCache() as List<HQMessage>?
      if (!any.getShow() && (messages == null || messages.isEmpty())) {
        hide()
      } else {
        // Adding order sets flip order: with show true and two cached messages this yields two
        // items, the tip first, then a line built only from message 0.
        val chunks = arrayListOf<CharSequence>()
        if (any.getShow()) {
          chunks.add(buildTipText())
        }
        if (messages != null && messages.isNotEmpty()) {
          val text = "公告：${messages.get(0).title}"
          chunks.add(text)
        }
        binding.flipperAnnouncement.setItems(chunks)
        show()
        // Both listeners are replaced on every bind and capture this bind's messages list, not a
        // later cache value.
        binding.getRoot().setOnClickListener(object : View.OnClickListener {
          @SensorsDataInstrumented
          public override fun onClick(view: View) {
            onRootClick(messages, view)
          }
        })
        binding.flipperAnnouncement.setOnItemClickListener { index, view ->
          onItemClick(messages, index, view)
        }
      }
    } else {
      hide()
    }
  }

  private fun buildTipText(): CharSequence {
    // The leading "[icon]" placeholder (6 chars) is replaced by the image span
    val string = "[icon] 完成入学测评，为您推送更适合的每日练习题"
    val SpannableStringBuilder = SpannableStringBuilder(string)
    val drawable = ContextCompat.getDrawable(itemView.context, 2131689984)
    // The span draws the drawable at these bounds, so it renders as a 14dp square converted to
    // this device's pixels.
    drawable?.setBounds(0, 0, DensityUtils.dip2px(itemView.context, 14.0f),
        DensityUtils.dip2px(itemView.context, 14.0f))
    val centeredImageSpan = CenteredImageSpan(drawable)
    SpannableStringBuilder.setSpan(centeredImageSpan, 0, 6, 17)
    return SpannableStringBuilder
  }

  private fun hide(): Unit {
    binding.layoutAnnouncement.setVisibility(8)
  }

  private fun show(): Unit {
    binding.layoutAnnouncement.setVisibility(0)
  }

  private fun handleAnnouncementClick(view: TextView, messages: List<HQMessage>?): Unit {
    // The text match is the only thing that tells the kinds apart: the tip text carries no
    // announcement label, so tapping it falls to the assessment branch.
    if (view.getText().toString().contains("公告")) {
      val message = messages!!.get(0)
      // bodyType 1 opens the message detail by id, and 2 and 3 hand the body to AppRedirecter; any
      // other type opens nothing but is still marked read below.
      when (message.bodyType) {
        1 -> {
          val context = view.getContext()
          val id = message.id
          MessageDetailActivity.start(context, id)
        }
        2, 3 -> {
          AppRedirecter.redirect(view.context, message.body, null,
              "消息中心页", "消息详情", null)
        }
        else -> {}
      }
      message.setReaded()
      val str = message.id.toString()
      MyIntentService.markMessageRead(view.getContext(), str)
      // With the cache cleared, the next bind finds no messages and, if the tip is off too, hides
      // the banner.
      HomeListViewModel.getInstance().getHomeMessageCenterMessage().setCache(null)
    } else {
      val context = view.getContext()
      val i = this.position
      // Uses the position given to the constructor, not the holder's current adapter position.
      EntranceAssessmentSelectActivity.start(context, i)
    }
  }

  private fun onItemClick(messages: List<HQMessage>?, index: Int, textView: TextView): Unit {
    handleAnnouncementClick(textView, messages)
  }

  @SensorsDataInstrumented
  private fun onRootClick(messages: List<HQMessage>?, view: View): Unit {
    // Root clicks act on whichever flipper child is currently showing; a child that isn't a
    // TextView does nothing but is still tracked.
    val currentView = binding.flipperAnnouncement.getCurrentView()
    val textView = currentView as? TextView
    if (textView != null) {
      val textView2 = textView
      val messages2 = messages
      handleAnnouncementClick(textView2, messages2)
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  public companion object {
    public const val ANNOUNCEMENT_LABEL: String = "公告"
  }
}
