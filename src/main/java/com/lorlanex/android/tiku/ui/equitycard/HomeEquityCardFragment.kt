/*
 * Fragment for an equity card page that shows a swipe-refresh list built from two models delivered
 * by EquityCardStore listeners, and that starts a goods purchase through OrderGoodsPresenter.
 * onEquityCardInfoChanged only stores the info model. onUserEquityCardChanged stops the refresh
 * spinner, rebuilds the list from both models after a delay, then asks JsDataPresenter for benefit
 * detail data, which comes back through updateJsData. Pull-to-refresh, payment-success events and
 * buy-goods events all call requestEquityCardInfo on the store. Listeners are registered in
 * onViewCreated after the presenters and adapter exist, and removed in onDestroyView.
 */
package com.lorlanex.android.tiku.ui.equitycard

import databinding.EquityCardBinding
import session.UserSession
import events.EventMessage
import events.EventType
import events.AnnounceReadEvent
import events.PayStatusEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.order.JsDataContract
import app.presenter.order.JsDataPresenter
import app.presenter.order.OrderGoodsPresenter
import app.presenter.order.OrderGoodsContract
import com.zaltenex.newclass.order.activity.OrderConfirmActivity
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.equitycard.EquityCardGoodsDetailModel
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel
import com.lorlanex.android.tiku.data.equitycard.PlusBenefits
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.equitycard.adapter.EquityCardAdapter
import com.lorlanex.android.tiku.ui.equitycard.dialog.EquityCardWebDialog
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.yy.android.educommon.log.Logger
import errors.ServerException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import item.BenefitItem
import item.EmptyItem
import item.PlusBenefitsItem
import item.UserCardItem

