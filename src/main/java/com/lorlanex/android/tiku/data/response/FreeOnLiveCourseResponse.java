package com.lorlanex.android.tiku.data.response;

public class FreeOnLiveCourseResponse {
}
