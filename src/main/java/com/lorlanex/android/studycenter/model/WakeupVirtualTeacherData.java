package com.lorlanex.android.studycenter.model;

/** The data of a study-center reply; nothing reads its fields yet. */
public class WakeupVirtualTeacherData {
}
