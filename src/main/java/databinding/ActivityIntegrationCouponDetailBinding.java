/*
 * Holds the credit coupon detail screen's views: a status view, the coupon and goods texts, the
 * exchange counts and a nested BottomBar. The constructor looks up the top-level texts from the
 * LinearLayout root, then builds BottomBar from the bottom_bar container so its three lookups
 * search only inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** The views of activity_integration_coupon_detail: a coupon that credits buy, and the bar to exchange it. */
public final class ActivityIntegrationCouponDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LoadingDataStatusView statusView;
    public final TextView couponTypeLabel;
    public final TextView couponValueText;
    public final TextView goodsNameText;
    public final TextView goodsDescriptionText;
    public final TextView exchangeRuleText;
    public final TextView exchangeCountText;
    public final TextView limitPeopleText;
    public final TextView exchangedPeopleText;
    /**
     * Groups the bottom bar's views, so callers read them as bottomBar.userCreditText and so on.
     */
    public final BottomBar bottomBar;

    /** The bottom bar: the user's credits, the goods' price and the exchange button. */
    public static final class BottomBar {
        public final TextView userCreditText;
        public final TextView goodsCreditText;
        public final TextView exchangeButton;

        /**
         * Package-private, so only classes in this package create it; a missing child id leaves
         * that field null.
         */
        BottomBar(View root) {
            userCreditText = root.findViewById(R.id.user_credit_text);
            goodsCreditText = root.findViewById(R.id.goods_credit_text);
            exchangeButton = root.findViewById(R.id.exchange_button);
        }
    }

    /**
     * A missing id leaves its field null, and a view whose type differs from the field's throws
     * ClassCastException.
     */
    private ActivityIntegrationCouponDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusView = rootView.findViewById(R.id.status_view);
        couponTypeLabel = rootView.findViewById(R.id.coupon_type_label);
        couponValueText = rootView.findViewById(R.id.coupon_value_text);
        goodsNameText = rootView.findViewById(R.id.goods_name_text);
        goodsDescriptionText = rootView.findViewById(R.id.goods_description_text);
        exchangeRuleText = rootView.findViewById(R.id.exchange_rule_text);
        exchangeCountText = rootView.findViewById(R.id.exchange_count_text);
        limitPeopleText = rootView.findViewById(R.id.limit_people_text);
        exchangedPeopleText = rootView.findViewById(R.id.exchanged_people_text);
        // bottom_bar must be present under the root, because BottomBar calls findViewById on the
        // view it is given.
        bottomBar = new BottomBar(rootView.findViewById(R.id.bottom_bar));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityIntegrationCouponDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the layout's root must be a LinearLayout
        // for the cast to succeed.
        return new ActivityIntegrationCouponDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_integration_coupon_detail, null, false));
    }
}
