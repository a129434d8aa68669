/*
 * Builds the bottom purchase bar of the goods detail page in one call to renderPrice. That call
 * inflates the bar into the parent and chooses one of three pricing layouts: a SKU price, a free
 * label, or an original/activity/member price set. It then picks the visibility, text and
 * background of the primary and secondary buttons from the SKU, bought, sold-out, zero-price and
 * training-camp flags. Finally it wires the clicks to GoodsBottomBarListener, throttles clicks on
 * the discount entry, and fills in the discount text from UserSession. The listener may be null,
 * and every callback checks it first.
 */
package com.zaltenex.newclass.mall.goodsdetail.bottom;

import session.UserSession;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.functions.Consumer;

import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.jakewharton.rxbinding3.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.GoodsBottomBarBinding;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import res.R;

public class GoodsBottomBarRenderer implements GoodsBottomBar {

    /**
     * A static helper, so the click lambdas capture only the listener. The view is passed to the
     * analytics tracker even when the listener is null.
     */
    @SensorsDataInstrumented
    private static void onPrimaryButtonClick(GoodsBottomBarListener listener, View view) {
        if (listener != null) {
            listener.onPrimaryClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onSecondaryButtonClick(GoodsBottomBarListener listener, View view) {
        if (listener != null) {
            listener.onSecondaryClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void renderPrice(Context context
            , GoodsGroupDetailBean goodsDetail
            , ViewGroup parent
            , boolean hasValidGoodsSku
            , GoodsBottomBarListener listener) {

        // attachToParent is true, so each call adds another bar to the parent. Nothing here
        // removes a bar added earlier.
        final GoodsBottomBarBinding binding = GoodsBottomBarBinding.inflate(
                LayoutInflater.from(context), parent, true);

        // 原价显示中间横线
        binding.originPriceText.setPaintFlags(binding.originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Starts visible. The activity-price path below hides it and puts the activity price text
        // in its place.
        binding.remarkText.setVisibility(View.VISIBLE);
        binding.remarkText.setText(goodsDetail.getRemark());

        // The SKU path shows the original price crossed out and the lowest sale price. It does not
        // touch activityPriceText, so that view keeps its inflated state.
        if (hasValidGoodsSku) {
            binding.originPriceText.setVisibility(View.VISIBLE);
            binding.priceView.setVisibility(View.VISIBLE);
            binding.priceView.setPriceColor(0xFF2A2C34);
            float minSalePrice = goodsDetail.getMinSalePrice();
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            String originPrice = priceFormatter.formatPrice(goodsDetail.getOriginPrice());
            binding.originPriceText.setText("原价¥" + originPrice);
            binding.priceView.setPrice(priceFormatter.formatPrice(minSalePrice));
        } else if (goodsDetail.isFree()) {
            binding.originPriceText.setVisibility(View.GONE);
            binding.activityPriceText.setVisibility(View.GONE);
            binding.priceView.setPriceColor(context.getResources().getColor(R.color.goods_free_price));
            binding.priceView.showFree();
        } else {
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            String minPrice = priceFormatter.formatPrice(goodsDetail.getMinPrice());
            binding.originPriceText.setVisibility(View.VISIBLE);
            // This is exact float equality. For example, min 99.0 and max 99.0 show a single
            // original price, while min 99.0 and max 199.0 add the 起 suffix after the minimum.
            if (goodsDetail.getMinPrice() == goodsDetail.getMaxPrice()) {
                binding.originPriceText.setText("原价¥" + minPrice);
            } else {
                binding.originPriceText.setText("原价¥" + minPrice + "起");
            }
            binding.priceView.setPriceColor(0xFF2A2C34);
            // The activity price appears only when there is a group-buy (pin tuan) or discount
            // activity. Otherwise activityPriceText stays gone.
            if (!goodsDetail.isPinTuanActivity() && !goodsDetail.isDisCountActivity()) {
                binding.activityPriceText.setVisibility(View.GONE);
            } else {
                binding.activityPriceText.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, so the remark keeps its slot while the activity price is
                // shown.
                binding.remarkText.setVisibility(View.INVISIBLE);
                float activityMinPrice;
                float activityMaxPrice;
                // Group-buy takes priority over discount. When both flags are set, the activity
                // min and max prices are used, not the sale prices.
                if (goodsDetail.isPinTuanActivity()) {
                    activityMinPrice = goodsDetail.getActivityMinPrice();
                    activityMaxPrice = goodsDetail.getActivityMaxPrice();
                } else {
                    activityMinPrice = goodsDetail.getMinSalePrice();
                    activityMaxPrice = goodsDetail.getMaxSalePrice();
                }
                // The text is built from up to three spans: the label at 10sp in grey, the
                // formatted minimum price at 18sp in dark grey, and an optional 起 at 10sp. start
                // marks where the price begins, so each span covers only its own part.
                SpannableStringBuilder builder = new SpannableStringBuilder("活动价¥");
                builder.setSpan(new AbsoluteSizeSpan(10, true), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9499A7")), 0, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start = builder.length();
                builder.append(priceFormatter.formatPrice(activityMinPrice));
                builder.setSpan(new AbsoluteSizeSpan(18, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A2C34")), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 起 is added only when the two prices differ, again by exact float comparison. For
                // example, min 49 and max 49 gives no suffix.
                if (activityMinPrice != activityMaxPrice) {
                    builder.append("起");
                    builder.setSpan(new AbsoluteSizeSpan(10, true), builder.length() - 1, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A2C34")), builder.length() - 1,
                            builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.activityPriceText.setText(builder);
            }
            // The lower of the minimum sale price and the minimum member price is compared with
            // the maximum member price. For example, sale 99, member 89 and max member 129 give
            // min 89, which is not equal to 129, so the price shows as the formatted 89 with a
            // 12sp 起.
            float min = Math.min(goodsDetail.getMinSalePrice(), goodsDetail.getMinUserMemberPrice());
            float maxUserMemberPrice = goodsDetail.getMaxUserMemberPrice();
            String minPriceText = priceFormatter.formatPrice(min);
            if (min == maxUserMemberPrice) {
                binding.priceView.setPrice(minPriceText);
            } else {
                String priceFromText = minPriceText + "起";
                SpannableString priceSpan = new SpannableString(priceFromText);
                // The span covers only the last character, the added 起. INCLUSIVE at the end would
                // let text added later pick up the same small size.
                priceSpan.setSpan(new AbsoluteSizeSpan(12, true), priceSpan.length() - 1, priceSpan.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.priceView.setPrice(priceSpan);
            }
        }

        // With a valid SKU, a bought item shows only the bought state on the primary button. An
        // item not yet bought hides the primary button and shows the secondary one.
        if (hasValidGoodsSku) {
            if (goodsDetail.hasBought()) {
                binding.primaryButton.setVisibility(View.VISIBLE);
                binding.primaryButton.setText(context.getString(R.string.goods_bought));
                binding.primaryButton.setBackgroundResource(R.drawable.bg_goods_button_normal);
            } else {
                binding.primaryButton.setVisibility(View.GONE);
                binding.secondaryButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a SKU, only the primary button is shown. Its text is chosen in this order:
            // bought, then sold out, then zero original price, then training camp. If none of
            // these match, it keeps its inflated text and background.
            binding.secondaryButton.setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.VISIBLE);
            if (goodsDetail.hasBought()) {
                binding.primaryButton.setText(context.getString(R.string.goods_bought));
                binding.primaryButton.setBackgroundResource(R.drawable.bg_goods_button_normal);
            } else if (goodsDetail.isSellOut()) {
                binding.primaryButton.setText(context.getString(R.string.goods_sold_out));
                binding.primaryButton.setBackgroundResource(R.drawable.bg_goods_button_sold_out);
            } else if (goodsDetail.originPrice == 0.0F) {
                if (goodsDetail.isTrainingCampCourse()) {
                    binding.primaryButton.setText(context.getString(R.string.goods_training_camp_button));
                } else {
                    binding.primaryButton.setText(context.getString(R.string.goods_free_button));
                }
                binding.primaryButton.setBackgroundResource(R.drawable.bg_goods_button_normal);
            } else if (goodsDetail.isTrainingCampCourse()) {
                binding.primaryButton.setText(context.getString(R.string.goods_training_camp_button));
                binding.primaryButton.setBackgroundResource(R.drawable.bg_goods_button_normal);
            }
        }

        // Both buttons are wired whether or not they are visible. The null check on the listener
        // happens at click time, inside the static helpers.
        binding.primaryButton.setOnClickListener(view -> onPrimaryButtonClick(listener, view));
        binding.secondaryButton.setOnClickListener(view -> onSecondaryButtonClick(listener, view));

        // 一秒内只处理第一次点击
        RxView.clicks(binding.discountEntry).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The badge is hidden before the listener is called, so it goes away even when no
                // listener is set.
                binding.discountEntryBadge.setVisibility(View.GONE);
                GoodsBottomBarListener bottomBarListener = listener;
                if (bottomBarListener != null) {
                    bottomBarListener.onDiscountClick(binding.discountEntry);
                }
            }
        });

        // The text gets the 折后 suffix only when it is non-empty. Otherwise discountText keeps
        // whatever the layout gives it.
        String discount = UserSession.getInstance().getDiscountText(context);
        if (!TextUtils.isEmpty(discount)) {
            binding.discountInfo.discountText.setText(discount + "折后");
        }
    }
}
