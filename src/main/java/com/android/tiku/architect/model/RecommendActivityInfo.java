package com.android.tiku.architect.model;

import com.lorlanex.android.tiku.model.Banner;

import java.util.List;

/** A sales activity: its banners and its courses. */
public class RecommendActivityInfo {
    public List<Banner> banner;
    public List<Recommend> classList;
}
