/*
 * Holds the fixed list of player speed multipliers with their display labels and converts between
 * index, value and label. Index 1, the 1.0x entry, is the fallback for out-of-range indexes and
 * for unmatched values or labels. The exception is getSpeedLabel, which returns an empty string
 * when no speed matches.
 */
package com.lorlanex.android.playercontroller;

import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * 播放速率配置
 */
public class PlaybackSpeed {

    /**
     * The array order defines the indexes the other methods use; inserting an entry before 1.0x
     * would make the fallback index 1 point to a different speed.
     */
    public static Pair<Float, String>[] SPEED_OPTIONS =
        new Pair[]{new Pair<>(0.75f, "0.75x"),
            new Pair<>(1f, "1.0x"),
            new Pair<>(1.25f, "1.25x"),
            new Pair<>(1.5f, "1.5x"),
            new Pair<>(1.75f, "1.75x"),
            new Pair<>(2f, "2x"),
            new Pair<>(2.5f, "2.5x"),
            new Pair<>(3f, "3x")};

    @NonNull
    public static Pair<Float, String> getSpeedOption(int index) {
        if (index < 0 || index >= SPEED_OPTIONS.length) {
            return SPEED_OPTIONS[1];
        }
        return SPEED_OPTIONS[index];
    }

    @NonNull
    public static String getSpeedLabelAt(int index) {
        return getSpeedOption(index).second;
    }

    @NonNull
    public static Float getSpeedValueAt(int index) {
        return getSpeedOption(index).first;
    }

    public static int indexOfSpeedLabel(String label) {
        for (int i = 0; i < SPEED_OPTIONS.length; i++) {
            if (SPEED_OPTIONS[i].second.equals(label)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Compares floats exactly: 1.5f gives 3, while an unlisted 1.1f falls back to 1.
     */
    public static int getSpeedIndex(float speed) {
        for (int i = 0; i < SPEED_OPTIONS.length; i++) {
            if (SPEED_OPTIONS[i].first == speed) {
                return i;
            }
        }
        return 1;
    }

    public static String getSpeedLabel(float speed) {
        for (int i = 0; i < SPEED_OPTIONS.length; i++) {
            if (SPEED_OPTIONS[i].first == speed) {
                return SPEED_OPTIONS[i].second;
            }
        }
        return "";
    }
}
