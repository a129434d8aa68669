package com.lorlanex.android.tiku.estimatescore.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A paper of an estimate: whether it is open yet, booked or handed in by the user, and how many
 * users have estimated on it. isHasLocalRecord is set on the device from its saved answers.
 */
public class EstimatePaperInfo {
    public String id;
    @SerializedName("paper_name")
    public String paperName;
    public int count;
    @SerializedName("is_opened")
    public boolean isOpened;
    @SerializedName("is_submited")
    public boolean isSubmited;
    @SerializedName("is_subscribed")
    public boolean isSubscribed;
    public transient boolean isHasLocalRecord;
}
