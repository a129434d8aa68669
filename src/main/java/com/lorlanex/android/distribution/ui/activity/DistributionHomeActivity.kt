/*
 * Drives the promotion home screen through four presenters, each attached in onCreate and detached
 * in onDestroy. Every resume reloads the ambassador record and the real-name status.
 * showAmbassador then chooses between the register button and the commission panel, and for an
 * ambassador it requests the balance and today's trade sum. The stored balance is what the
 * withdraw button sends, and the stored real-name status is what the verification screen receives.
 * A successful registration or withdrawal triggers a reload, so the panel shows the new state.
 */
package com.lorlanex.android.distribution.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import api.DistributionApiProvider
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.lorlanex.android.distribution.data.bean.AmbassadorManager
import com.lorlanex.android.distribution.data.response.DistributionAccountInfoRes.AccountInfo
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes.AmbassadorBean
import com.lorlanex.android.distribution.data.response.DistributionCommissionRes.CommissionApply
import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes.RealApplyStatusInfo
import com.lorlanex.android.distribution.data.response.DistributionTradeSumRes.TradeSum
import com.lorlanex.android.distribution.ui.presenter.ApplyCommissionPresenter
import com.lorlanex.android.distribution.ui.presenter.DistributionAccountContract
import com.lorlanex.android.distribution.ui.presenter.DistributionAccountPresenterImpl
import com.lorlanex.android.distribution.ui.presenter.H5UrlContract
import com.lorlanex.android.distribution.ui.presenter.RealApplyStatusPresenter
import com.lorlanex.android.distribution.ui.presenter.RealNameStatusContract
import com.lorlanex.android.distribution.ui.presenter.RegisterPromoteContract
import com.lorlanex.android.distribution.ui.presenter.RegisterPromotePresenter
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.R
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.yy.android.educommon.log.Logger
import session.UserSession

/**
 * The promotion home: a user becomes an ambassador here, sees the commission (its balance and
 * today's), withdraws it, and starts or resumes the real-name check.
 */
