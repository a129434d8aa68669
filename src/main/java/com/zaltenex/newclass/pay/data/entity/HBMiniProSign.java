package com.zaltenex.newclass.pay.data.entity;

/** The signature the pay-later mini program's authorisation is started with. */
public class HBMiniProSign {
}
