/*
 * Chooses a storage volume for the app and a downloads directory on it. A provider is picked once
 * by API level (scoped storage from Android R, legacy before that) and cached. resolveVolume asks
 * the provider for the primary volume, then for the usable volume with the most free space, and
 * finally builds one from the external storage directory. createDownloadFullPath builds on
 * resolveVolume, so it inherits that method's disk access and worker-thread annotation.
 */
package com.lorlanex.android.tiku.print.pdf.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

public class StorageManager {

    public static final String TAG = "StorageManager";

    private static StorageManager instance;

    private StorageProvider storageProvider;

    private StorageManager(Context context, String cacheBasePath) {
        if (context == null) {
            throw new RuntimeException("StorageManager constructor param context is null!");
        }
    }

    public static StorageManager getInstance(Context context, String basePath) {
        if (instance == null) {
            // Later calls return the first instance, whatever arguments they pass.
            instance = new StorageManager(context.getApplicationContext(), basePath);
        }
        return instance;
    }

    public File createDownloadFullPath(Context context) {
        if (context == null) {
            throw new RuntimeException("StorageManager method createDownloadFullPath " +
                    "param context is null");
        }
        StorageVolume bestVolume = resolveVolume(context);
        String bestVolumePath = null;
        if (bestVolume != null) {
            bestVolumePath = bestVolume.getPath();
        }
        File defaultPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // With a resolved volume path, the app's own external downloads directory is used when it
        // already lies on that volume. Otherwise the same app-specific layout is built under the
        // volume root, e.g. <volume>/Android/data/<package>/files/Download/.
        if (!TextUtils.isEmpty(bestVolumePath)) {
            // The trailing separator stops the startsWith check from matching a sibling that only
            // shares the prefix, such as /storage/sdcard1/ against /storage/sdcard10/.
            if (!bestVolumePath.endsWith(File.separator)) {
                bestVolumePath = bestVolumePath + File.separator;
            }
            if (defaultPath != null && defaultPath.getAbsolutePath().startsWith(bestVolumePath)) {
                return defaultPath;
            }
            String sdcardPath = bestVolumePath + "Android/data/" + context.getPackageName() +
                    File.separator + "files" + File.separator + Environment.DIRECTORY_DOWNLOADS +
                    File.separator;
            File sdcardDir = new File(sdcardPath);
            if (sdcardDir.exists() && sdcardDir.isDirectory()) {
                return sdcardDir;
            } else {
                // The directory is returned whether or not mkdirs succeeds.
                sdcardDir.mkdirs();
                return sdcardDir;
            }
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so this result can
        // be null.
        return defaultPath;
    }

    @Nullable
    @WorkerThread
    public StorageVolume resolveVolume(Context context) {
        StorageVolume bestVolume = null;
        String bestPath = null;
        // The whole lookup sits in one try, so any provider or StatFs failure yields null instead
        // of propagating.
        try {
            bestVolume = getPrimaryVolume(context);
            if (bestVolume == null) {
                List<StorageVolume> volumes = getVolumes(context, true);
                bestVolume = pickBestVolume(volumes);
            }
            // Only a provider volume's path is saved to StoragePrefs. A volume from
            // createDefaultVolume leaves bestPath null, so its path is never persisted.
            if(bestVolume != null) {
                bestPath = bestVolume.getPath();
            } else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                bestVolume = createDefaultVolume();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
        if (!TextUtils.isEmpty(bestPath)) {
            StoragePrefs.setStoragePath(context, bestPath);
        }
        return bestVolume;
    }

    /**
     * Builds a non-primary, non-removable, non-emulated volume with state -1 and a fixed
     * description for the external storage directory, and attaches a StatFs for that path.
     */
    private StorageVolume createDefaultVolume() {
        String defaultPath = Environment.getExternalStorageDirectory().getPath();
        if (defaultPath == null) return null;
        StatFs statFs = new StatFs(defaultPath);
        StorageVolume drive = new StorageVolume(defaultPath, "默认存储", false, false, false,
                -1);
        drive.setStatFs(statFs);
        return drive;
    }

    private static StorageProvider createProvider(Context context) {
        if (context == null) {
            return null;
        }
        // From Android R (API 30) the scoped provider is used; earlier releases get the legacy
        // one, and both receive the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new ScopedStorageProvider(context.getApplicationContext());
        } else {
            return new LegacyStorageProvider(context.getApplicationContext());
        }
    }

    /**
     * 根据大小返回最大可用的存储设备
     */
    public StorageVolume pickBestVolume(List<StorageVolume> volumes) {
        // Scans from the first entry and keeps whichever volume BigInteger.max picks on free
        // bytes. Null or empty input returns null. Volumes built on Android R or later without
        // all-files access report 0 free bytes.
        if (volumes == null || volumes.size() <= 0) return null;
        StorageVolume bestVolume = volumes.get(0);
        for (int i = 1; i < volumes.size(); i++) {
            StorageVolume volume = volumes.get(i);
            BigInteger maxFreeBytes = volume.getFreeBytes().max(bestVolume.getFreeBytes());
            if (maxFreeBytes == volume.getFreeBytes()) {
                bestVolume = volume;
            }
        }
        return bestVolume;
    }

    public List<StorageVolume> getVolumes(Context context, boolean usableOnly) {
        StorageProvider storageProvider = getProvider(context);
        if (storageProvider != null) {
            return storageProvider.getVolumes(context, usableOnly);
        }
        return null;
    }

    public StorageVolume getPrimaryVolume(Context context) {
        StorageProvider storageProvider = getProvider(context);
        if (storageProvider != null) {
            return storageProvider.getPrimaryVolume(context);
        }
        return null;
    }

    /**
     * Refreshes storage information
     *
     * @param context the context
     */
    public void refresh(Context context) {
        // A null context is ignored; otherwise the provider is created first if it isn't cached
        // yet.
        if (context == null) return;
        getProvider(context).refresh(context);
    }

    /**
     * Lazily creates and caches the provider. If the context is null before the first creation,
     * the result is null and the next call tries again.
     */
    public StorageProvider getProvider(Context context) {
        if (storageProvider == null) {
            storageProvider = createProvider(context);
        }
        return storageProvider;
    }
}
