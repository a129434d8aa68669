package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The short tip at the top of the player (e.g. where a seek went); the controller hides it. */
public class TopTipsView extends AppCompatTextView {

    public TopTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTips(String content) {
        setText(content);
    }
}
