package viewtype;

import com.lorlanex.android.tiku.R;

/** The gift rows of the goods detail's selection dialog. */
public final class PackageItemTypes {
    public static final int PACKAGE_GOODS = R.layout.goods_select_item_gift;

    private PackageItemTypes() {
    }
}
