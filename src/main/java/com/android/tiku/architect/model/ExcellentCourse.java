package com.android.tiku.architect.model;

/**
 * A course of the older drawer's course list: its title, icon and corner label (mipmap names),
 * whether it is free (1), and the course id it is offered under.
 */
public class ExcellentCourse {
    public String item_name;
    public String imgName;
    public String labelImgName;
    public int isFree;
    public String courseId;
}
