/*
 * Exposes optional homework info for a task; the getter may return null.
 */
package com.velrono.data.server.cspro.response.csprovideo;

import org.jetbrains.annotations.Nullable;

public interface ICSProTaskHomeworkInfoGetter {
    @Nullable
    CSProHomeworkInfo  getCSProHomeworkInfo();
}
