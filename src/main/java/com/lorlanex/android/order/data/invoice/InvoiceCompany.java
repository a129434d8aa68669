package com.lorlanex.android.order.data.invoice;

import androidx.annotation.Keep;

/** An order's invoice issuer; qdInvoice 1: it issues only fully digital invoices. */
@Keep
public class InvoiceCompany {
    public int qdInvoice;
}
