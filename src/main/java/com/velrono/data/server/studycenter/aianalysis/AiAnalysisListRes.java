package com.velrono.data.server.studycenter.aianalysis;

import com.lorlanex.android.platform.server.BaseRes;

/** The server's AI analyses of the questions asked for. */
public class AiAnalysisListRes extends BaseRes {
}
