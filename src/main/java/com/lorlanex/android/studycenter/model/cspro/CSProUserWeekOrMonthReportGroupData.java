package com.lorlanex.android.studycenter.model.cspro;

/** A study-center report item (CSProStudyApi); nothing reads its fields yet. */
public class CSProUserWeekOrMonthReportGroupData {
}
