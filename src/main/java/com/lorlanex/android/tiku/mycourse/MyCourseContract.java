package com.lorlanex.android.tiku.mycourse;

import com.velrono.data.ApiConfig;

/** The study-center service of the user's courses (its calls are declared as its callers need them). */
public interface MyCourseContract {
    String BASE_URL = ApiConfig.STUDY_CENTER_URL;
}
