package com.lorlanex.android.platform.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Random picks. */
public final class RandomUtils {

    private RandomUtils() {
    }

    /** count different numbers from 0 to bound - 1, in random order (fewer when bound is smaller). */
    public static int[] randomArray(int bound, int count) {
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < bound; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        int n = Math.min(bound, count);
        int[] picks = new int[n];
        for (int i = 0; i < n; i++) {
            picks[i] = all.get(i);
        }
        return picks;
    }
}
