package com.velrono.data.server.impl;

public interface EduServerApi {
}
