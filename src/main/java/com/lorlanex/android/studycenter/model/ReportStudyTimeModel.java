package com.lorlanex.android.studycenter.model;

/** A study-center report item (CSProStudyApi); nothing reads its fields yet. */
public class ReportStudyTimeModel {
}
