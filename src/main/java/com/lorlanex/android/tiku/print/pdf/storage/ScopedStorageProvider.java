package com.lorlanex.android.tiku.print.pdf.storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** From Android 11 (scoped storage): the roots of the app's own folder on each volume, the primary first. */
public class ScopedStorageProvider extends StorageProvider {

    public ScopedStorageProvider(Context context) {
    }

    @Override
    protected List<File> findRoots(Context context) {
        List<File> roots = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) {
                roots.add(rootOf(dir));
            }
        }
        return roots;
    }
}
