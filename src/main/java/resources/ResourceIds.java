/*
 * Re-exposes the app's R ids for the goods tip dialog and the special-selection backgrounds,
 * grouped by resource kind into nested classes; each field is copied from R, so it follows the
 * app's resource names.
 */
package resources;

import com.lorlanex.android.tiku.R;

/** Resources that code outside the app's own package names. */
public final class ResourceIds {

    public static final class StringResIds {
        public static final int networkUnavailable = R.string.network_not_available;
        public static final int tip_content = R.string.goods_tip_content;
    }

    public static final class LayoutResIds {
        public static final int dialog_tip = R.layout.goods_dialog_tip;
    }

    /**
     * These fields keep the ids' own names (tv_confirm), while StringResIds renames
     * network_not_available to networkUnavailable.
     */
    public static final class IdResIds {
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_tip_content = R.id.tv_tip_content;
    }

    public static final class ColorResIds {
        public static final int tip_highlight = R.color.goods_tip_highlight;
    }

    public static final class DrawableResIds {
        public static final int bg_goods_select_special = R.drawable.bg_goods_select_special;
        public static final int bg_goods_select_special_button = R.drawable.bg_goods_select_special_button;
    }
}
