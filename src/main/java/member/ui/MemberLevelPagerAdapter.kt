/*
 * Builds one ViewPager page per MemberLevel, each showing the account's name, avatar and progress
 * toward a point threshold. The threshold comes from ruleList[0].ruleValue, parsed as an Int. Set
 * levels and memberDetail before the pager asks for pages; instantiateItem dereferences levels
 * with !!. Each page's root view is both the added child and the key returned to the pager.
 */
package member.ui

import session.UserSession
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import binding.LevelPagerItemBinding
import com.bumptech.glide.Glide
import com.zaltenex.newclass.member.R
import com.zaltenex.newclass.member.data.entity.MemberDetailInfo
import com.zaltenex.newclass.member.data.entity.MemberLevel
import com.lorlanex.android.platform.utils.DensityUtils

class MemberLevelPagerAdapter(val context: Context) : PagerAdapter() {
    var levels: List<MemberLevel>? = null
    var memberDetail: MemberDetailInfo? = null
    /**
     * Keeps pages at a 686:288 width-to-height ratio of the screen width less 16dp. Example:
     * 1080px wide at density 3 gives 1032 * 288 / 686 = 433 after integer division.
     */
    private val itemHeight = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 16.0f)) * 288 / 686

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        container.removeView(objects as View)
    }

    override fun getCount(): Int {
        // A null list yields zero pages, so instantiateItem is never asked for a position.
        return if (levels != null) levels!!.size else 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LevelPagerItemBinding.inflate(LayoutInflater.from(context))
        binding.apply {
            val level = levels!![position]
            val userSession = UserSession.getAccountService()
            // Uses the nickname when it is non-empty and otherwise falls back to the account name.
            val t = if (TextUtils.isEmpty(userSession.nickName)) userSession.name else userSession.nickName
            tvUserName.text = t
            tvLevelName.text = level.name
            val avatarUrl = UserSession.getAccountService().avatarUrl
            if (TextUtils.isEmpty(avatarUrl)) {
                ivAvatar.setImageResource(R.drawable.default_avatar)
            } else {
                Glide.with(context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.default_avatar)
                    .into(ivAvatar)
            }
            if (memberDetail != null) {
                // Points stay 0 when the detail has no account.
                var memberPoints = 0
                if (memberDetail!!.account != null) {
                    memberPoints = memberDetail!!.account.account
                }
                // This branch is the page for the user's current level, matched by type.
                if (memberDetail!!.userLevel != null && memberDetail!!.userLevel.type == level.type) {
                    // Progress is hidden only on the last level once points pass its threshold.
                    // Example: last threshold 1000 and 1200 points shows the tip instead.
                    if (memberPoints <= Integer.parseInt(level.ruleList[0].ruleValue) || position != levels!!.size - 1) {
                        progressBar.visibility = View.VISIBLE
                        tvCurrentPoints.visibility = View.VISIBLE
                        tvTargetPoints.visibility = View.VISIBLE
                        tvTip.visibility = View.GONE
                        tvCurrentPoints.text = memberPoints.toString()
                        // Before the last level, the target and bar maximum are the next level's
                        // threshold. On the last level they are this level's own threshold.
                        if (position < levels!!.size - 1) {
                            tvTargetPoints.text = "/" + levels!![position + 1].ruleList[0].ruleValue
                            progressBar.max = Integer.parseInt(levels!![position + 1].ruleList[0].ruleValue)
                        } else {
                            tvTargetPoints.text = "/" + level.ruleList[0].ruleValue
                            progressBar.max = Integer.parseInt(level.ruleList[0].ruleValue)
                        }
                        progressBar.progress = memberPoints
                    } else {
                        progressBar.visibility = View.GONE
                        tvCurrentPoints.visibility = View.GONE
                        tvTargetPoints.visibility = View.GONE
                        tvTip.visibility = View.VISIBLE
                        tvTip.text = "您已达到最高等级"
                    }
                    notReachedView.visibility = View.GONE
                } else if (memberDetail!!.userLevel != null && Integer.parseInt(memberDetail!!.userLevel.ruleList[0].ruleValue) > Integer.parseInt(level.ruleList[0].ruleValue)) {
                    progressBar.visibility = View.GONE
                    tvCurrentPoints.visibility = View.GONE
                    tvTargetPoints.visibility = View.GONE
                    tvTip.visibility = View.VISIBLE
                    tvTip.text = "已超越当前等级"
                    notReachedView.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    tvCurrentPoints.visibility = View.GONE
                    tvTargetPoints.visibility = View.GONE
                    tvTip.visibility = View.VISIBLE
                    tvTip.text = "达到" + level.ruleList[0].ruleValue + "可升级"
                    progressBar.max = Integer.parseInt(level.ruleList[0].ruleValue)
                    progressBar.progress = memberPoints
                    notReachedView.visibility = View.VISIBLE
                }
            } else {
                // With no member detail, every page shows 0 against its own threshold and is
                // marked not reached.
                progressBar.visibility = View.VISIBLE
                tvCurrentPoints.visibility = View.VISIBLE
                tvTargetPoints.visibility = View.VISIBLE
                tvTip.visibility = View.GONE
                tvCurrentPoints.text = "0"
                tvTargetPoints.text = "/" + level.ruleList[0].ruleValue
                progressBar.max = Integer.parseInt(level.ruleList[0].ruleValue)
                progressBar.progress = 0
                notReachedView.visibility = View.VISIBLE
            }
        }
        // Every page gets the fixed itemHeight rather than its layout's own height.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        container.addView(binding.root, layoutParams)
        return binding.root
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Identity comparison works because instantiateItem returns binding.root as the page key.
        return view === any
    }
}
