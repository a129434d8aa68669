/*
 * Connects a host activity to FundSupervisionPresenter. updateGoods asks whether the goods are
 * under fund supervision, and the answer sets enabled and triggers refreshFundOversee. A non-empty
 * protocol list with a main entry then creates a ProtocolDetailView, which is handed to the event
 * listener. hasConfirmed is set by the confirmation check or by a successful confirmFundProtocol.
 * The presenter is attached at construction and is released through onDetach, while loading and
 * activity-state calls are forwarded to the host activity.
 */
package com.zaltenex.newclass.protocol.funsupervision

import com.zaltenex.newclass.protocol.funsupervision.FundSupervisionCallback.EventListener
import com.zaltenex.newclass.protocol.funsupervision.data.entity.FundSuperVisionProtocol
import com.lorlanex.android.platform.BaseActivity
import session.UserSession
import l8.FundSupervisionContract
import l8.FundSupervisionPresenter

/**
 * <pre>
 *     desc   : 资金监管协议详情委托实现类
 * </pre>
 */
open class FundSupervisionDelegate(var activity: BaseActivity) :
    FundSupervisionContract.View, FundSupervisionCallback {
    /**
     * Attached to this delegate in init, and its results come back through the View callbacks
     * below.
     */
    val presenter = FundSupervisionPresenter()

    var hasConfirmed = false

    /**
     * Null until a main protocol arrives; while it is null, isProtocolChecked reports true.
     */
    var protocolView: ProtocolDetailView? = null

    var fundId: Long? = null
    var goodsIds: List<Int>? = null

    /**
     * Set by onFundOverseeGoodsResult and cleared by onGetFundProtocolEmpty.
     */
    var enabled = false

    var eventListener: EventListener? = null

    init {
        presenter.onAttach(this)
    }

    @Override
    override fun setOnEventListener(onEventListener: EventListener) {
        this.eventListener = onEventListener
    }

    /**
     * 更新商品信息
     */
    @Override
    override fun updateGoods(goodsIds: List<Int>?, fundId: Long?) {
        this.goodsIds = goodsIds
        this.fundId = fundId
        // The first argument is passed as null; the answer arrives in onFundOverseeGoodsResult.
        presenter.isFundOverseeGoods(null, goodsIds, fundId)
    }

    /**
     * 资金监管已启用
     *
     * @return true 启用，false 未启用
     */
    override fun isFundSupervisionEnabled(): Boolean {
        return enabled
    }

    @Override
    override fun isProtocolChecked(): Boolean {
        return protocolView?.isAgreeChecked() ?: true
    }

    @Override
    override fun isProtocolConfirmed(): Boolean {
        return hasConfirmed
    }

    @Override
    override fun onFundOverseeGoodsResult(enabled: Boolean) {
        this.enabled = enabled
        eventListener?.onFundSupervisionStateChanged(enabled)
        // The listener hears the new state before the overridable refresh runs; the base refresh
        // fetches protocols only when enabled.
        refreshFundOversee()
    }

    @Override
    override fun checkProtocol() {
        protocolView?.setAgreeChecked(true)
    }

    /**
     * 加载资金协议内容
     */
    fun loadFundOversee(fundOverseeId: Long) {
        // The flag is stored either way, but the protocol list is fetched only when the user has
        // not confirmed and supervision is still enabled.
        presenter.checkFundProtocolConfirmed(UserSession.getInstance().getHqToken(), fundOverseeId) { hasConfirmed ->
            this@FundSupervisionDelegate.hasConfirmed = hasConfirmed
            if (!hasConfirmed && enabled) {
                presenter.getFundProtocolList(
                    UserSession.getInstance().getHqToken(),
                    fundOverseeId,
                    goodsIds
                )
            }
        }
    }

    /**
     * 刷新监管状态
     */
    protected open fun refreshFundOversee() {
        if (enabled) {
            presenter.getFundProtocolList(
                UserSession.getInstance().getHqToken(),
                fundId,
                goodsIds
            )
        }
    }

    /**
     * Returns the first entry whose isMain() equals 1, or null if none does; for example, flags
     * [0, 1, 1] yield the second item.
     */
    private fun findMainProtocol(protocolList: List<FundSuperVisionProtocol>): FundSuperVisionProtocol? {
        for (item in protocolList) {
            if (item.isMain() == 1) {
                return item
            }
        }
        return null
    }

    @Override
    override fun onGetFundProtocolSuccess(data: List<FundSuperVisionProtocol>) {
        if (!data.isEmpty()) {
            val mainProtocol: FundSuperVisionProtocol? =
                findMainProtocol(data)
            if (mainProtocol != null) {
                // Each successful load replaces any earlier view; without a listener the view is
                // created but its content is never loaded.
                protocolView = ProtocolDetailView(activity)
                if (eventListener != null) {
                    eventListener!!.onProtocolViewCreated(protocolView!!)
                    val content: String? = mainProtocol.getContent()
                    if (content != null) {
                        protocolView!!.loadHtmlContent(content)
                    }
                }
            }
        } else {
            // An empty list turns supervision off without notifying the listener.
            onGetFundProtocolEmpty()
        }
    }

    @Override
    override fun onGetFundProtocolEmpty() {
        enabled = false
    }

    @Override
    override fun onDetach() {
        presenter.onDetach()
    }

    @Override
    override fun onError(throwable: Throwable) {
        // Errors are only reported to the listener; enabled and hasConfirmed keep their values.
        eventListener?.onFundSupervisionError()
    }

    @Override
    override fun confirmFundProtocol(fundId: Long) {
        val token: String = UserSession.getInstance().getHqToken()
        presenter.confirmFundProtocol(token, fundId)
    }

    @Override
    override fun isActive(): Boolean {
        return activity.isActive()
    }

    @Override
    override fun showLoading() {
        activity.showLoading()
    }

    @Override
    override fun hideLoading() {
        activity.hideLoading()
    }

    @Override
    override fun showLoadingView() {
        activity.showLoadingView()
    }

    @Override
    override fun hideLoadingView() {
        activity.hideLoadingView()
    }

    @Override
    override fun onConfirmFundProtocolSuccess() {
        hasConfirmed = true
    }

    @Override
    override fun onConfirmFundProtocolFailure() {
    }
}
