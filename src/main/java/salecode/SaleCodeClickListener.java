package salecode;

import android.view.View;

import com.velrono.data.server.renvinix.entity.ISaleBean;

/** A tap on a sale entrance (the teacher's WeChat code) with the entry it shows. */
public interface SaleCodeClickListener {
    void onSaleCodeClick(View source, ISaleBean info);
}
