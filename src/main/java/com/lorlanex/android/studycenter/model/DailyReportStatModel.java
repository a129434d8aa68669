package com.lorlanex.android.studycenter.model;

/** One day of a week or month study report. */
public class DailyReportStatModel {
}
