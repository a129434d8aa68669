package salecode;

import android.view.View;

import com.velrono.data.server.renvinix.entity.ISaleBean;

/**
 * Told when the user taps a sale entrance (a sales contact's "add on WeChat" button). Its users implement it under
 * either name; each name hands on to the other, so a listener overrides one of them.
 */
public interface SaleCodeClickListener {

    default void onSaleCodeClick(View source, ISaleBean info) {
        onWechatAddClick(source, info);
    }

    default void onWechatAddClick(View view, ISaleBean saleBean) {
        onSaleCodeClick(view, saleBean);
    }
}
