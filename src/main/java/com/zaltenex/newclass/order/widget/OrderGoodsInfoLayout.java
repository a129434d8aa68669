/*
 * Shows one goods entry of an order confirmation: name, tags, price, quantity, gift names and a
 * delivery time tip. initViews hides every optional part, and each setter reveals its part only
 * when given usable data. setInfoModel fills most parts from a GoodsDisplayModel, while
 * updateGiftGoods merges three gift lists before handing them to setGiftList.
 */
package com.zaltenex.newclass.order.widget;

import order.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import model.GoodsDisplayModel;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * desc   : 确认订单商品信息布局
 */
public class OrderGoodsInfoLayout extends FrameLayout {

    TextView nameView;
    TextView giftTitleView;
    TextView giftView;
    TagFlowLayout tagLayout;
    TextView priceView;
    TextView deliverTimeView;
    View deliverTimeLayout;
    TextView quantityView;

    public OrderGoodsInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderGoodsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = 21)
    public OrderGoodsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every looked-up id must exist in order_layout_goods_info, because the results are used at
     * once without null checks.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_layout_goods_info, this);
        nameView = findViewById(R.id.tv_goods_name);
        giftTitleView = findViewById(R.id.tv_goods_gift_title);
        giftTitleView.setVisibility(View.GONE);
        giftView = findViewById(R.id.tv_goods_gift);
        giftView.setVisibility(View.GONE);
        tagLayout = findViewById(R.id.flow_goods_tags);
        tagLayout.setVisibility(GONE);
        tagLayout.setMaxSelectCount(0);
        priceView = findViewById(R.id.tv_goods_price);
        priceView.setVisibility(View.GONE);
        deliverTimeLayout = findViewById(R.id.layout_deliver_time);
        deliverTimeView = findViewById(R.id.tv_deliver_time);
        deliverTimeLayout.setVisibility(View.GONE);
        quantityView = findViewById(R.id.tv_goods_quantity);
        quantityView.setVisibility(GONE);
    }

    public void hideDeliverTimeTips() {
        deliverTimeLayout.setVisibility(GONE);
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so both hide the tip.
     */
    public void setDeliverTimeTips(String deliverTimeTips) {
        if (!TextUtils.isEmpty(deliverTimeTips)) {
            deliverTimeLayout.setVisibility(VISIBLE);
            deliverTimeView.setText(deliverTimeTips);
        } else {
            deliverTimeLayout.setVisibility(GONE);
        }
    }

    /**
     * A null or empty list leaves the gift views and text as they were, so they stay hidden only
     * when no earlier call showed them.
     */
    public void setGiftList(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> freeGoodsList) {
        if (freeGoodsList != null && !freeGoodsList.isEmpty()) {
            giftTitleView.setVisibility(View.VISIBLE);
            giftView.setVisibility(View.VISIBLE);

            // Names are joined with a newline between them and none at the end, so A, B, C gives
            // "A\nB\nC".
            StringBuilder giftBuilder = new StringBuilder();
            boolean isFirst = true;
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : freeGoodsList) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    giftBuilder.append("\n");
                }
                giftBuilder.append(goodsBean.name);
            }
            giftView.setText(giftBuilder.toString());
        }
    }

    /** Shows the goods' own gifts with those that the order's activities and the membership add. */
    public void updateGiftGoods(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> giftList,
                                List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> activityGiftList,
                                List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> memberGiftList) {
        // Lists are merged in the order gift, activity, member, skipping null ones and keeping
        // duplicates. For example, [A], null, [B, C] becomes [A, B, C] and displays as three
        // lines. If all three are null or empty, setGiftList receives an empty list and changes
        // nothing.
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> all = new java.util.ArrayList<>();
        for (List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> list : java.util.Arrays.asList(giftList, activityGiftList, memberGiftList)) {
            if (list != null) {
                all.addAll(list);
            }
        }
        setGiftList(all);
    }

    public void setGoodsName(String name) {
        nameView.setText(name);
    }

    public void setGoodsPrice(double price) {
        // Zero and negative prices hide the view and clear its text, so no formatted zero is
        // shown.
        if (price > 0) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(NetSpeedFormatter.formatPrice(price));
        } else {
            priceView.setVisibility(View.GONE);
            priceView.setText("");
        }
    }

    /**
     * Calls the setters in a fixed order. The delivery time tip is not part of the model and keeps
     * whatever was set before.
     */
    public void setInfoModel(@NonNull GoodsDisplayModel infoModel) {
        setGoodsName(infoModel.getGoodsName());
        setTags(infoModel.getTags());
        // 商品类型为 2 时显示数量
        if (infoModel.getGoodsType() == 2) {
            quantityView.setVisibility(VISIBLE);
            // The count is appended unchanged after the prefix, so a count of 3 gives "数量 x 3".
            quantityView.setText("数量 x " + infoModel.getCount());
        } else {
            quantityView.setVisibility(GONE);
        }
        setGoodsPrice(infoModel.getPrice());
        setGiftList(infoModel.getGiftList());
    }

    /**
     * A fresh adapter is built on each call. A null or empty list leaves any earlier tags and
     * their visibility unchanged.
     */
    public void setTags(List<String> tags) {
        if (tags != null && !tags.isEmpty()) {
            tagLayout.setVisibility(VISIBLE);
            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with a null parent means the root's layout_ attributes in
                    // order_item_goods_tag are not applied to the returned view.
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.order_item_goods_tag, null);
                    tv.setText(s);
                    return tv;
                }

                @Override
                public boolean isEnable(int position) {
                    return false;
                }
            });
        }
    }
}
