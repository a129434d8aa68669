/*
 * Shows one item from a points exchange, a coupon, and lets the user redeem it with their credit.
 * onCreate reads integrationId, connects UserCreditPresenter and ExchangePresenter to the
 * anonymous callback objects below, and loadData requests the user's credit and the item detail.
 * The callbacks cache their results in userIntegration and goods. onExchangeClick checks those
 * cached values before asking ExchangePresenter to exchange. On success, exchangeCallback updates
 * the counts locally, posts refresh events, reloads both sources and opens the coupon's detail
 * screen, with thirdCoupon choosing which one.
 */
package com.zaltenex.newclass.integration

import session.UserSession
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.didi.drouter.annotation.Router
import com.velrono.data.server.integration.entity.IntegrationGoods
import com.velrono.data.server.integration.entity.UserIntegration
import com.zaltenex.newclass.coupon.ThirdCouponDetailActivity
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity
import com.zaltenex.newclass.integration.presenter.ExchangePresenter
import com.zaltenex.newclass.integration.presenter.UserCreditPresenter
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.widgets.CommonDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import de.greenrobot.event.EventBus
import databinding.ActivityIntegrationCouponDetailBinding
import events.EventMessage
import events.EventType
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

@Router(path = "/integrationCouponDetailAct")
class IntegrationCouponDetailActivity : ModuleBaseActivity() {
    /**
     * Stays 0 when the intent carries no extra, and is reused for the first load, manual refreshes
     * and the reload after a successful exchange.
     */
    var integrationId: Long = 0
    /**
     * Null until onGoodsDetailLoaded runs, so taps on the exchange button before the detail
     * arrives are only tracked and otherwise ignored.
     */
    var goods: IntegrationGoods? = null

    /**
     * Null until showCredit runs; while null, onExchangeClick skips the insufficient-credit check
     * entirely.
     */
    var userIntegration: UserIntegration? = null
    private var presenter: ExchangePresenter? = null
    private lateinit var integrationPresenter: UserCreditPresenter

    private lateinit var binding: ActivityIntegrationCouponDetailBinding

