/*
 * Shows one group-buy activity for study materials: its packs as tabs, its group state, a
 * countdown, and the documents of the selected pack. onCreate attaches a presenter and asks it for
 * the document page by openId and activityId. The presenter answers through the DocumentsView
 * callbacks: showActivityDetail builds the tabs and calls bindActivityState, and showDocuments
 * fills the list. Selecting a tab makes the presenter load the detail for that pack's id. Button
 * handlers either call the presenter again (open or restart a group), share a mini-program card,
 * open another screen or finish. A single CountDownTimer, shared by every state that shows a
 * countdown, is cancelled and replaced on each rebind and cancelled in onDestroy.
 */
package com.lorlanex.android.tiku.ui.material

import databinding.MaterialDocumentItemBinding
import databinding.MaterialGroupDetailBinding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.toast.CustomToast
import com.bumptech.glide.Glide
import com.zaltenex.newclass.storage.CategoryStorageProvider
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.MiniProgramUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.net.NetConfig
import com.lorlanex.android.tiku.ui.material.data.ActivityDetailRes
import com.lorlanex.android.tiku.ui.material.data.DocumentsRes
import com.lorlanex.android.tiku.ui.material.widget.MaterialPackTabView
import com.lorlanex.android.tiku.utils.BitmapUtils
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.TimeStringUtil
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import events.AnnounceReadEvent
import errors.ServerException

/**
 * Acts as the view side of the documents contract. The presenter is created in onCreate and
 * detached in onDestroy, so presenter calls are valid only between those two.
 */
class MaterialGroupDetailActivity : BaseActivity(), DocumentsContract.DocumentsView {
    private lateinit var binding: MaterialGroupDetailBinding
    private lateinit var presenter : DocumentsContract.DocumentsPresenter<DocumentsContract.DocumentsView>
    /**
     * Read from the launch intent. Every presenter call passes it as an empty string when it is
     * null.
     */
    private var openId : String? = null
    /**
     * Defaults to 0 when the launch intent has no "activityId" extra. It is reused for the reload
     * after a group is opened, for restarting a group and for the share path.
     */
    private var activityId = 0
    /**
     * Holds at most one running timer. startCountDown cancels the previous one before creating a
     * new one, so a rebind never leaves two timers writing to the same text view.
     */
    private var countDownTimer : CountDownTimer? = null

