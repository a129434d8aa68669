package com.android.res.app_res;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * The older resource package: the app's data files, shipped in the app's assets under
 * {@link #RES_DIR}.
 */
public final class ResourceHelper {

    public static final String RES_DIR = "app_res";

    /** The courses of the drawer's course list (a JSON list of ExcellentCourse). */
    public static final String COURSE_FILE_NAME = "excellent_course.json";

    private ResourceHelper() {
    }

    public static InputStream getInputStream(Context context, String path) throws IOException {
        return context.getAssets().open(path);
    }
}
