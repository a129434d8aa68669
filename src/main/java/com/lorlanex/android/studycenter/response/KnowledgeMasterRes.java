/*
 * Response wrapper extending BaseRes with a nullable KnowledgeMasterData payload and a plain
 * getter.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.KnowledgeMasterData;

import org.jetbrains.annotations.Nullable;

public final class KnowledgeMasterRes extends BaseRes {
    @Nullable
    public final KnowledgeMasterData getData() {
        return data;
    }

    /**
     * Null whenever the response omits the payload.
     */
    @Nullable
    private KnowledgeMasterData data;
}
