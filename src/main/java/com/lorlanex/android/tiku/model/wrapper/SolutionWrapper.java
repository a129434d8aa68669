package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.tiku.model.RichText;

import java.util.List;

/** A question of a solution page: its id and its analysis' pictures, sound and videos. */
public class SolutionWrapper extends BaseWrapper {
    public long qId;
    public List<RichText> pic;
    public List<RichText> mp3;
    public List<RichText> video;
}
