package com.velrono.data.server.cspro.response.csprovideo;

import qh.m_2;

/**
 * Lets callers read the draft material file without knowing the response type.
 */
public interface ICSPRoMaterialStudyGetter {
    @m_2
    MaterialFile getCSproDraftMaterial();
}
