package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.UserBuyObjData;

import org.jetbrains.annotations.Nullable;

/**
 * Response wrapper extending BaseRes with a settable, nullable UserBuyObjData payload.
 */
public final class UserBuyObjDataRes extends BaseRes {

    @Nullable
    public final UserBuyObjData getData() {
        return data;
    }

    public final void setData(@Nullable UserBuyObjData data) {
        this.data = data;
    }

    /**
     * The setter replaces this reference directly, and null is allowed.
     */
    @Nullable
    private UserBuyObjData data;

}
