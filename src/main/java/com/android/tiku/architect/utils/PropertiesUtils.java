package com.android.tiku.architect.utils;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** The older version's settings files, read from the app's assets; null when a file is not there. */
public final class PropertiesUtils {

    private static final PropertiesUtils INSTANCE = new PropertiesUtils();

    public static PropertiesUtils getInstance() {
        return INSTANCE;
    }

    public Properties getProperties(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return properties;
        } catch (Exception e) {
            return null;
        }
    }
}
