package com.zaltenex.newclass.pay.data.entity;

/** What monthly pay-later allows for an order. */
public class HBMonthPayInfo {
}
