package com.lorlanex.android.tiku.model;

/** A picture, sound or video of a question's analysis: its address, name and format (e.g. "m3u8"). */
public class RichText {
    public String url;
    public String name;
    public String type;
}
