/*
 * Carries the plan fields from a push message to its click unchanged. Because it is Serializable,
 * it travels as an extra of the notification intent, and EduPushReceiver reads it back with
 * getSerializableExtra.
 */
package com.lorlanex.android.tiku.push;

import java.io.Serializable;

/** The analytics plan a push message was sent under, reported with its click. */
public class PushMessageSfData implements Serializable {

    private String sfPlanId;
    /**
     * Unlike the other ids this field is a long, so it reads 0 when absent rather than null.
     */
    private long sfAudienceId;
    private String sfPlanStrategyId;
    private String sfPlanType;
    private String sfStrategyUnitId;

    public String getSfPlanId() {
        return sfPlanId;
    }

    public long getSfAudienceId() {
        return sfAudienceId;
    }

    public String getSfPlanStrategyId() {
        return sfPlanStrategyId;
    }

    public String getSfPlanType() {
        return sfPlanType;
    }

    public String getSfStrategyUnitId() {
        return sfStrategyUnitId;
    }
}
