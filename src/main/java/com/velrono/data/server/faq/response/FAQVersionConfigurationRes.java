/*
 * Response wrapper adding one nullable FAQ version configuration payload to the BaseRes fields. A
 * plain getter and setter read and replace it.
 */
package com.velrono.data.server.faq.response;

import com.velrono.data.server.faq.entity.FAQVersionConfiguration;
import com.lorlanex.android.platform.server.BaseRes;

import androidx.annotation.Nullable;

public final class FAQVersionConfigurationRes extends BaseRes {

    /**
     * Null until setData assigns it, and getData returns it unchanged, so callers must check for
     * null.
     */
    @Nullable
    private FAQVersionConfiguration data;

    @Nullable
    public final FAQVersionConfiguration getData() {
        return this.data;
    }

    public final void setData(@Nullable FAQVersionConfiguration configuration) {
        this.data = configuration;
    }
}
