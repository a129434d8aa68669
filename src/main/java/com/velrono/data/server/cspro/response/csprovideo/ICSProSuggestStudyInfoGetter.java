/*
 * Exposes optional suggested-study info; the getter may return null.
 */
package com.velrono.data.server.cspro.response.csprovideo;

import org.jetbrains.annotations.Nullable;

public interface ICSProSuggestStudyInfoGetter {
    @Nullable
    SuggestStudyInfo getCSProSuggestStudyInfo();
}
