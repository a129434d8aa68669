package com.lorlanex.android.studycenter.data.csprov7.subject;

/** A subjective answer's marking. */
public class SubjectiveReadOverInfo {
}
