package com.velrono.data.server.entity;

public interface Homework {

    public static class Topic {
    }
}
