package com.lorlanex.android.ai.model;

import com.google.gson.annotations.SerializedName;

/** The recognition result that the speech engine hands back as JSON. */
public class SpeechResult {
    @SerializedName("result")
    public String resultString;
}
