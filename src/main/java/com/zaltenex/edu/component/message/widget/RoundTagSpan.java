package com.zaltenex.edu.component.message.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zaltenex.edu.module.discuss.widget.TagSpan;

/** A chip at the end of a message line (e.g. "我也分享"), in resource colours, padded on its sides. */
public class RoundTagSpan extends TagSpan {
    public RoundTagSpan(Context context, int backgroundColorRes, String text, int height, int textColorRes, int cornerRadius) {
        super(context, text, ContextCompat.getColor(context, backgroundColorRes), height / 2,
                ContextCompat.getColor(context, textColorRes), cornerRadius, 0);
    }

    public void setHorizontalPadding(int padding) {
        setPadding(padding, 0, padding, 0);
    }
}
