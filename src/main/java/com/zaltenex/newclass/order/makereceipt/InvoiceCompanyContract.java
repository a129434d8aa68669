package com.zaltenex.newclass.order.makereceipt;

import androidx.annotation.Nullable;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** The invoice page and its order's invoice issuer: whether it issues only fully digital invoices. */
public interface InvoiceCompanyContract {

    interface View extends MvpView {
        /** The choice of a fully digital invoice. */
        @Nullable
        android.view.View getQdInvoiceView();

        void setQdInvoiceSelected(boolean selected);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {
        void loadInvoiceCompany(long orderId);
    }
}