    /**
     * Set to true only when a loaded coupon reports isThirdCoupon() and never set back to false
     * here, and it decides which detail screen opens after an exchange.
     */
    private var thirdCoupon = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntegrationCouponDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The key must match the one written by start() in the companion object.
        integrationId = intent.getLongExtra("integrationId", 0L)
        bindClickListeners()
        // MVP
        integrationPresenter = UserCreditPresenter()
        integrationPresenter.setView(presenterCallback)
        // Shares the activity's compositeDisposable, and both callbacks are attached before
        // loadData so the first goods result has a receiver.
        presenter = ExchangePresenter(compositeDisposable)
        presenter!!.setCouponCallback(exchangeCallback)
        presenter!!.setGoodsDetailCallback(goodsCallback)
        loadData(true)
    }

    /**
     * The refresh flag reaches only the credit request, while the goods detail is requested every
     * time. The status view keeps showing progress until goodsCallback hides it or an error
     * callback replaces it with the error view.
     */
    private fun loadData(refresh: Boolean) {
        integrationPresenter.loadUserCredit(compositeDisposable, UserSession.getInstance().getToken(), refresh)
        presenter!!.loadGoodsDetail(UserSession.getInstance().getToken(), integrationId)
        binding.statusView.showLoadingProgressBarView()
    }

    private fun bindClickListeners() {
        binding.bottomBar.exchangeButton.setOnClickListener { v -> onExchangeClick(v) }
        binding.statusView.setOnClickListener { v -> onRefreshClick(v) }
    }

    @SensorsDataInstrumented
    private fun onExchangeClick(v: View?) {
        var goods = goods
        if (goods == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (goods.exchangeCount >= goods.limit) {
            ToastUtils2.showFail(this@IntegrationCouponDetailActivity, "兑换次数已达上限")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        } else if (goods.totalExchange >= goods.total) {
            ToastUtils2.showFail(this@IntegrationCouponDetailActivity, "兑换人数已满")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val userIntegration = userIntegration
        // Compares raw credit values, so a user with 100 credit cannot redeem an item costing 120,
        // but one with exactly 120 can.
        if (userIntegration != null && userIntegration.credit < goods.credit) {
            ToastUtils2.showFail(this@IntegrationCouponDetailActivity, "积分不足")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val dialog = CommonDialog(this@IntegrationCouponDetailActivity)
        dialog.setMessage("是否确认兑换该奖品？")
        dialog.setNegativeButtonText("取消")
        dialog.setPositiveButtonText("确定")
        // The listener reads the activity's goods property at confirm time rather than the local
        // copy, so a reload that replaced goods while the dialog was open uses the newer id.
        dialog.setRightButtonClickListener { dialog2, which ->
            presenter?.exchangeCoupon(
                UserSession.getInstance().getToken(),
                this@IntegrationCouponDetailActivity.goods!!.id
            )
        }
        dialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private fun onRefreshClick(v: View?) {
        // Forces a credit refresh as well as a goods reload, and is reachable through the status
        // view after an error view is shown.
        loadData(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private val presenterCallback =
        object : UserCreditPresenter.UserCreditView {
            override fun showCredit(integration: UserIntegration) {
                // Cached for the credit check in onExchangeClick and for the local deduction after
                // a successful exchange.
                userIntegration = integration
                binding.bottomBar.userCreditText.setText("" + integration.credit)
            }

            override fun showError(failTips: String) {}
            override fun hideLoadingView() {
                this@IntegrationCouponDetailActivity.hideLoadingView()
            }

            // A credit failure turns the whole status view into the error view, even if the goods
            // detail already loaded.
            override fun onError(e: Throwable) {
                binding.statusView.showErrorView()
            }

            override fun showLoadingView() {
                this@IntegrationCouponDetailActivity.showLoadingView()
            }
        }

    private val goodsCallback: ExchangePresenter.GoodsDetailCallback =
        object : ExchangePresenter.GoodsDetailCallback {
            override fun onGoodsDetailStart() {}
            override fun onGoodsDetailFinished() {}
            // The coupon text is built only when type is 2 and coupon is non-null. The counters
            // and price further down are filled for every loaded item.
            override fun onGoodsDetailLoaded(integrationGoods: IntegrationGoods) {
                binding.statusView.hide()
                goods = integrationGoods
                if (integrationGoods.type == 2) {
                    if (integrationGoods.coupon != null) {
                        val builder = SpannableStringBuilder()
                        if (integrationGoods.coupon.type == 0) {
                            binding.couponTypeLabel.setText("折扣")
                            // Locale.ROOT keeps the decimal separator a dot, so the BigDecimal
                            // constructor can parse the formatted text. For example, a value of
                            // 0.85 becomes 8.5 and shows "8.5", while 0.8 becomes "8.0" and
                            // stripTrailingZeros shows "8".
                            val formatter: NumberFormat = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ROOT))
                            val value = BigDecimal(formatter.format(integrationGoods.coupon.couponRuleCondition.value * 10.0))
                            val valueStr = value.stripTrailingZeros().toPlainString()
                            val discountValue = SpannableString(valueStr)
                            // Only the number is enlarged to 23dp; the suffix appended next keeps
                            // the default size.
                            discountValue.setSpan(
                                AbsoluteSizeSpan(23, true),
                                0,
                                discountValue.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.append(discountValue)
                            builder.append("折")
                        } else {
                            binding.couponTypeLabel.setText("满减")
                            builder.append("￥")
                            // toInt() truncates, so a value of 20.5 shows as "20" after the
                            // currency sign.
                            val diff =
                                SpannableString(integrationGoods.coupon.couponRuleCondition.value.toInt().toString())
                            diff.setSpan(
                                AbsoluteSizeSpan(23, true),
                                0,
                                diff.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.append(diff)
                        }
                        // The colour span covers only what has been appended so far, the value
                        // part. The condition text added afterwards, such as the threshold in a
                        // result like "￥20 满100可用", keeps the default colour.
                        builder.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    applicationContext,
                                    common.R.color.coupon_value_color
                                )
                            ),
                            0,
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.append(" 满").append(integrationGoods.coupon.couponRuleCondition.cond_value1)
                            .append("可用")
                        binding.couponValueText.setText(builder)
                        binding.goodsNameText.setText(integrationGoods.name)
                        binding.goodsDescriptionText.setText(integrationGoods.description)
                        // Only third-party coupons fill exchangeRuleText and restyle the label;
                        // for other coupons those views keep whatever the layout or an earlier
                        // load left there.
                        if (integrationGoods.coupon.isThirdCoupon()) {
                            thirdCoupon = true
                            if (!TextUtils.isEmpty(integrationGoods.exchangeRule)) {
                                // FROM_HTML_MODE_COMPACT needs API 24, and older devices fall back
                                // to the single-argument fromHtml.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.exchangeRuleText.setText(Html.fromHtml(integrationGoods.exchangeRule, Html.FROM_HTML_MODE_COMPACT))
                                } else {
                                    binding.exchangeRuleText.setText(Html.fromHtml(integrationGoods.exchangeRule))
                                }
                            } else {
                                binding.exchangeRuleText.setText("")
                            }
                            binding.couponTypeLabel.setBackgroundResource(R.drawable.coupon_label_background)
                            binding.couponTypeLabel.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    R.color.coupon_label_text_color
                                )
                            )
                        }
                    }
                }
                // The remaining count is limit minus exchangeCount, so limit 5 with 2 used shows
                // 3.
                binding.exchangeCountText.setText("可兑换次数：" + (integrationGoods.limit - integrationGoods.exchangeCount) + "次")
                binding.limitPeopleText.setText("限兑人数：" + integrationGoods.total)
                binding.exchangedPeopleText.setText("已兑人数：" + integrationGoods.totalExchange)
                binding.bottomBar.goodsCreditText.setText(integrationGoods.credit.toString())
                // Only the background changes; the button stays clickable and onExchangeClick
                // repeats the same two checks.
                if (goods!!.totalExchange >= goods!!.total
                        || goods!!.exchangeCount >= goods!!.limit
                ) {
                    binding.bottomBar.exchangeButton.setBackgroundResource(R.drawable.exchange_disabled_background)
                }
            }

            // Both failure paths show the error view, and tapping it calls onRefreshClick to
            // reload.
            override fun onGoodsDetailFailed(failTips: String) {
                binding.statusView.showErrorView()
            }

            override fun onError(e: Throwable) {
                binding.statusView.showErrorView()
            }
        }

    private val exchangeCallback: ExchangePresenter.CouponExchangeCallback =
        object : ExchangePresenter.CouponExchangeCallback {
            override fun onExchangeStart() {
                // The loading dialog is shown here and dismissed in onExchangeFinished.
                LoadingUtils.show(this@IntegrationCouponDetailActivity)
            }

            override fun onExchangeFinished() {
                LoadingUtils.dismiss()
            }

            override fun onExchangeSucceeded(couponId: Long) {
                ToastUtils2.showSuccess(this@IntegrationCouponDetailActivity, "兑换成功")
                // The counters and credit are adjusted locally so the screen reflects the exchange
                // at once. For example, credit 500 minus an item cost of 120 shows 380 before the
                // reloads below return.
                goods!!.totalExchange = goods!!.totalExchange + 1
                goods!!.exchangeCount = goods!!.exchangeCount + 1
                userIntegration?.let { it.credit = it.credit - goods!!.credit }
                binding.exchangeCountText.setText("可兑换次数：" + (goods!!.limit - goods!!.exchangeCount) + "次")
                binding.exchangedPeopleText.setText("已兑人数：" + goods!!.totalExchange)
                userIntegration?.let { binding.bottomBar.userCreditText.setText("" + it.credit) }
                // These two events let other screens subscribed on the default EventBus refresh
                // the user's credit and the goods list.
                val eventMessage = EventMessage(EventType.ON_REFRESH_USER_CREDIT)
                EventBus.getDefault().post(eventMessage)
                val goodsEventMessage = EventMessage(EventType.ON_REFRESH_INTEGRATION_GOODS)
                EventBus.getDefault().post(goodsEventMessage)
                // Reloads with refresh false. The goods reload runs onGoodsDetailLoaded again,
                // which replaces goods and its locally incremented counts with the returned
                // values.
                integrationPresenter.loadUserCredit(compositeDisposable, UserSession.getInstance().getToken(), false)
                presenter!!.loadGoodsDetail(UserSession.getInstance().getToken(), integrationId)
                // thirdCoupon was set by the last loaded detail, and couponId from the exchange
                // result is passed to whichever detail screen opens.
                if (thirdCoupon) {
                    ThirdCouponDetailActivity.start(
                        this@IntegrationCouponDetailActivity,
                        couponId
                    )
                } else {
                    CouponDetailActivity.startByCouponInstId(
                        this@IntegrationCouponDetailActivity,
                        couponId
                    )
                }
            }

            override fun onExchangeFailed(failTips: String) {
                ToastUtils2.showFail(this@IntegrationCouponDetailActivity, failTips)
            }

            override fun onError(e: Throwable) {
                ToastUtils2.showFail(this@IntegrationCouponDetailActivity, "兑换失败，请重试")
            }
        }

    companion object {
        @JvmStatic
        fun start(context: Context, integrationId: Long) {
            val intent = Intent(context, IntegrationCouponDetailActivity::class.java)
            intent.putExtra("integrationId", integrationId)
            context.startActivity(intent)
        }
    }
}
