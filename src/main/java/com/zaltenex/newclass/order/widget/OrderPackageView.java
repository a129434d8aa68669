/*
 * One goods row of an order package. bindGoods fills the name (led by a rounded tag span), price,
 * struck-through original price, pairs title, study-card tag and checkbox from a GoodsBean, and
 * keeps the bean as the checkbox tag. Checkbox changes go to checkListener; for sign-proxy-service
 * goods they also show or hide the proxy sign view, the proxy icon and both prices. Prices
 * reported by the proxy sign view replace the shown price. The views that initViews finds must be
 * in place before bindListeners or bindGoods run, since both dereference them.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.lorlanex.android.platform.widgets.RoundedBackgroundSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderPackageView extends BaseProxySignHandleView {

    TextView pairsTitleView;
    TextView nameView;
    TextView tagView;
    TextView priceView;
    TextView originalPriceView;
    TextView studyCardTagView;
    ImageView iconView;
    ImageView proxyIconView;
    CheckBox checkBox;
    /**
     * Set by bindGoods; when true, unchecking proxy-service goods leaves the proxy icon as it was.
     */
    private boolean isFirst;
    private int position;

    public OrderPackageView(Context context) {
        this(context, null);
    }

    public OrderPackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindListeners() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a checkListener, visibility is not updated either; only the tracking
                // call below runs.
                if (null != checkListener) {
                    Object obj = buttonView.getTag();
                    // The tag is set by bindGoods, so before the first bind nothing beyond
                    // tracking happens.
                    if (obj instanceof CartGroupInfo.CartInfoBean.CartListBean.GoodsBean) {
                        CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean = (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean) obj;
                        boolean isSignSystemGoods = goodsBean.isSignProxyServiceGoods();
                        // The listener is told first, then visibility is adjusted for
                        // proxy-service goods only.
                        checkListener.onCheckChanged(OrderPackageView.this, goodsBean, isChecked);

                        if (isSignSystemGoods) {
                            if (isChecked) {
                                // Checking while the proxy sign view is in edit mode submits its
                                // pending message before the row is revealed.
                                if (proxySignView.isEditing()) {
                                    proxySignView.submitProxySignMessage();
                                }
                                proxyIconView.setVisibility(View.VISIBLE);
                                proxySignView.setVisibility(View.VISIBLE);
                                priceView.setVisibility(View.VISIBLE);
                                originalPriceView.setVisibility(View.VISIBLE);
                            } else {
                                proxySignView.setVisibility(View.GONE);
                                // The first row keeps its proxy icon; later rows hide it but keep
                                // its space.
                                if (goodsBean.isSignProxyServiceGoods() && !isFirst) {
                                    proxyIconView.setVisibility(View.INVISIBLE);
                                }
                                // INVISIBLE rather than GONE keeps the space of the price columns,
                                // so the row layout does not shift.
                                priceView.setVisibility(View.INVISIBLE);
                                originalPriceView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // Runs on every state change, including ones made by setChecked in bindGoods,
                // restoreCheckedState and setOnDelCartDetailFailure.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        proxySignView.setOnPriceChangeListener(new ProxySignView.PriceChangeListener() {
            @Override
            public void onPriceChanged(int goodsId, int cartId, double proxyServicePrice) {
                // A proxy-service price replaces the shown price, and the struck-through original
                // price is hidden.
                setPackageViewPrice(proxyServicePrice);
                originalPriceView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEditModeChanged(boolean isEditing) {

            }
        });
    }

    @Override
    protected void initViews() {
        pairsTitleView = (TextView) findViewById(AppResources.AppResourceIds.IdRes.tv_pairs_title);
        nameView = (TextView) findViewById(AppResources.AppResourceIds.IdRes.tv_goods_name);
        priceView = (TextView) findViewById(AppResources.AppResourceIds.IdRes.tv_goods_price);
        originalPriceView = (TextView) findViewById(AppResources.AppResourceIds.IdRes.tv_goods_original_price);
        // The flags are ORed so existing paint flags stay and strike-through is added.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        studyCardTagView = (TextView) findViewById(AppResources.AppResourceIds.IdRes.tv_study_card_tag);
        iconView = (ImageView) findViewById(AppResources.AppResourceIds.IdRes.iv_goods_icon);

        tagView = (TextView) findViewById(AppResources.AppResourceIds.IdRes.tv_goods_tag);
        checkBox = (CheckBox) findViewById(AppResources.AppResourceIds.IdRes.cb_goods);
        proxyIconView = (ImageView) findViewById(AppResources.AppResourceIds.IdRes.iv_proxy_icon);
    }

    @Override
    public void restoreCheckedState(boolean isEditing) {
        // isEditing is not read; the box is always checked, which fires the listener when it was
        // unchecked.
        checkBox.setChecked(true);
    }

    @Override
    protected int getLayoutResId() {
        return AppResources.AppResourceIds.LayoutRes.order_item_package_view;
    }

    public void bindGoods(int i, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, boolean isFirst, boolean showProxyIcon) {
        position = i;
        this.isFirst = isFirst;
        if (goodsBean == null) {
            return;
        }
        // The bean is stored even when later steps change nothing, so getGoodsBean reflects the
        // latest bind.
        setGoodsBean(goodsBean);
        // The tag is set before setChecked below, so a listener fired by that call reads this bean
        // and not the previous one.
        checkBox.setTag(goodsBean);
        // Proxy-service goods keep their prices hidden until the row is checked or the proxy sign
        // view reports a price.
        if (!goodsBean.isSignProxyServiceGoods()) {
            priceView.setVisibility(View.VISIBLE);
            originalPriceView.setVisibility(View.VISIBLE);
            setPackageViewPrice(goodsBean.price);
            setGoodsOriginalPrice(goodsBean.oldPrice);
        } else {
            priceView.setVisibility(View.INVISIBLE);
            originalPriceView.setVisibility(View.INVISIBLE);
        }
        // This can be overridden right after: if setChecked below changes state on proxy-service
        // goods, the listener sets the icon again, for example to INVISIBLE on unchecking a
        // non-first row.
        if (showProxyIcon) {
            proxyIconView.setVisibility(VISIBLE);
        } else {
            proxyIconView.setVisibility(INVISIBLE);
        }
        if (goodsBean.isBuy()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // TextUtils.isEmpty treats null as empty, so a missing title removes the view entirely.
        if (!TextUtils.isEmpty(goodsBean.pairsTitle)) {
            pairsTitleView.setText(goodsBean.pairsTitle);
            pairsTitleView.setVisibility(VISIBLE);
        } else {
            pairsTitleView.setVisibility(GONE);
        }

        // A new span is built on each bind, with its sizes converted from dp for this context.
        RoundedBackgroundSpan backgroundSpan = new RoundedBackgroundSpan(getContext(), "搭配", Color.parseColor("#190051FF"), DensityUtils.dip2px(getContext(), 10.0F), getResources().getColor(AppResources.AppResourceIds.ColorRes.order_package_tag_color), DensityUtils.dpToPx(2.0F));
        backgroundSpan.setPadding(DensityUtils.dip2px(getContext(), 5.0F), DensityUtils.dip2px(getContext(), 1.0F), DensityUtils.dip2px(getContext(), 5.0F), DensityUtils.dip2px(getContext(), 1.0F));
        backgroundSpan.setExtraWidth(DensityUtils.dip2px(getContext(), 2.0F));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span covers only this single-space placeholder at [0,1); EXCLUSIVE_EXCLUSIVE keeps
        // the appended name from being drawn inside the tag.
        spannableStringBuilder.append(" ");
        spannableStringBuilder.setSpan(backgroundSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(goodsBean.name);
        nameView.setText(spannableStringBuilder);
        // The tag shows only when isCardBuy is exactly 0; any other value hides it.
        if (goodsBean.isCardBuy == 0) {
            studyCardTagView.setVisibility(View.VISIBLE);
        } else {
            studyCardTagView.setVisibility(View.GONE);
        }
    }

    public boolean isGoodsChecked() {
        return checkBox.isChecked();
    }

    /**
     * Does nothing before initViews has found the view.
     */
    public void setGoodsOriginalPrice(double price) {
        if (originalPriceView == null) {
            return;
        }
        // A positive price only sets the text; visibility comes from bindGoods or the listener. A
        // price of 0 or less hides the view.
        if (price > 0) {
            originalPriceView.setText("¥" + PriceFormatter.INSTANCE.format(price));
        } else {
            originalPriceView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnDelCartDetailFailure(boolean isChecked) {
        // The argument is not read; the box is rechecked, which fires the listener if it was
        // unchecked.
        checkBox.setChecked(true);
    }

    /**
     * Does nothing until the views are found; the shown text comes from
     * NetSpeedFormatter.formatPrice.
     */
    public void setPackageViewPrice(double price) {
        if (priceView == null || checkBox == null) {
            return;
        }

        priceView.setText(NetSpeedFormatter.formatPrice(price));
    }
}
