package com.zaltenex.newclass.order.confirm.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.order.widget.BaseProxySignHandleView;
import com.zaltenex.newclass.order.widget.OrderAloneProxySignView;
import com.zaltenex.newclass.order.widget.OrderPackageView;
import com.zaltenex.newclass.order.widget.ProxySignView;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;

import proxysign.ProxySignManager;

/**
 * The order page's list of pair goods and proxy exam-registration services, all in one section: a
 * pair of a goods (view type 3) with its check box, a service bought alone (type 1); a service
 * shows its registration form. A failed cart change puts the row's check back; the row is named by
 * its goods id.
 */
public class OrderConfirmAdapter extends RecyclerView.Adapter<OrderConfirmAdapter.RowHolder> {

    private final BaseProxySignHandleView.PackageGoodsCheckListener checkListener;
    private final ProxySignView.SaveProxySignListener saveListener;
    private ProxySignManager.Pairs mPairs = new ProxySignManager.Pairs();

    public OrderConfirmAdapter(BaseProxySignHandleView.PackageGoodsCheckListener checkListener,
                               ProxySignView.SaveProxySignListener saveListener) {
        this.checkListener = checkListener;
        this.saveListener = saveListener;
    }

    public void setMPairs(ProxySignManager.Pairs pairs) {
        mPairs = pairs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPairs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mPairs.get(position).parentGoodsId != 0 ? 3 : 1;
    }

    public boolean hasTopMarginForFooter() {
        return false;
    }

    public int getSectionForPosition(int position) {
        return 0;
    }

    public int getPositionForSection(int section) {
        return 0;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseProxySignHandleView view = viewType == 3 ? new OrderPackageView(parent.getContext())
                : new OrderAloneProxySignView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        GoodsBean goods = mPairs.get(position);
        // the listener is set after binding, which sets the check box without asking the cart
        holder.view.setOnPackageGoodsCheckListener(null);
        if (holder.view instanceof OrderPackageView) {
            ((OrderPackageView) holder.view).bindGoods(position, goods, position == 0, goods.isSignProxyServiceGoods());
        } else {
            holder.view.setGoodsBean(goods);
            ((OrderAloneProxySignView) holder.view).bindGoodsItem(position, goods, true);
        }
        holder.view.setOnPackageGoodsCheckListener(checkListener);
        if (goods.isSignProxyServiceGoods()) {
            holder.view.showProxySignList(goods, mPairs.cartDetails);
            holder.view.bindApplyData(mPairs.applyData.get(goods.id), saveListener);
        }
    }

    public void onAddApplyFailed(int position) {
        setBuy(position, false);
    }

    public void onAddPairFailed(int position, boolean isCheck) {
        setBuy(position, !isCheck);
    }

    public void onDeleteFailed(int position, boolean isCheck, boolean isSubmit) {
        setBuy(position, !isCheck);
    }

    /** position: the row's goods id, as the presenter names it. */
    private void setBuy(int position, boolean buy) {
        for (int i = 0; i < mPairs.size(); i++) {
            if (mPairs.get(i).id == position) {
                mPairs.get(i).setIsBuy(buy);
                notifyItemChanged(i);
            }
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final BaseProxySignHandleView view;

        RowHolder(BaseProxySignHandleView view) {
            super(view);
            this.view = view;
        }
    }
}
