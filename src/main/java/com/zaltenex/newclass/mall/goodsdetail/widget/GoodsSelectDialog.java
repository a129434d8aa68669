/*
 * Shows a bottom-style list dialog of CouponModel rows, where each row's view type comes from the
 * model's type() and picks both the layout to inflate and the view holder that binds it.
 * Configuration such as the title, button text, background colour, item decoration and goods list
 * is stored in fields and applied to the views in onCreate. The setters that also touch the
 * binding update the views directly once it exists. Builder collects values in Params and copies
 * them onto a new dialog through applyTo. If any row is a GiftListItem, onCreate switches the
 * layout to a special style, and the confirm and close views both dismiss the dialog and report
 * the click to Sensors analytics.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsBottomViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsInfoViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsMemberGiftInfoViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsPackageViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.GoodsTitleViewHolder;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.model.ButtonItem;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.ContextDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.GoodsMemberGiftInfoBinding;
import databinding.GoodsSelectDialogBinding;
import model.GiftItem;
import model.GiftListItem;
import resources.ResourceIds;
import viewtype.GoodsItemTypes;
import viewtype.PackageItemTypes;

import java.util.List;

/**
 * 选择课程弹层
 */
public class GoodsSelectDialog<T extends ButtonItem> extends ContextDialog {

    /**
     * Read only in onCreate, where it is added to the list once, so it must be set before the
     * dialog is first created.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Cached so a title set before onCreate can be applied once the binding exists.
     */
    private String title;
    private GoodsSelectAdapter adapter;
    /**
     * Passed by reference to the adapter in onCreate; replacing this field afterwards does not
     * reach the adapter, which keeps the list it was given.
     */
    private List<CouponModel> goodsList;

    private GoodsSelectDialogBinding binding;
    private String buttonText;
    /**
     * Zero means unset and becomes white in onCreate, so Color.TRANSPARENT, which is also 0, falls
     * back to white at creation time.
     */
    private int backgroundColor;

    /**
     * Each view type doubles as a layout resource id, and every holder it creates is cast to
     * BaseViewHolder2 at bind time and given its CouponModel.
     */
    public class GoodsSelectAdapter extends RecyclerView.Adapter {

        private List<CouponModel> goods;

        public List<CouponModel> getDatas() {
            return goods;
        }

