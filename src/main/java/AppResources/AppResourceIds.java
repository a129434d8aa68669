/*
 * Gives the order, coupon and address screens one place to read their resource ids. Each nested
 * holder only copies an R constant into a field of the same name, grouped by resource kind. The
 * private constructor means callers use only the static fields, such as
 * AppResourceIds.IdRes.title_bar. Because the holders only forward R values, renaming or deleting
 * a resource breaks compilation here first.
 */
package AppResources;

import com.lorlanex.android.tiku.R;

/** The resources that the order, coupon and address screens name, by kind. */
public final class AppResourceIds {

    /**
     * No instances are ever made; everything the class offers is a static field of a nested
     * holder.
     */
    private AppResourceIds() {
    }

    /**
     * These are the layouts of the address management list and detail, the address row, the coupon
     * list and its row, the exchange-code dialog, the coupon type list, and the order package and
     * pintuan info views.
     */
    public static final class LayoutRes {
        public static final int activity_user_address_man_list = R.layout.activity_user_address_man_list;
        public static final int activity_user_address_detail = R.layout.activity_user_address_detail;
        public static final int item_user_address = R.layout.item_user_address;
        public static final int fragment_user_coupon_list = R.layout.fragment_user_coupon_list;
        public static final int item_user_coupon = R.layout.item_user_coupon;
        public static final int dialog_exchange_code = R.layout.dialog_exchange_code;
        public static final int activity_coupon_type_list = R.layout.activity_coupon_type_list;
        public static final int order_item_package_view = R.layout.order_item_package_view;
        public static final int order_layout_pintuan_info = R.layout.order_layout_pintuan_info;
    }

    /**
     * These are view ids found inside the layouts above. R.id values are shared across all
     * layouts, so one id such as title_bar can be looked up in several of them.
     */
    public static final class IdRes {
        public static final int title_bar = R.id.title_bar;
        public static final int tv_pairs_title = R.id.tv_pairs_title;
        public static final int tv_goods_name = R.id.tv_goods_name;
        public static final int tv_goods_price = R.id.tv_goods_price;
        public static final int tv_goods_original_price = R.id.tv_goods_original_price;
        public static final int tv_study_card_tag = R.id.tv_study_card_tag;
        public static final int iv_goods_icon = R.id.iv_goods_icon;
        public static final int tv_goods_tag = R.id.tv_goods_tag;
        public static final int cb_goods = R.id.cb_goods;
        public static final int iv_proxy_icon = R.id.iv_proxy_icon;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int loading_status_view = R.id.loading_status_view;
        public static final int bottom_button = R.id.bottom_button;
        public static final int name_edit = R.id.name_edit;
        public static final int mobile_edit = R.id.mobile_edit;
        public static final int address_input_layout = R.id.address_input_layout;
        public static final int area_text = R.id.area_text;
        public static final int address_edit = R.id.address_edit;
        public static final int submit_button = R.id.submit_button;
        public static final int name_text = R.id.name_text;
        public static final int mobile_text = R.id.mobile_text;
        public static final int address_text = R.id.address_text;
        public static final int default_check = R.id.default_check;
        public static final int edit_button = R.id.edit_button;
        public static final int delete_button = R.id.delete_button;
        public static final int code_input = R.id.code_input;
        public static final int confirm_button = R.id.confirm_button;
        public static final int close_button = R.id.close_button;
        public static final int coupon_name = R.id.coupon_name;
        public static final int coupon_rule = R.id.coupon_rule;
        public static final int coupon_time = R.id.coupon_time;
        public static final int tab_layout = R.id.tab_layout;
        public static final int view_pager = R.id.view_pager;
        public static final int exchange_button = R.id.exchange_button;
    }

    /**
     * This is a string resource, so read it with getString or pass it to a toast, never to an
     * image API.
     */
    public static final class StringRes {
        public static final int network_not_available = R.string.network_not_available;
    }

    /**
     * This is a style resource. It is given as the theme when a dialog is built, for example the
     * exchange-code dialog layout.
     */
    public static final class StyleRes {
        public static final int dialog_theme = R.style.dialog_theme;
    }

    /** The empty-list art of the coupon list. */
    public static final class DrawableRes {
        public static final int empty_coupon = R.drawable.empty_coupon;
    }

    /**
     * These are color resources, so turn them into colors with a color lookup such as
     * ContextCompat.getColor, not by using the id itself.
     */
    public static final class ColorRes {
        public static final int title_right_text = R.color.title_right_text;
        public static final int order_package_tag_color = R.color.order_package_tag_color;
    }

    /** The empty-list art of the address list. */
    public static final class StringRes2 {
        /**
         * Although the holder is named StringRes2, empty_address points to R.drawable. Use it as
         * an image (setImageResource), not with getString.
         */
        public static final int empty_address = R.drawable.empty_address;
    }

    /** The group-buy detail page of a paid group-buy order (its id filled in). */
    public static final class StringRes1 {
        /**
         * This is a string resource. Since it takes an order id, it is meant to be formatted with
         * getString(id, args) rather than shown as it is.
         */
        public static final int PINTUAN_ORDER_TIP = R.string.pintuan_order_tip;
    }

    /** The empty-list art of the order list. */
    public static final class ImageRes {
        /**
         * This is a drawable resource, used the same way as empty_coupon and empty_address.
         */
        public static final int ORDER_EMPTY_IMAGE = R.drawable.order_empty_image;
    }
}
