package com.lorlanex.android.tiku.ui.home.index.response;

/** A subject of the mock exam on the practice home: its exam window (ms) and whether it is in the resit period. */
public class MockSubjectBean {
    public long id;
    public boolean isResitApply;
    public long mockStartTime;
    public long mockEndTime;
}
