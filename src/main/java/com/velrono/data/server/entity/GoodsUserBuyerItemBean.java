package com.velrono.data.server.entity;

public class GoodsUserBuyerItemBean {

    public static class StudyProReport {
    }
}
