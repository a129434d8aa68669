package com.zaltenex.newclass.pay.data.entity;

/** The pay-later mini program's answer on the user's authorisation. */
public class HBMiniProAuthorResult {
}
