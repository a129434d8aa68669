package com.android.tiku.architect;

/** The older version's constants that its built screens name. */
public final class Constants {

    /** The app's settings file in its assets (e.g. NeedSelectQNum: 1 asks the question count before a chapter's exercise). */
    public static final String PROPERTIES_FILE = "tiku_config.properties";

    private Constants() {
    }
}
