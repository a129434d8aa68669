package com.zaltenex.newclass.coupon.detail;

import router.UrlHandler;

import android.content.Context;
import android.net.Uri;

import com.zaltenex.newclass.coupon.ThirdCouponDetailActivity;
import com.lorlanex.android.platform.utils.UrlParamUtils;

public class CouponDetailUrlHandler extends UrlHandler {

    @Override
    public boolean handleUrl(Context context, String url) {
        if (url.startsWith("app://coupon/detail")) {
            Uri uri = Uri.parse(url);
            long couponId = UrlParamUtils.getLongParam(uri, "id");
            // An id that isn't positive leaves the URL unhandled and returns false, as does any
            // other prefix; e.g. ?id=12&third=1 opens the third-party screen for coupon 12.
            if (couponId > 0) {
                int isThirdCoupon = UrlParamUtils.getIntParam(uri, "third");
                if (isThirdCoupon != 1) {
                    CouponDetailActivity.startByCouponId(context, couponId);
                } else {
                    ThirdCouponDetailActivity.start(context, couponId);
                }
                return true;
            }
        }
        return false;
    }
}
