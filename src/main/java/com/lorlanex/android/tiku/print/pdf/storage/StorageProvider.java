package com.lorlanex.android.tiku.print.pdf.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the storage volumes that the print PDFs may go to: each volume's root, the primary first,
 * with whether it is mounted. The list is read once and again on refresh.
 */
public abstract class StorageProvider {

    private List<StorageVolume> volumes;

    /** The volumes' root folders, the primary one first. */
    protected abstract List<File> findRoots(Context context);

    public List<StorageVolume> getVolumes(Context context, boolean usableOnly) {
        if (volumes == null) {
            refresh(context);
        }
        List<StorageVolume> list = new ArrayList<>();
        for (StorageVolume volume : volumes) {
            if (!usableOnly || volume.getVolumeState() == StorageVolume.State.STATE_MOUNTED) {
                list.add(volume);
            }
        }
        return list;
    }

    public StorageVolume getPrimaryVolume(Context context) {
        for (StorageVolume volume : getVolumes(context, true)) {
            if (volume.isPrimary()) {
                return volume;
            }
        }
        return null;
    }

    public void refresh(Context context) {
        volumes = new ArrayList<>();
        List<File> roots = findRoots(context);
        for (int i = 0; i < roots.size(); i++) {
            File root = roots.get(i);
            StorageVolume volume = new StorageVolume(root.getPath(), i == 0 ? "内部存储" : "外部存储", i == 0,
                    i != 0, i == 0, i, 0);
            volume.setVolumeState(volume.resolveWith(this));
            volumes.add(volume);
        }
    }

    public StorageVolume.State getVolumeState(String path) {
        String state = Environment.getExternalStorageState(new File(path));
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return StorageVolume.State.STATE_MOUNTED;
        }
        return Environment.MEDIA_UNKNOWN.equals(state) ? StorageVolume.State.STATE_UNKNOWN : StorageVolume.State.STATE_NOT_MOUNTED;
    }

    /** The volume root above an app folder such as <root>/Android/data/<package>/files. */
    static File rootOf(File appDir) {
        String path = appDir.getPath();
        int end = path.indexOf("/Android/data/");
        return end > 0 ? new File(path.substring(0, end)) : appDir;
    }
}
