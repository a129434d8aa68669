package resources;

import com.lorlanex.android.tiku.R;

/** Resources that code outside the app's own package names. */
public final class ResourceIds {

    public static final class StringResIds {
        public static final int networkUnavailable = R.string.network_not_available;
    }

    public static final class DrawableResIds {
        public static final int bg_goods_select_special = R.drawable.bg_goods_select_special;
        public static final int bg_goods_select_special_button = R.drawable.bg_goods_select_special_button;
    }
}
