package com.velrono.data.server.cspro.response.csprovideo;

import qh.m_2;

/**
 * Lets callers read suggested study info without knowing the response type.
 */
public interface ICSProSuggestStudyInfoGetter {
    @m_2
    SuggestStudyInfo getCSProSuggestStudyInfo();
}
