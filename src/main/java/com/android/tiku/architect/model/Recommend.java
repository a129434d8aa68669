package com.android.tiku.architect.model;

/**
 * A course of a sales activity, as its row shows it. During a limited-time discount
 * (activityType 1) the old price is struck through and the row counts down to endTime.
 */
public class Recommend {
    public int id;
    public String lessonName;
    public String teacher;
    public String marketingTag;
    public String timeArrange;
    public String idoneityPersons;
    public Double price;
    public Double oldPrice;
    public int activityType;
    public long endTime;
    /** What the sale line shows without a discount: 0 nothing, 1 the buyers, 2 the places left. */
    public Integer marketingOpt;
    public int purchaser;
    public int stock;

    public boolean isDiscountedLimit() {
        return activityType == 1;
    }
}
