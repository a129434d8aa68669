/*
 * Describes one storage volume: its path, label, flags, state, index and byte counts. The
 * constructor computes sizes once from StatFs. On Android R or later without all-files access, it
 * sets them to 0 and keeps no StatFs instead. Setters can later replace free bytes, state, index,
 * the StatFs and the volume state. Equality and hashing use the path whenever it is non-empty.
 */
package com.lorlanex.android.tiku.print.pdf.storage;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.math.BigInteger;

public class StorageVolume {
    public static final String TAG = "StorageVolume";

    public static final long UNKNOWN_SIZE = -1;
    private final String path;
    private final String description;
    private final boolean primary;
    private final boolean removable;
    private final boolean emulated;
    private final BigInteger totalBytes;
    private int state;
    private int index;
    private BigInteger freeBytes;
    private StatFs statFs;
    private State volumeState;

    /**
     * Same as the six-argument constructor, and then records the index.
     */
    public StorageVolume(String path, String description, boolean primary, boolean removable,
            boolean emulated, int index, int state) {
        this(path, description, primary, removable, emulated, state);
        this.index = index;
    }

    public StorageVolume(String path, String description, boolean primary, boolean removable,
            boolean emulated, int state) {
        super();
        this.path = path;
        this.description = description;
        this.primary = primary;
        this.removable = removable;
        this.emulated = emulated;
        this.state = state;
        // Without all-files access on Android R or later, both totals are zero, so free-space
        // comparisons see each such volume as empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            this.totalBytes = BigInteger.valueOf(0L);
            this.freeBytes = BigInteger.valueOf(0L);
        } else {
            statFs = new StatFs(path);
            // Block count times block size is computed in BigInteger so the product can't
            // overflow. For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes,
            // which is already past the int range.
            totalBytes = BigInteger.valueOf(statFs.getBlockCountLong())
                    .multiply(BigInteger.valueOf(statFs.getBlockSizeLong()));
            freeBytes = BigInteger.valueOf(statFs.getFreeBlocksLong())
                    .multiply(BigInteger.valueOf(statFs.getBlockSizeLong()));
        }
    }

    public int getState() {
        return state;
    }

    public StatFs getStatFs() {
        return statFs;
    }

    public State getVolumeState() {
        return volumeState;
    }

    /**
     * Asks the provider for this path's state without storing it; volumeState changes only through
     * setVolumeState.
     */
    public State resolveWith(StorageProvider provider) {
        return provider.getVolumeState(getPath());
    }

    public int getIndex() {
        return index;
    }


    /**
     * Volumes with the same non-empty path are equal. With a null or empty path, or a
     * non-StorageVolume argument, equality falls back to object identity, and hashCode follows the
     * same split so equal volumes hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof StorageVolume) || getPath() == null || getPath()
                .equals("")) {
            return super.equals(o);
       }
        StorageVolume volume = (StorageVolume) o;
       return getPath().equals(volume.getPath());
    }

    @Override
    public int hashCode() {
        if (getPath() == null || getPath().equals("")) {
            return super.hashCode();
        }
        return getPath().hashCode();
    }

    public String getDescription() {
        return description;
    }

    public BigInteger getFreeBytes() {
        return freeBytes;
    }

    public BigInteger getTotalBytes() {
        return totalBytes;
    }

    public String getPath() {
        return path;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isEmulated() {
        return emulated;
    }

    public enum State {

        STATE_MOUNTED,

        STATE_NOT_MOUNTED,

        STATE_UNKNOWN;


        /**
         * Each constant returns the same text as its name.
         */
        @Override
        public final String toString() {
            if (this == STATE_MOUNTED) return "STATE_MOUNTED";
            else if (this == STATE_NOT_MOUNTED) return "STATE_NOT_MOUNTED";
            else if (this == STATE_UNKNOWN) return "STATE_UNKNOWN";
            return super.toString();
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatFs(StatFs statFs) {
        this.statFs = statFs;
    }

    public void setVolumeState(State volumeState) {
        this.volumeState = volumeState;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFreeBytes(BigInteger freeBytes) {
        this.freeBytes = freeBytes;
    }
}
