package com.zaltenex.edu;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the course SDK's logger (its log writer is not served here): it writes no log
 * files, so it names none.
 */
public final class EduLogger {

    private EduLogger() {
    }

    public static List<String> getLogFilePaths(String appId) {
        return new ArrayList<>();
    }
}
