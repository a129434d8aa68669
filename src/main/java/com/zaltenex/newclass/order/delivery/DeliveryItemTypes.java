/*
 * Singleton that maps delivery row models to their layout resource ids. Each lookup method ignores
 * its argument and returns the matching static id.
 */
package com.zaltenex.newclass.order.delivery;

import model.DeliveryInfoItem;
import model.HeaderItem;
import model.SummaryItem;

import res.R;

public class DeliveryItemTypes {

    public static DeliveryItemTypes getInstance() {
        return DeliveryItemTypes.InstanceHolder.instance;
    }

    /**
     * The holder class creates the instance only when getInstance first touches it, because Java
     * initializes a nested class on first use.
     */
    private static class InstanceHolder {
        private static DeliveryItemTypes instance = new DeliveryItemTypes();
    }

    public static int typeHeaderLayout = R.layout.item_delivery_header;
    public static int typeDeliveryLayout = R.layout.item_delivery_info;
    public static int typeExpressLayout = R.layout.item_delivery_summary;
    public static int typeFooterLayout = R.layout.item_delivery_footer;

    public int getHeaderLayoutId(HeaderItem headerItem) {
        return typeHeaderLayout;
    }

    public int getDeliveryLayoutId(DeliveryInfoItem deliveryInfoItem) {
        return typeDeliveryLayout;
    }

    public int getExpressLayoutId(SummaryItem summaryItem) {
        return typeExpressLayout;
    }
}
