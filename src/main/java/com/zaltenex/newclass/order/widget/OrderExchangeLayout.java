package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The phone number a third party's card coupon is exchanged to, typed in on the order page. */
public class OrderExchangeLayout extends FrameLayout {

    private final EditText phoneEdit;

    public OrderExchangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        phoneEdit = new EditText(context);
        phoneEdit.setHint("请输入兑换卡券手机号码");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextWatcher(TextWatcher watcher) {
        phoneEdit.addTextChangedListener(watcher);
    }
}