class DistributionHomeActivity : ModuleBaseActivity(), DistributionAccountContract.View,
    RegisterPromoteContract.View2, H5UrlContract.View2, RealNameStatusContract.View2 {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DistributionHomeActivity::class.java))
        }
    }

    /**
     * Each presenter is typed by the contract it reports to, so this activity receives callbacks
     * through four separate view interfaces.
     */
    private val accountPresenter = DistributionAccountPresenterImpl<DistributionAccountContract.View>(DistributionApiProvider.getInstance())
    private val registerPresenter = RegisterPromotePresenter<RegisterPromoteContract.View2>(DistributionApiProvider.getInstance())
    private val commissionPresenter = ApplyCommissionPresenter<H5UrlContract.View2>(DistributionApiProvider.getInstance())
    private val statusPresenter = RealApplyStatusPresenter<RealNameStatusContract.View2>(DistributionApiProvider.getInstance())
    /**
     * Null until onRealApplyStatusLoaded runs. The real-name button passes whatever is held, so a
     * tap before the status arrives, or after the first query fails, hands null to the
     * verification screen.
     */
    private var realApplyStatus: RealApplyStatusInfo? = null
    /**
     * Last balance from showAccountInfo. It stays 0 until the account info arrives, so a
     * withdrawal tapped before then asks for 0.
     */
    private var balance = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribution_home)
        accountPresenter.onAttach(this)
        registerPresenter.onAttach(this)
        commissionPresenter.onAttach(this)
        statusPresenter.onAttach(this)
        // Passes queryAssistance = false; the reply arrives in the single-argument, nullable
        // showSaleCode overload.
        findViewById<View>(R.id.register_button).setOnClickListener { registerPresenter.registerPromoteAmbassador(false) }
        findViewById<View>(R.id.withdraw_button).setOnClickListener {
            commissionPresenter.applyCommission(UserSession.getInstance().passport, balance)
        }
        findViewById<View>(R.id.real_name_button).setOnClickListener {
            DistributionRealVerificationActivity.start(it.context, realApplyStatus)
        }
    }

    /**
     * Runs on each return to the screen, so changes made elsewhere, such as on the verification
     * screen, show up. The ambassador record is requested with the session token, the real-name
     * status with hqToken, and the account calls with passport.
     */
    override fun onResume() {
        super.onResume()
        accountPresenter.loadPromoteAmbassador(UserSession.getInstance().token)
        statusPresenter.queryRealApplyStatus(UserSession.getInstance().hqToken)
    }

    /**
     * Matches the four onAttach calls of onCreate, one detach per presenter.
     */
    override fun onDestroy() {
        accountPresenter.onDetach()
        registerPresenter.onDetach()
        commissionPresenter.onDetach()
        statusPresenter.onDetach()
        super.onDestroy()
    }

    /**
     * Stores role and uid in AmbassadorManager before calling isAmbassador(), so the check reads
     * this record; a null uid is stored as an empty string. For an ambassador, the balance and
     * today's sum are then requested, and each answers through its own show or error callback.
     */
    override fun showAmbassador(ambassador: AmbassadorBean) {
        AmbassadorManager.role = ambassador.role
        AmbassadorManager.uid = ambassador.uid ?: ""
        val isAmbassador = AmbassadorManager.isAmbassador()
        findViewById<TextView>(R.id.ambassador_state_text).text = if (isAmbassador) "推广大使" else "成为推广大使，分享课程赚佣金"
        findViewById<View>(R.id.register_button).visibility = if (isAmbassador) View.GONE else View.VISIBLE
        findViewById<View>(R.id.commission_layout).visibility = if (isAmbassador) View.VISIBLE else View.GONE
        if (isAmbassador) {
            accountPresenter.loadAccountInfo(UserSession.getInstance().passport)
            accountPresenter.loadTradeSum(UserSession.getInstance().passport)
        }
    }

    /**
     * Keeps the balance for the withdraw button as well as showing it formatted.
     */
    override fun showAccountInfo(accountInfo: AccountInfo) {
        balance = accountInfo.balance
        findViewById<TextView>(R.id.commission_balance_text).text = PriceFormatter.format(balance)
    }

    override fun showAccountInfoError(throwable: Throwable) {
        Logger.e(this, "showAccountInfoError", throwable)
    }

    /**
     * Only amount is shown; the trade count in TradeSum is not used.
     */
    override fun showTradeSum(tradeSum: TradeSum) {
        findViewById<TextView>(R.id.today_commission_text).text = "今日佣金 " + PriceFormatter.format(tradeSum.amount)
    }

    override fun showTradeSumError(throwable: Throwable) {
        Logger.e(this, "showTradeSumError", throwable)
    }

    /**
     * This two-argument showSaleCode and showSaleCodeError come from DistributionAccountContract
     * and do nothing here. Registration results use the nullable overload below.
     */
    override fun showSaleCode(saleCode: CrmSaleCodeBean, force: Boolean) {
    }

    override fun showSaleCodeError(throwable: Throwable) {
    }

    /**
     * Registration reply: the code may be null and is not read. Reloading the ambassador record
     * lets showAmbassador switch the screen to the ambassador layout.
     */
    override fun showSaleCode(saleCode: CrmSaleCodeBean?) {
        ToastUtils2.show(this, "已成为推广大使")
        accountPresenter.loadPromoteAmbassador(UserSession.getInstance().token)
    }

    /**
     * After a withdrawal request, reloading the account info refreshes both the shown balance and
     * the stored one.
     */
    override fun showCommissionResult(commissionApply: CommissionApply) {
        ToastUtils2.show(this, "提现申请已提交")
        accountPresenter.loadAccountInfo(UserSession.getInstance().passport)
    }

    override fun onRealApplyStatusLoaded(realApplyStatusInfo: RealApplyStatusInfo) {
        realApplyStatus = realApplyStatusInfo
    }

    /**
     * A failed status query leaves realApplyStatus as it was: null on the first load, otherwise
     * the last status loaded.
     */
    override fun onRealApplyStatusFailed(throwable: Throwable) {
    }

    /**
     * onError is declared by three of the contracts this activity implements (account,
     * registration and withdrawal), so this one body handles failures from all of them by toasting
     * the throwable's message.
     */
    override fun onError(throwable: Throwable) {
        ToastUtils2.show(this, throwable.message)
    }
}
