package com.velrono.data.server.renvinix.entity;

public class SecondFloorInfoModel {
}
