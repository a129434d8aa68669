/*
 * Builds the member club screen in code: a level pager above a points list, sharing the height
 * 1:2. The presenter is attached in onCreate and detached in onDestroy. showMemberDetail fills the
 * pager and turns it to the user's level. The points list loads one page straight from the member
 * data manager off the main thread, and failures are shown as toasts.
 */
package memberclub

import android.os.Bundle
import com.lorlanex.android.tiku.R
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.utils.ToastUtils2
import com.zaltenex.newclass.member.data.MemberDataManager
import com.zaltenex.newclass.member.data.entity.MemberDetailModel
import com.zaltenex.newclass.member.presenter.MemberDetailContract
import com.zaltenex.newclass.member.presenter.MemberDetailPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import member.ui.CostRecordAdapter
import member.ui.CostRecordItem
import member.ui.MemberLevelPagerAdapter
import session.UserSession

/**
 * 会员俱乐部：会员等级（当前等级与升级所需积分），以及会员积分的收支明细
 */
class MemberClubActivity : ModuleBaseActivity(), MemberDetailContract.MemberDetailView {

    private val presenter = MemberDetailPresenter()
    private lateinit var levelPager: ViewPager
    private lateinit var levelAdapter: MemberLevelPagerAdapter
    private lateinit var recordAdapter: CostRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("会员俱乐部")
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        levelAdapter = MemberLevelPagerAdapter(this)
        levelPager = ViewPager(this)
        // Ids let the framework save and restore these views' state, such as the pager's current
        // page.
        levelPager.id = R.id.member_level_pager
        levelPager.adapter = levelAdapter
        // Height 0 with a weight: the pager takes one share and the list two shares of the space
        // the title leaves.
        content.addView(levelPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val recordTitle = TextView(this)
        recordTitle.text = "积分明细"
        content.addView(recordTitle)
        recordAdapter = CostRecordAdapter(this)
        val records = RecyclerView(this)
        records.id = R.id.member_cost_record_list
        records.layoutManager = LinearLayoutManager(this)
        records.adapter = recordAdapter
        content.addView(records, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2f))
        setContentView(content)

        presenter.onAttach(this)
        presenter.setLoading(false)
        // The network work runs on the io scheduler and the result on the main thread, where the
        // adapter may be touched. The subscription is kept in compositeDisposable.
        compositeDisposable.add(MemberDataManager.getInstance()
            .getAccountLogPage(UserSession.getInstance().hqToken, 0, 0, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                if (res.isSuccessful) {
                    // Each record becomes a CostRecordItem appended to the adapter; the list is
                    // not cleared first.
                    recordAdapter.addItems(res.data.list.map { CostRecordItem(it) })
                } else {
                    ToastUtils2.show(this, res.mStatus?.msg)
                }
            }, { e -> onError(e) }))
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /** The levels, shown at the user's own. */
    override fun showMemberDetail(model: MemberDetailModel) {
        levelAdapter.levels = model.memberLevelList
        levelAdapter.memberDetail = model.memberInfo
        levelAdapter.notifyDataSetChanged()
        // For example, level types [1, 2, 3] and a user level of type 2 give index 1. A null list
        // or no match gives -1, and the pager stays where it is.
        val index = model.memberLevelList?.indexOfFirst { it.type == model.memberInfo?.userLevel?.type } ?: -1
        if (index >= 0) levelPager.currentItem = index
    }

    override fun onError(e: Throwable) {
        ToastUtils2.show(this, e.message)
    }

    override fun isActive(): Boolean = !isFinishing

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showLoadingView() {}

    override fun hideLoadingView() {}
}