    companion object {
        /**
         * Sent as the groupSource query value in the shared mini-program path.
         */
        private const val GROUP_SOURCE = 8

        @JvmStatic
        fun start(context: Context, openId: String, categoryId: Int, activityId: Int) {
            val intent = Intent(context, MaterialGroupDetailActivity::class.java).apply {
                putExtra("openId", openId)
                putExtra("extra_category_id", categoryId)
                putExtra("activityId", activityId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaterialGroupDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener reads presenter when it fires. That is safe because tabs are added only in
        // showActivityDetail, after the presenter has been assigned below.
        binding.tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                Logger.info(this, "onTabSelected: ")
                tab?.let {
                    // The tag is the pack id set in showActivityDetail. Selecting a tab reloads
                    // the activity detail for that pack.
                    presenter.loadActivityDetail(it.tag as Long)
                }
            }

        })
        binding.rvDocuments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Hidden at start. Only the completed-group branch of bindActivityState shows it.
        binding.groupSuccessLayout.visibility = View.GONE
        binding.tabLayout.setOnTouchListener { v, event ->
            // 返回 false 表示不消费触摸事件
            false
        }

        // 监听滚动变化
        binding.tabLayout.getViewTreeObserver().addOnScrollChangedListener {
            // Each scroll of the tab strip shows or hides the arrow hinting that more tabs lie to
            // the right.
            updateScrollArrows()
        }
        val tikuApi: ITikuApi = ApiFactory.getInstance().tikuApi
        presenter = GroupDetailPresenterImpl(tikuApi)
        // The view must be attached before the first load, or the result would have no view to go
        // to.
        presenter.onAttach(this)
        openId = intent.getStringExtra("openId")
        activityId = intent.getIntExtra("activityId",0)
        // Starts the first round trip. Its result comes back through the DocumentsView callbacks
        // below.
        presenter.loadDocumentPage(openId?:"", activityId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops late network results from touching a destroyed view. Cancelling the
        // timer stops onTick from writing to binding after destruction.
        presenter.onDetach()
        countDownTimer?.cancel()
    }

    override fun showActivityDetail(data: ActivityDetailRes.DataBean) {
        binding.tvActivityName.text = data.activityInfo.activityName
        // Clearing first means a repeat call, for example after a group is opened, does not
        // duplicate tabs.
        binding.tabLayout.removeAllTabs() // 清空原有tab项

        for (pack in data.activityInfo.packs) {
            // Names longer than five characters are cut. For example, "ABCDEFG" becomes "ABCDE..."
            // and "ABCDE" stays as it is.
            val nameString = if (pack.packName.length > 5) pack.packName.substring(0,5) + "..." else pack.packName
            binding.tabLayout.addTab(
            binding.tabLayout.newTab()
                .setCustomView(MaterialPackTabView.MaterialPackTabViewBuilder(this)
                    .setIcon2(R.drawable.ic_material_package_select)
                    .setText2(nameString)
                    .build())
                .setTag(pack.id))  // 设置Tab的标签
        }
        // With exactly one pack, the tab is fixed instead of scrollable.
        if (data.activityInfo.packs.size == 1) {
            binding.tabLayout.setTabMode(1)// 固定Tab模式
        }
        binding.tvOpenedGroupCount.setText("已拼团${data.activityInfo.openGroupNum}")
        bindActivityState(data)
    }

    /**
     * 绑定活动状态
     */
    private fun bindActivityState(data: ActivityDetailRes.DataBean) {
        // The active branch runs when the activity is not in status 1 and either has no end time
        // (0 or less) or ends in the future, with the end time in seconds multiplied by 1000. It
        // also runs whenever the group has status 2, even after the activity ended. For example,
        // status 0 and end time 0 is active, while status 1 with no completed group goes to the
        // delisted or ended branch below.
        if (((data.activityInfo.statusX != 1) && (data.activityInfo.activityEndTime <= 0 || (data.activityInfo.activityEndTime * 1000) >= System.currentTimeMillis())) || (data.groupInfo != null && data.groupInfo.statusX == 2)) {// 活动进行中，或拼团已完成
            // There is no group yet. The screen shows the group rules and an open-group button,
            // with a countdown to the end of the activity.
            if (data.groupInfo == null) {//没有拼团组
                binding.groupProgressLayout.visibility = View.GONE
                binding.groupRuleLayout.visibility = View.VISIBLE
                binding.tvGroupMembers.setText("${data.activityInfo.groupMembers}人成团")
                binding.tvGroupHours.setText("限时${data.activityInfo.groupHour}小时")
                binding.memberAvatarLayout.visibility = View.GONE
                binding.tvRemainingQuota.visibility = View.GONE
                binding.tvSecondaryAction.visibility = View.GONE
                binding.tvBackAction.visibility = View.GONE
                binding.tvPrimaryAction.text = "一键开团"
                binding.tvPrimaryAction.visibility = View.VISIBLE
                binding.tvPrimaryAction.setOnClickListener{
                    onOpenGroupClick(data,it)
                }
                binding.tvCountDown.visibility = View.VISIBLE
                startCountDown("距离活动结束还剩  ",data.activityInfo.activityEndTime * 1000)
            } else {//已开组
                // Called only here, where groupInfo is not null. bindMemberAvatars reads
                // groupInfo.members without a null check.
                bindMemberAvatars(data)
                when (data.groupInfo.statusX) {
                    1 -> {//拼团中
                        binding.groupProgressLayout.visibility = View.VISIBLE
                        binding.ivGroupStatus.setImageResource(R.drawable.img_material_group_ongoing)
                        binding.groupRuleLayout.visibility = View.GONE
                        binding.tvCountDown.visibility = View.VISIBLE
                        startCountDown("拼团剩余时间  ",data.groupInfo.endTime * 1000)
                        // A full group hides the remaining-seat text.
                        if (data.groupInfo.members.size >= data.activityInfo.groupMembers) {
                            binding.tvRemainingQuota.visibility = View.GONE
                        } else {
                            binding.tvRemainingQuota.visibility = View.VISIBLE
                            val text = "剩余${data.activityInfo.groupMembers - data.groupInfo.members.size}个名额"
                            val ssb = SpannableString(text)
                            // Only the number is colored. The span runs from index 2 to length
                            // minus 3. For example, 3 required members and 1 joined gives "剩余2个名额"
                            // (length 6), so the span covers [2,3), which is the "2".
                            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFF5653E")),2,ssb.length - 3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.tvRemainingQuota.text = ssb
                        }
                        binding.tvPrimaryAction.visibility = View.VISIBLE
                        binding.tvPrimaryAction.setText("邀请参团")
                        binding.tvPrimaryAction.setOnClickListener{
                            onShareClick(data,it)
                        }
                        binding.tvSecondaryAction.visibility = View.GONE
                        binding.tvBackAction.visibility = View.GONE

                    }
                    // This state is reached even after the activity has ended, because of the
                    // status 2 clause in the outer condition.
                    2 -> {//拼团完成
                        binding.groupSuccessLayout.visibility = View.VISIBLE
                        binding.groupProgressLayout.visibility = View.GONE
                        binding.ivGroupStatus.setImageResource(R.drawable.img_material_group_success)
                        binding.groupRuleLayout.visibility = View.GONE
                        binding.tvCountDown.visibility = View.GONE
                        binding.tvRemainingQuota.visibility = View.GONE
                        binding.tvPrimaryAction.visibility = View.GONE
                        binding.tvSecondaryAction.visibility = View.VISIBLE
                        binding.tvSecondaryAction.setText("查看资料")
                        binding.tvSecondaryAction.setOnClickListener{
                            onViewMaterialClick(it)
                        }
                        binding.tvBackAction.visibility = View.VISIBLE
                        binding.tvBackAction.setText("更多拼团")
                        binding.tvBackAction.setOnClickListener{
                            onMoreGroupClick(it)
                        }
                        binding.tvOpenedGroupCount.visibility = View.GONE
                        // The toast appears on every bind in this state, including rebinds caused
                        // by selecting a tab.
                        CustomToast.show2(this,"拼团成功","资料礼包已存入“我的”-“我的资料”内")
                    }
                    // The group has expired. Everything is greyed out, and the countdown text is
                    // set once without a timer.
                    3 -> {//拼团过期
                        binding.groupProgressLayout.visibility = View.VISIBLE
                        binding.tvProgressStatus.setTextColor(Color.parseColor("#FFb6b6b6"))
                        binding.tvProgressStatus.setText("未完成拼团")
                        binding.progressLineFirst.setBackgroundColor(Color.parseColor("#FFb6b6b6"))
                        binding.progressLineSecond.setBackgroundColor(Color.parseColor("#FFb6b6b6"))
                        binding.ivGroupStatus.setImageResource(R.drawable.img_material_group_fail)
                        binding.groupRuleLayout.visibility = View.GONE
                        binding.tvCountDown.visibility = View.VISIBLE
                        binding.tvCountDown.text = TimeStringUtil.getMaterialGroupLessTimeSpannableStringBuilder(this,"拼团剩余时间  ",Color.parseColor("#FFFF6C4A"),data.groupInfo.endTime * 1000)
                        if (data.groupInfo.members.size >= data.activityInfo.groupMembers) {
                            binding.tvRemainingQuota.visibility = View.GONE
                        } else {
                            binding.tvRemainingQuota.visibility = View.VISIBLE
                            val text = "剩余${data.activityInfo.groupMembers - data.groupInfo.members.size}个名额"
                            val ssb = SpannableString(text)
                            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFF5653E")),2,ssb.length - 3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.tvRemainingQuota.text = ssb
                        }
                        binding.tvPrimaryAction.visibility = View.GONE
                        // If the activity itself has ended, restarting is not offered. Otherwise a
                        // restart button appears, and the toast names how many seats were missing.
                        if (data.activityInfo.activityEndTime > 0 && data.activityInfo.activityEndTime * 1000 < System.currentTimeMillis()) {
                            binding.tvSecondaryAction.visibility = View.GONE
                            CustomToast.show2(this,"拼团失败","活动时间已到，请另选活动参加")
                        } else {
                            binding.tvSecondaryAction.visibility = View.VISIBLE
                            binding.tvSecondaryAction.setText("重新开团")
                            binding.tvSecondaryAction.setOnClickListener{
                                onRestartGroupClick(it)
                            }
                            CustomToast.show2(this,"拼团失败","剩余${data.activityInfo.groupMembers - data.groupInfo.members.size}个名额，未完成拼团")
                        }

                        binding.tvBackAction.visibility = View.VISIBLE
                        binding.tvBackAction.setText("返回列表")
                        binding.tvBackAction.setOnClickListener{
                            onReturnListClick(it)
                        }
                    }
                }
            }

        } else {//活动已下架或已结束
            // Status 1 picks the delisted message. Any other status reaching this branch means the
            // activity's end time has passed.
            CustomToast.show2(this,"拼团失败",if (data.activityInfo.statusX == 1) "活动已下架，请另选活动参加" else "活动时间已到，请另选活动参加")

            binding.groupProgressLayout.visibility = View.VISIBLE
            binding.ivGroupStatus.setImageResource(R.drawable.img_material_group_ongoing)
            binding.groupRuleLayout.visibility = View.GONE
            binding.tvCountDown.visibility = View.VISIBLE
            binding.tvCountDown.setText(if (data.activityInfo.statusX == 1) "活动已下架～" else "活动已结束～")
            binding.tvRemainingQuota.visibility = View.GONE
            binding.tvPrimaryAction.visibility = View.GONE
            binding.tvSecondaryAction.visibility = View.GONE
            binding.tvBackAction.visibility = View.VISIBLE
            binding.memberAvatarLayout.visibility = View.GONE
            binding.tvBackAction.setText("返回列表")
            binding.tvBackAction.setOnClickListener{
                onReturnListClick(it)
            }
        }
    }

    /**
     * Each tick rebuilds the text from the fixed end time and does not use millisUntilFinished.
     * The timer's length is the time left until endTimeMillis, and it ticks once per second.
     */
    private fun startCountDown(prefix:String,endTimeMillis:Long) {
        countDownTimer?.cancel()
        // The duration is end time minus now. For example, an end 90 seconds away gives a 90000 ms
        // timer with a tick every 1000 ms.
        countDownTimer = object : CountDownTimer(endTimeMillis - System.currentTimeMillis() ,1000){
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountDown.text = TimeStringUtil.getMaterialGroupLessTimeSpannableStringBuilder(this@MaterialGroupDetailActivity,prefix,Color.parseColor("#FFFF6C4A"),endTimeMillis)

            }

            override fun onFinish() {
            }

        }
        countDownTimer?.start()
    }