class HomeEquityCardFragment : BaseFragment(),
    EquityCardStore.UserEquityCardListener,
    EquityCardStore.EquityCardInfoListener,
    OrderGoodsContract.View, JsDataContract.View {

    /**
     * Stays null if activity is null when initViews runs; every use goes through ?. so the list
     * work is then skipped.
     */
    private var adapter: EquityCardAdapter? = null
    private lateinit var mBinding: EquityCardBinding
    private lateinit var presenter: OrderGoodsContract.Presenter<OrderGoodsContract.View>

    /**
     * Latest model from onEquityCardInfoChanged; read by the delayed rebuild and by onClose, where
     * null gives an empty rule string.
     */
    private var equityCardInfo: EquityCardInfoModel? = null
    private lateinit var mGetJsDataPresenter: JsDataContract.Presenter<JsDataContract.View>

    private var userEquityCard : UserEquityCardModel? = null
    /**
     * Set on each goods click so onBuyNowSuccess can pass the clicked goods id to the order
     * screen.
     */
    private var goodsDetail : EquityCardGoodsDetailModel? = null

    @Volatile
    private var isAddingToCart = false

    companion object {
        @JvmStatic
        fun newInstance(): HomeEquityCardFragment {
            return HomeEquityCardFragment()
        }

    }

    /**
     * Fresh presenter instances are created on every onViewCreated and attached with this fragment
     * as their view.
     */
    private fun bindPresenters() {
        presenter = OrderGoodsPresenter()
        presenter.onAttach(this)
        mGetJsDataPresenter = JsDataPresenter()
        mGetJsDataPresenter.onAttach(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = EquityCardBinding.inflate(inflater, container, false)
        return mBinding.root;
    }

    /**
     * Listeners are removed before super because onUserEquityCardChanged reads viewLifecycleOwner,
     * which throws once the view is destroyed.
     */
    override fun onDestroyView() {
        EquityCardStore.getInstance().apply {
            removeUserEquityCardListener(this@HomeEquityCardFragment)
            removeEquityCardInfoListener(this@HomeEquityCardFragment)
        }
        super.onDestroyView()
    }

    /**
     * 监听切换类目事件
     */
    fun onEventMainThread(message: AnnounceReadEvent) {
        // Only a category switch updates the label; other announce events are ignored.
        if (message.type === AnnounceReadEvent.EventType.ON_SWITCH_CATEGORY) {
            mBinding.categoryText.setText(AppPrefs.getInstance().getCategoryName(activity))
        }
    }

    /**
     * Presenters and adapter are set up before the listeners are added, so any store callback
     * finds the lateinit presenters initialised.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPresenters()
        initViews()
        EquityCardStore.getInstance().apply {
            addUserEquityCardListener(this@HomeEquityCardFragment)
            addEquityCardInfoListener(this@HomeEquityCardFragment)
        }
    }

    private fun initViews() {
        mBinding.categoryText.text = AppPrefs.getInstance().getCategoryName(activity)
        adapter = activity?.let {
            EquityCardAdapter(it,
                object : EquityCardAdapter.EquityCardListener {
                    // Loading is hidden again only in onAddToCartFailure or onBuyNowSuccess; a
                    // null model sends an empty id to checkGoods.
                    override fun onGoodsDetailClick(model: EquityCardGoodsDetailModel?) {
                        goodsDetail = model
                        //检查会员商品
                        LoadingUtils.showLoading(activity, false)
                        var hqToken = UserSession.getInstance().hqToken
                        val id = model?.id ?: ""
                        presenter.checkGoods(hqToken, id)
                    }

                    override fun onClose() {
                        activity?.let {
                            val rule = equityCardInfo?.rule ?: ""
                            EquityCardWebDialog(it, rule).show()
                        }
                    }

                    override fun onBenefitClick(item: PlusBenefits, position: Int) {
                        // Index 2 is the BenefitItem, because the rebuild always adds exactly
                        // three rows: UserCardItem at 0, PlusBenefitsItem or EmptyItem at 1, and
                        // BenefitItem at 2.
                        mBinding.recyclerView.scrollToPosition(2)
                        adapter?.refreshCurrentItem(position);
                    }
                });
        }
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.apply {
            refreshLayout.setColorSchemeResources(R.color.cl_eb352f)
            // A refresh only requests card info; the spinner is turned off in
            // onUserEquityCardChanged, not here.
            refreshLayout.setOnRefreshListener {
                val secendCategoryId = AppPrefs.getInstance().getSecondCategoryId(activity)
                //获取会员信息
                EquityCardStore.getInstance().requestEquityCardInfo(secendCategoryId)
            }
        }
    }

    override fun onLoadError(throwable: Throwable) {
    }

    override fun onAddToCartFailure(throwable: Throwable) {
        isAddingToCart = false
        LoadingUtils.hideLoading()
        Logger.e(this, "onAddToCartFailure: ", throwable)
        // A ServerException shows its own message; any other failure shows a generic retry toast.
        if (throwable is ServerException) {
            ToastUtils2.showToast(activity, throwable.message)
        } else {
            ToastUtils2.showToast(activity, "加入购物车失败，请重试")
        }
    }

    override fun onBuyNowSuccess() {
        LoadingUtils.hideLoading()
        isAddingToCart = true
        // Opens order confirmation with the id of the goods last clicked, which is null if the
        // click carried no model.
        OrderConfirmActivity.startOrderConfirmUpgrade(activity, 0, goodsDetail?.id, false, false)
    }

    override fun onUserEquityCardChanged(
        secondCategoryId: String,
        userEquityCardModel: UserEquityCardModel?
    ) {
        mBinding.apply {
            // The spinner stops at once, while the list rebuild below is deferred.
            refreshLayout.isRefreshing = false
        }
        userEquityCard = userEquityCardModel
        val jsRequestList = ArrayList<String>()
        viewLifecycleOwner.lifecycleScope.launch {
            // The rebuild waits one second and then reads equityCardInfo as it stands, so info
            // that arrives within that second still shows. The view's lifecycleScope cancels the
            // pending rebuild if the view is destroyed first.
            delay(1000L)
            adapter?.let {
                // Clearing first means each rebuild replaces the rows instead of appending to the
                // previous three.
                it.clearData()
                //初始化类型列表
                //1.用户的会员等级卡数据
                val userCardItem = UserCardItem()
                userCardItem.userEquityCard = userEquityCard
                userCardItem.plusBenefits = equityCardInfo?.plusBenefitsList
                it.addData(userCardItem)
                //2.开通下级会员
                val configList = equityCardInfo?.plusBenefitsConfigList;
                // A null or empty config list still adds an EmptyItem, so the benefit row stays at
                // index 2 for the scroll in onBenefitClick.
                if (configList != null && !configList.isEmpty()) {
                    val configItem = PlusBenefitsItem()
                    configItem.userEquityCard = userEquityCard
                    configItem.plusBenefits  = equityCardInfo?.plusBenefitsConfigList
                    it.addData(configItem)
                }else{
                    it.addData(EmptyItem())
                }
                //3.会员权益列表
                val benefitItem = BenefitItem()
                benefitItem.userEquityCard = userEquityCard
                benefitItem.plusBenefits = equityCardInfo?.plusBenefitsList
                it.addData(benefitItem)
                //更新适配器列表
                it.notifyDataSetChanged()
                //JS接口请求
                equityCardInfo?.plusBenefitsList?.forEach {
                    if (!it.detail.isNullOrBlank()) {
                        jsRequestList.add(it.detail);
                    }
                }
                // No JS request is made when no benefit has a detail string, so updateJsData is
                // not triggered then.
                if (jsRequestList.isNotEmpty()) {
                    mGetJsDataPresenter.requestJsData(jsRequestList)
                }
            }

            // Runs even when the adapter is null, so the loading view always hides after the
            // delay.
            mBinding.apply { loadingView.hide() }
        }
    }

    /**
     * The map from the JS request is handed to the adapter to fill in the benefit detail rows.
     */
    override fun updateJsData(dataList: HashMap<String, String>) {
        adapter?.updateBenefitDetails(dataList)
    }

    override fun onEquityCardInfoChanged(
        secondCategoryId: String,
        equityCardInfoModel: EquityCardInfoModel?
    ) {
        // Only stored here; it appears on screen at the next rebuild in onUserEquityCardChanged.
        equityCardInfo = equityCardInfoModel;
    }


    /**
     * 支付成功后更新会员信息
     */
    fun onEventMainThread(msg: PayStatusEvent) {
        // Both the generic and the WeChat pay-success types trigger a reload of card info for the
        // current second category.
        if (msg.type === PayStatusEvent.EventType.PAY_SUCCESS || msg.type === PayStatusEvent.EventType.WX_PAY_SUCCESS) {
            Logger.info(this, "支付成功更新状态 : $msg")
            //获取会员信息
            EquityCardStore.getInstance()
                .requestEquityCardInfo(AppPrefs.getInstance().getSecondCategoryId(activity))
        }
    }

    fun onEventMainThread(message: EventMessage) {
        // A successful goods purchase reloads card info the same way as a payment success.
        if (message.type == EventType.ON_BUY_GOODS) {
            Logger.info(this, "购买商品成功 : $message")
            //拉取会员信息
            EquityCardStore.getInstance()
                .requestEquityCardInfo(AppPrefs.getInstance().getSecondCategoryId(activity))
        }
    }

}
