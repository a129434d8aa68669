package com.velrono.data.server.integration.entity;

/** A course that credits buy, as the credits mall's course detail carries it. */
public class IntegrationCourseDetailBean {
}
