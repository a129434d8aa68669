package com.zaltenex.newclass.pay.data.entity;

public class GoodsDetailBean {
}
