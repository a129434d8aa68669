/*
 * Supplies StorageProvider with the volume roots for older Android versions; refresh() labels the
 * first root internal and the others external.
 */
package com.lorlanex.android.tiku.print.pdf.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Before Android 11: the external storage directory, then the roots of the other volumes' app folders. */
public class LegacyStorageProvider extends StorageProvider {

    public LegacyStorageProvider(Context context) {
    }

    @Override
    protected List<File> findRoots(Context context) {
        List<File> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory());
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is skipped because it is the primary volume's app folder, whose root the first
        // entry already holds. Null entries are volumes that are not available.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                roots.add(rootOf(dirs[i]));
            }
        }
        return roots;
    }
}
