package com.velrono.data.server.cspro.response.csprovideo;

import qh.m_2;

/**
 * Lets callers read homework info without knowing the concrete response type.
 */
public interface ICSProTaskHomeworkInfoGetter {
    @m_2
    CSProHomeworkInfo  getCSProHomeworkInfo();
}
