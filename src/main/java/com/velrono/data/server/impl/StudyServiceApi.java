package com.velrono.data.server.impl;

/** The name under which DataApiFactory hands out {@link EduServerApi}. */
public interface StudyServiceApi extends EduServerApi {
}
