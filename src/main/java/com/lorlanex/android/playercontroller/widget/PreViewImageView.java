package com.lorlanex.android.playercontroller.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The video's preview image under the controls; subtitles are drawn right above it. */
public class PreViewImageView extends AppCompatImageView {

    public PreViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
