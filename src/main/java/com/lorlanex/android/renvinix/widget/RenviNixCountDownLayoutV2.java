package com.lorlanex.android.renvinix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.velrono.data.server.renvinix.entity.RenviNixBean;

import salecode.SaleCodeClickListener;

/**
 * The sale widget: the teacher's WeChat entry that was loaded for the page, with an "add" button
 * that hands the entry to the click listener.
 */
public class RenviNixCountDownLayoutV2 extends LinearLayout {

    private final TextView nameText;
    private final TextView addButton;
    private ISaleBean saleBean;
    private SaleCodeClickListener wechatAddClickListener;

    public RenviNixCountDownLayoutV2(Context context) {
        this(context, null);
    }

    public RenviNixCountDownLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameText = new TextView(context);
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton = new TextView(context);
        addButton.setText("添加");
        addView(addButton);
        addButton.setOnClickListener(v -> {
            if (wechatAddClickListener != null && saleBean != null) {
                wechatAddClickListener.onWechatAddClick(this, saleBean);
            }
        });
    }

    public void bindSale(ISaleBean saleBean) {
        this.saleBean = saleBean;
        String name = saleBean instanceof RenviNixBean ? ((RenviNixBean) saleBean).getName() : null;
        nameText.setText(name == null ? "添加老师微信" : name);
    }

    /** The entry for a page (belongPage) reached from fromPage. */
    public void bindSale(ISaleBean saleBean, String belongPage, int fromPage) {
        saleBean.setFromPage(fromPage);
        bindSale(saleBean);
    }

    /** The entry for a page (belongPage) of the home's lists. */
    public void bindSaleBean(ISaleBean saleBean, String belongPage) {
        bindSale(saleBean);
    }

    public void bindSaleBean(ISaleBean saleBean, String belongPage, int fromPage) {
        bindSale(saleBean, belongPage, fromPage);
    }

    public void setWechatAddClickListener(SaleCodeClickListener listener) {
        this.wechatAddClickListener = listener;
    }
}