        /**
         * Only stores the reference and does not notify the RecyclerView, which is why onCreate
         * calls it before setAdapter.
         */
        public void setDatas(List<CouponModel> before) {
            goods = before;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder2 vH = (BaseViewHolder2) holder;
            vH.onBindViewHolder(holder.itemView.getContext(), goods.get(position));
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            // Payloads are ignored, so a partial update performs a full rebind of the row.
            onBindViewHolder(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == GoodsItemTypes.GOODS_INFO) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(GoodsItemTypes.GOODS_INFO, null);
                return new GoodsInfoViewHolder(itemView, getContext());
            } else if (viewType == GoodsItemTypes.GOODS_TITLE) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(GoodsItemTypes.GOODS_TITLE, null);
                return new GoodsTitleViewHolder(itemView);
            } else if (viewType == GoodsItemTypes.GOODS_BOTTOM) {
                // Inflated against the parent without attaching, so the root's XML layout params
                // are kept.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(GoodsItemTypes.GOODS_BOTTOM, parent, false);
                return new GoodsBottomViewHolder(itemView);
            } else if (viewType == PackageItemTypes.PACKAGE_GOODS) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(PackageItemTypes.PACKAGE_GOODS, null);
                return new GoodsPackageViewHolder(itemView);
            } else if (viewType == GoodsItemTypes.GOODS_MEMBER_GIFT_INFO) {
                GoodsMemberGiftInfoBinding itemView = GoodsMemberGiftInfoBinding.inflate(LayoutInflater.from(getContext()), parent, false);
                // The member gift holder receives this adapter itself along with the binding.
                return new GoodsMemberGiftInfoViewHolder(this, itemView);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // The value returned by type() must match one of the cases in onCreateViewHolder for
            // the row to get a holder.
            return goods.get(position).type();
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows, so the dialog can be shown before any goods list is
            // set.
            if (goods == null) {
                return 0;
            }
            return goods.size();
        }

        /**
         * True when at least one row is a GiftItem, and false for a null or empty list; this check
         * differs from hasSpecialGoods, which looks for GiftListItem.
         */
        public boolean hasPackageGoods() {
            if (goods != null && goods.size() > 0) {
                for (CouponModel model : goods) {
                    if (model instanceof GiftItem) {
                        return true;
                    }
                }
            }

            return false;
        }
    }



    public GoodsSelectDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only from this point on, so setters called earlier have only stored
        // their values in fields.
        binding = GoodsSelectDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // An empty title leaves the text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(buttonText) && !TextUtils.isEmpty(buttonText)) {
            binding.tvConfirm.setText(buttonText);
        }

        if (backgroundColor != 0) {
            binding.contentLayout.setBackgroundColor(backgroundColor);
        } else {
            binding.contentLayout.setBackgroundColor(Color.WHITE);
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
        if (itemDecoration != null) {
            binding.recyclerView.addItemDecoration(itemDecoration);
        }

        // A new adapter is built on each onCreate and receives whatever goodsList holds at this
        // moment.
        adapter = new GoodsSelectAdapter();
        adapter.setDatas(goodsList);
        binding.recyclerView.setAdapter(adapter);


        binding.tvConfirm.setOnClickListener(v -> {
            onConfirmClick(v);
        });

        binding.closeView.setOnClickListener(v -> {
            onCloseClick(v);
        });

        // This runs after the adapter has its data and overrides the colour, title and sizes set
        // above: the confirm view becomes 44dp tall with no padding, and the list container
        // becomes 600dp tall.
        if (hasSpecialGoods()) {
            //数据塞完之后判断是什么类型
            binding.tvTitle.setVisibility(View.GONE);
            binding.contentLayout.setBackgroundResource(ResourceIds.DrawableResIds.bg_goods_select_special);
            binding.tvConfirm.setBackgroundResource(ResourceIds.DrawableResIds.bg_goods_select_special_button);
            binding.tvConfirm.getLayoutParams().height = DensityUtils.dp2px(getContext(), 44);
            binding.tvConfirm.setPadding(0, 0, 0, 0);
            binding.tvConfirm.setTextColor(Color.parseColor("#68330A"));
           binding.listContainer.getLayoutParams().height = DensityUtils.dp2px(getContext(), 600);
        }

        Window window = getWindow();
        // Must run after setContentView, and makes the window span the full width while its height
        // follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null title is ignored and the previous one is kept.
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        if (title == null) {
            return;
        }
        this.title = title.toString();
        if (binding != null) {
            binding.tvTitle.setText(this.title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        this.title = getContext().getString(titleId);
        if (binding != null) {
            binding.tvTitle.setText(this.title);
        }
    }

    public void setButtonText(String text) {
        this.buttonText = text;
        if (binding != null) {
            binding.tvConfirm.setText(this.buttonText);
        }
    }

    /**
     * After onCreate the value is applied as is, so passing 0 at that point gives a transparent
     * background rather than white.
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        if (binding != null) {
            binding.contentLayout.setBackgroundColor(this.backgroundColor);
        }
    }


    /**
     * Private, so it is reachable only through Params.applyTo.
     */
    private void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public void setGoodsList(List<CouponModel> couponModelList) {
        this.goodsList = couponModelList;
    }

    /**
     * Both the confirm and close handlers dismiss the dialog first and then record the click.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public GoodsSelectAdapter getAdapter() {
        return adapter;
    }

    /**
     * Decides the special styling in onCreate: true as soon as one item is a GiftListItem, and
     * false for a null or empty list.
     */
    public boolean hasSpecialGoods() {
        if (goodsList != null && goodsList.size() > 0) {

            for (CouponModel model : goodsList) {
                if (model instanceof GiftListItem) {
                    return true;
                }
            }
        }

        return false;
    }

    public static class Builder {
        private final Params params;

        public Builder(Context context) {
            this.params = new Params(context);
        }

        public Builder setTitle(CharSequence title) {
            this.params.title = title;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.params.backgroundColor = color;
            return this;
        }

        /**
         * Takes a raw List, so its elements are not checked as CouponModel when they are assigned.
         */
        public Builder setGoodsList(List couponModelList) {
            this.params.goodsList = couponModelList;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.params.itemDecoration = itemDecoration;
            return this;
        }

        /**
         * Only creates and configures the dialog; the caller still has to show it.
         */
        public GoodsSelectDialog build() {
            GoodsSelectDialog dialog = new GoodsSelectDialog(params.context);
            params.applyTo(dialog);
            return dialog;
        }
    }

    public static class Params {
        public int backgroundColor;
        public CharSequence title;
        public RecyclerView.ItemDecoration itemDecoration;
        public List<CouponModel> goodsList;
        public final Context context;

        public Params(Context context) {
            this.context = context;
        }

        /**
         * The title and goods list are copied only when non-empty, so an empty list leaves the
         * dialog's list null, which shows zero rows. The decoration and colour are always passed,
         * and a colour of 0 turns white in onCreate.
         */
        public void applyTo(GoodsSelectDialog dialog) {
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }

            if (goodsList != null && goodsList.size() > 0) {
                dialog.setGoodsList(goodsList);
            }

            dialog.setItemDecoration(itemDecoration);
            dialog.setBackgroundColor(backgroundColor);
        }
    }
}
