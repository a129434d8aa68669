package com.lorlanex.android.renvinix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velrono.data.server.renvinix.entity.ISaleBean;

import salecode.SaleCodeClickListener;

/**
 * The sales contact's "add on WeChat" strip under a question: one button that hands the sale to
 * the listener.
 */
public class RenviNixCountDownLayoutV2 extends TextView {

    private ISaleBean saleBean;
    private SaleCodeClickListener listener;

    public RenviNixCountDownLayoutV2(Context context) {
        this(context, null);
    }

    public RenviNixCountDownLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("添加微信");
        setOnClickListener(v -> {
            if (listener != null && saleBean != null) {
                listener.onWechatAddClick(v, saleBean);
            }
        });
    }

    public void bindSale(ISaleBean saleBean, String belongPage, int fromPage) {
        this.saleBean = saleBean;
        saleBean.setFromPage(fromPage);
    }

    public void bindSaleBean(ISaleBean saleBean, String belongPage, int fromPage) {
        bindSale(saleBean, belongPage, fromPage);
    }

    public void setWechatAddClickListener(SaleCodeClickListener listener) {
        this.listener = listener;
    }
}
