package com.lorlanex.android.tiku.ui.home.index.model;

import com.lorlanex.android.tiku.ui.home.index.response.UserClockInRes;

import java.util.HashMap;
import java.util.Map;

/**
 * The home clock-in card: today's clock-in and the days of this week the user clocked in, keyed
 * yyyy-MM-dd.
 */
public class ClockInModel {
    public UserClockInRes.DataBean data;
    public Map<String, Boolean> clockDates = new HashMap<>();
}
