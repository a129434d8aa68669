package com.velrono.data.db.entity;

public class DBUserGoods {
}