    /**
     * Binds one row per document, showing its name and short-formatted file size. A null list
     * gives zero rows.
     */
    class DocumentAdapter(private var documents:List<DocumentsRes.DataBean>?) : RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
            val binding = MaterialDocumentItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return DocumentViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return documents?.size ?: 0
        }

        override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
            documents?.let {
                val item = it[position]
                item?.let {
                    holder.bindDocument(item)
                    // The last row gets the rounded-bottom background. Other rows are set back to
                    // white, because a recycled holder may still carry the rounded background from
                    // an earlier last position.
                    if (position == itemCount - 1) {
                        holder.itemView.setBackgroundResource(R.drawable.shape_material_white_bottom_round_bg)
                        return
                    }else {
                        holder.itemView.setBackgroundColor(Color.WHITE)
                    }
                }
            }
        }

        inner class DocumentViewHolder(private val binding: MaterialDocumentItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // Set once per holder, since every row shows its name on a single line.
                binding.tvDocumentName.maxLines = 1
            }
            fun bindDocument(document: DocumentsRes.DataBean) {
                binding.tvDocumentName.text = document.documentName
                binding.tvDocumentSize.text = Formatter.formatShortFileSize(itemView.context,document.documentSize)
                // Swiping is turned off for every row.
                binding.swipeLayout.isSwipeEnabled = false
            }
        }
    }

    override fun showDocumentError(throwable: Throwable) {
        Logger.e(this, "onGetActivityDetailFailure: ", throwable)
    }

    /**
     * A ServerException shows its own message. Any other error shows a generic message that
     * opening the group failed.
     */
    override fun showDetailError(throwable: Throwable) {
        Logger.e(this, "onCreateGroupFailure: ", throwable)
        if (throwable is ServerException) {
            ToastUtils2.show(this, throwable.message)
        } else {
            ToastUtils2.show(this, "开团失败,请重试")
        }
    }

    /**
     * Shows the group-opened toast, then reloads the whole page so the new group state is bound.
     * Finally it posts an event asking listeners to refresh the material list.
     */
    override fun showEmptyView() {
        ToastUtils2.show(this, "开团成功")
        presenter.loadDocumentPage(openId?:"", activityId)
        EventBus.getDefault().post(AnnounceReadEvent(AnnounceReadEvent.EventType.ON_UPDATE_MATERIAL_LIST))
    }

    override fun showDocuments(data: List<DocumentsRes.DataBean>) {
        // A new adapter is set on each result, replacing the whole list.
        binding.rvDocuments.adapter = DocumentAdapter(data)
    }

    override fun showActivityError(throwable: Throwable) {
        Logger.e(this, "onGetDocumentsFailure: ", throwable)
    }

    private fun updateScrollArrows() {
        // Child 0 of the tab layout is the strip that holds all tabs. Its width compared with the
        // visible width tells whether the tabs overflow.
        val child: View = binding.tabLayout.getChildAt(0) // 获取第一个子视图
        val tabWidth = child.width // 获取 Tab 的宽度
        val scrollViewWidth = binding.tabLayout.width // 获取 TabLayout 的宽度

        // 如果 Tab 的宽度大于 TabLayout 的宽度，则显示箭头
        if (tabWidth + binding.tabLayout.paddingStart > scrollViewWidth - binding.tabLayout.paddingEnd) {
            binding.ivScrollArrow.visibility = View.VISIBLE // 显示箭头
            val scrollX = binding.tabLayout.scrollX // 当前滚动位置
            // This is the distance still scrollable to the right. For example, a strip whose right
            // edge is 800, in a 400-wide layout scrolled to 400, gives 800 - (400 + 400) = 0, so
            // the arrow is hidden.
            val maxScrollX = child.right - (binding.tabLayout.width + binding.tabLayout.scrollX) // 距最右端的剩余距离
            // 已滚动到最右边时隐藏箭头
            if (maxScrollX == 0) {
                binding.ivScrollArrow.visibility = View.GONE // 隐藏箭头
            }

            // 位于最左边时显示箭头
            if (scrollX <= 0) {
                binding.ivScrollArrow.visibility = View.VISIBLE // 显示箭头
            }
        } else {
            binding.ivScrollArrow.visibility = View.GONE // 隐藏箭头
        }
    }

    private fun onReturnListClick(view: View) {
        finish()
    }

    private fun onOpenGroupClick(data: ActivityDetailRes.DataBean,view: View) {
        // Opens a group for this activity's id through the presenter. A successful open ends in
        // showEmptyView, which reloads the page.
        presenter.loadDocuments(data.activityInfo.id , openId?:"")
    }

    private fun onShareClick(data: ActivityDetailRes.DataBean,view: View) {
        // 访客参数为空时不拼接
        val webId: String? = Manifest.getWebId(this)
        val webIdParam = if(webId.isNullOrEmpty()) "" else "&$webId"
        val categoryName = CategoryStorageProvider.getInstance().getCategoryStorage().getCategoryName(data.activityInfo.categoryId)
        // Carries the current user id, this group's id, the intent's activityId, a share flag of 1
        // and GROUP_SOURCE. The visitor part is appended last.
        val path = "pages/activity/activity?hquid=${UserHelper.getUserId()}&groupId=${data.groupInfo.id}&activityId=$activityId&isShare=1&groupSource=$GROUP_SOURCE${webIdParam}"
        MiniProgramUtils.shareMiniProgram(this,NetConfig.getInstance().getWechatAppId(),"${categoryName}的资料免费领啦，还不赶快看过来",path,"YOUR_MINI_PROGRAM_ORIGINAL_ID",
            BitmapUtils.drawMultilineTextToBitmap(view.context,R.drawable.bg_material_group_share_card,data.activityInfo.activityName,Color.WHITE,DensityUtils.dp2px(17.0f),17),false)
    }

    private fun onViewMaterialClick(view: View) {
        MaterialPackageListActivity.start(view.context)
    }

    private fun onMoreGroupClick(view: View) {
        finish()
    }

    private fun onRestartGroupClick(view: View) {
        // Uses the activityId from the launch intent, while the open-group button passes
        // data.activityInfo.id.
        presenter.loadDocuments(activityId , openId?:"")
    }

    /**
     * Resets all three avatars to hidden placeholders first, so a rebind with fewer members does
     * not keep earlier faces.
     */
    private fun bindMemberAvatars(data: ActivityDetailRes.DataBean) {
        binding.memberAvatarLayout.visibility = View.VISIBLE
        binding.ivAvatarFirst.visibility = View.GONE
        binding.ivAvatarSecond.visibility = View.GONE
        binding.ivAvatarThird.visibility = View.GONE
        binding.ivAvatarFirst.setImageResource(R.drawable.icon_material_group_unknow_head)
        binding.ivAvatarSecond.setImageResource(R.drawable.icon_material_group_unknow_head)
        binding.ivAvatarThird.setImageResource(R.drawable.icon_material_group_unknow_head)

        // Shows one placeholder per required member, up to three. The loop breaks at index 3
        // because only three avatar views exist.
        for (i in 0 until data.activityInfo.groupMembers) {
            when (i) {
                0 -> binding.ivAvatarFirst.visibility = View.VISIBLE
                1 -> binding.ivAvatarSecond.visibility = View.VISIBLE
                2 -> binding.ivAvatarThird.visibility = View.VISIBLE
                else -> break
            }
        }

        // Loads the head images of up to the first three members into the matching slots. At a
        // fourth member the method returns, because only three slots exist.
        for (i in 0 until data.groupInfo.members.size) {
            data.groupInfo.members[i].let {
                when (i) {
                    0 -> {
                        Glide.with(this).load(it.headImg).into(binding.ivAvatarFirst)
                    }

                    1 -> {
                        Glide.with(this).load(it.headImg).into(binding.ivAvatarSecond)
                    }

                    2 -> {
                        Glide.with(this).load(it.headImg).into(binding.ivAvatarThird)
                    }
                    else -> {
                        return
                    }
                }
            }
        }
    }

}
