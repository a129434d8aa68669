package stat;

import android.content.Context;

/**
 * Stand-in for the ambassador's order statistics (an analytics SDK's events): the events are
 * dropped, as the other analytics calls are.
 */
public final class DistributionStatHelper {

    private DistributionStatHelper() {
    }

    public static void trackOrderCreated(Context context, int groupId, String groupName, int secondCategoryId,
                                         String secondCategoryName, String goodsIds, String goodsNames,
                                         double goodsTotalPrice, double goodsBuyPrice, int role, String uid) {
    }
}
