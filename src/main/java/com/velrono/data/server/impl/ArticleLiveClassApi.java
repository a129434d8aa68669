package com.velrono.data.server.impl;

import Bi.t_2;

import com.velrono.data.server.response.ArticleLiveClassRes;

/**
 * Returns the result directly rather than wrapped; callers must catch Exception.
 */
public interface ArticleLiveClassApi {

    @Bi.f_2("/zhibo/api/live_class")
    ArticleLiveClassRes getLiveClass(@t_2("examId") int examId) throws Exception;
}
