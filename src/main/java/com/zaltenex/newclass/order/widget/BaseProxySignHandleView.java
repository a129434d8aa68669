/*
 * Base item view that inflates a subclass layout containing a ProxySignView and links one
 * GoodsBean to it. The constructor inflates the layout, looks up proxy_sign_view, then calls the
 * subclass hooks initViews and bindListeners in that order. As a ProxySignCallback it turns
 * selection into the goods' isBuy flag and add-to-cart results into a ProxySignView flag.
 * bindApplyData wraps an outer save listener so that submission state and callback come from this
 * view.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;
import com.zaltenex.newclass.pay.data.entity.ParamContainerBean;

import java.util.List;

import ordermodule.ProxySignCallback;
import order.R;

public abstract class BaseProxySignHandleView extends ConstraintLayout implements ProxySignCallback {

    /**
     * Found by id in the subclass layout. setGoodsBean checks it for null, while the other methods
     * here use it directly and need the layout to contain proxy_sign_view.
     */
    public ProxySignView proxySignView;
    protected GoodsBean goodsBean;
    /**
     * Set by setOnPackageGoodsCheckListener, which BasePackageLayout calls for each item it adds.
     */
    PackageGoodsCheckListener checkListener;

    public interface PackageGoodsCheckListener {
        void onCheckChanged(@Nullable ProxySignCallback proxySignView, GoodsBean goodsBean, boolean isChecked);
    }

    public BaseProxySignHandleView(Context context) {
        this(context, null);
    }

    public BaseProxySignHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProxySignHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the layout, so the findViewById calls that follow
        // can find its ids.
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        proxySignView = findViewById(R.id.proxy_sign_view);
        // initViews and bindListeners run inside the super constructor, before subclass field
        // initializers. A subclass field with an explicit initializer would be reset after these
        // hooks assign it.
        initViews();
        bindListeners();
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void bindListeners();

    @Override
    public void onCartUpdated() {
    }

    /**
     * Clearing isBuy here and setting it in onGoodsSelected feeds the non-cart check in
     * BasePackageLayout.addGoodsViews, which shows the proxy-sign list only for bought goods;
     * isModify is ignored.
     */
    @Override
    public void onGoodsUnselected(boolean isModify) {
        if (goodsBean != null) {
            goodsBean.setIsBuy(false);
        }
    }

    @Override
    public void onGoodsSelected() {
        if (goodsBean != null) {
            goodsBean.setIsBuy(true);
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess) {

    }

    @Override
    public void setOnDelCartDetailFailure(boolean flag) {

    }

    /**
     * Both add-to-cart outcomes are passed on to the ProxySignView as a boolean.
     */
    @Override
    public void onAddApplyToCartFailure() {
        proxySignView.setAddApplyToCartSuccessFul(false);
    }

    @Override
    public void onAddApplyToCartSuccess() {
        proxySignView.setAddApplyToCartSuccessFul(true);
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public ProxySignView getProxySignView() {
        return proxySignView;
    }

    /**
     * Stores the reference rather than a copy, so later writes such as isBuy or price land on the
     * caller's GoodsBean.
     */
    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        if (proxySignView != null) {
            this.proxySignView.setGoodsIdAndCartId(goodsBean);
        }
    }

    public void setOnPackageGoodsCheckListener(PackageGoodsCheckListener listener) {
        checkListener = listener;
    }

    /**
     * Shows the list for the first entry whose cartId and goods id both match goodsBean. Entries
     * with no goods, no param container or no params are skipped. With no match, the
     * ProxySignView's visibility is left unchanged. Example: goods with cartId 5 and id 9 matches
     * only a detail with cartId 5 whose goods id is 9.
     */
    public void showProxySignList(GoodsBean goodsBean, List<CartDetailBean> proxySignGoodsList) {
        if (goodsBean != null && proxySignGoodsList != null && proxySignGoodsList.size() > 0) {
            int goodsCartId = goodsBean.cartId;
            int id = goodsBean.id;
            for (CartDetailBean cartDetailBean : proxySignGoodsList) {
                if (cartDetailBean == null || cartDetailBean.goods == null) {
                    continue;
                }
                ParamContainerBean paramContainer = cartDetailBean.paramContainer;
                if (paramContainer == null || paramContainer.getParams() == null) {
                    continue;
                }
                GoodsBean pro = cartDetailBean.goods;
                if (goodsCartId == cartDetailBean.cartId && id == pro.id) {
                    proxySignView.setVisibility(VISIBLE);
                    proxySignView.setDefaultProxySignList(cartDetailBean.paramContainer.getParams());
                    return;
                }
            }
        }
    }

    /**
     * A null list leaves existing apply data in place, and a null listener leaves any earlier save
     * listener in place.
     */
    public void bindApplyData(List<ApplyDataBean> applyDataBean, ProxySignView.SaveProxySignListener saveProxySignListener) {
        if (applyDataBean != null) {
            proxySignView.setApplyData(applyDataBean);
        }
        if (saveProxySignListener != null) {
            // onSave and onClear are relayed to the outer listener. goodsBean is read when the
            // save happens, so the submit flag reflects its value then, not at binding time.
            proxySignView.setOnSaveProxySignMessageListener(new ProxySignView.SaveProxySignListener() {
                @Override
                public void onSave(GoodsBean cartDetailGoods, String username, String telephone, String email, String price, String province,
                        int areaId, String city, int subAreaId, String examDate, int applyId, boolean isSubmit, ProxySignCallback callback) {
                    if (saveProxySignListener!=null){
                        // 提交状态取自当前商品，回调对象为当前视图
                        saveProxySignListener.onSave(cartDetailGoods, username, telephone, email, price, province
                                ,areaId, city, subAreaId, examDate, applyId
                                ,goodsBean!=null?goodsBean.isProxySignMessageSubmit:false,BaseProxySignHandleView.this);
                    }
                }

                @Override
                public void onClear(GoodsBean cartDetailGoods) {
                    if (saveProxySignListener!=null){
                        saveProxySignListener.onClear(cartDetailGoods);
                    }
                }
            });
        }
    }
}
