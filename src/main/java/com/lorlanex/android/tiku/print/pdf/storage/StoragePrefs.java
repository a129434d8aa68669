package com.lorlanex.android.tiku.print.pdf.storage;

import android.content.Context;

/** The storage path last chosen for the print PDFs. */
public final class StoragePrefs {

    private StoragePrefs() {
    }

    public static void setStoragePath(Context context, String path) {
        context.getSharedPreferences("print_storage", Context.MODE_PRIVATE).edit().putString("storage_path", path).apply();
    }
}
