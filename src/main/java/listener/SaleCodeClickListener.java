package listener;

import android.view.View;

import com.velrono.data.server.renvinix.entity.ISaleBean;

/** Told when the user taps "add" on a sale widget (a teacher's WeChat code). */
public interface SaleCodeClickListener {

    void onWechatAddClick(View view, ISaleBean saleBean);
}
