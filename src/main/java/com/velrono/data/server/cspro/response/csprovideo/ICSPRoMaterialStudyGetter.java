/*
 * Exposes an optional draft material file; the getter may return null.
 */
package com.velrono.data.server.cspro.response.csprovideo;

import org.jetbrains.annotations.Nullable;

public interface ICSPRoMaterialStudyGetter {
    @Nullable
    MaterialFile getCSproDraftMaterial();
}
