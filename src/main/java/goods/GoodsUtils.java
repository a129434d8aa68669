package goods;

import com.velrono.data.server.entity.GoodsGroupListBean;

import java.util.Locale;

/**
 * Texts of a goods group's sale.
 */
public final class GoodsUtils {
    private GoodsUtils() {
    }

    /** What is left of the group's time-limited sale, e.g. "距结束 01:02:03"; empty once it ended. */
    public static String getLessTime(GoodsGroupListBean bean) {
        long left = (bean.activityEndTime - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            return "";
        }
        return String.format(Locale.ROOT, "距结束 %02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }
}
