// Stand-in (qbank-practice) for the itext722g PDF library's entry, which no registry serves: it only
// keeps the context it is started with. The PDF work of this package hands on to OpenPDF.
package com.tanodxyz.itext722g;

import android.content.Context;

public final class IText722 {
    private static Context context;

    private IText722() {
    }

    public static Context getContext() {
        return context;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
