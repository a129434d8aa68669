package salecode;

import android.view.View;

import com.velrono.data.server.renvinix.entity.ISaleBean;

/**
 * Told when the user taps a sales contact's "add on WeChat" button.
 */
public interface SaleCodeClickListener {

    void onWechatAddClick(View view, ISaleBean saleBean);
}
