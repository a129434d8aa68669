/*
 * Constants that re-expose the app's generated R ids in nested classes, one field per resource,
 * for the course schedule layouts, views, tab background and tab text color.
 */
package res;

import com.lorlanex.android.tiku.R;

/** Resources that code outside the app's own package names. */
public final class ResourceIds {

    /**
     * Each value is copied from the app's R, so renaming the resource in the app means changing
     * only the matching line here.
     */
    public static final class layout {
        public static final int goods_detail_schedule_fragment = R.layout.goods_detail_schedule_fragment;
        public static final int item_goods_card = R.layout.item_goods_card;
    }

    public static final class id {
        public static final int schedule_list_view = R.id.schedule_list_view;
        public static final int loading_status_view = R.id.loading_status_view;
    }

    public static final class DrawableResIds {
        public static final int courseScheduleTabBackground = R.drawable.bg_course_schedule_tab;
    }

    public static final class ColorResIds {
        public static final int courseScheduleTabTextColor = R.color.course_schedule_tab_text;
    }
}
