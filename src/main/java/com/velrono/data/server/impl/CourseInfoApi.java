package com.velrono.data.server.impl;

public interface CourseInfoApi {
}
