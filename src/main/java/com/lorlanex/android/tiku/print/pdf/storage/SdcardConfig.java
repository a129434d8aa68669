/*
 * Reads settings from a properties file bundled on the classpath at /assets/sdcard.properties,
 * through a lazily created singleton. The first getConfigValue call loads the file and keeps it
 * for later calls. If the file can't be found, the cached set stays null and the load is tried
 * again on the next call. Values are re-decoded from ISO-8859-1 to UTF-8 before they are returned,
 * and a missing or empty value comes back as null.
 */
package com.lorlanex.android.tiku.print.pdf.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class SdcardConfig {

    private static SdcardConfig instance;

    private Properties properties;

    private SdcardConfig() {

    }

    public static SdcardConfig getInstance() {
        if (instance == null) {
            instance = new SdcardConfig();
        }
        return instance;
    }

    private Properties getProperties(String configPath) {
        if (properties == null) {
            properties = loadProperties(configPath);
        }
        return properties;
    }

    /**
     * Returns null for an empty path or a missing resource. A read failure is only logged, so the
     * returned Properties may hold just the entries read before the failure.
     */
    private Properties loadProperties(String configPath) {
        if (configPath == null || configPath.equals("")) return null;
        InputStream inputStream = getClass().getResourceAsStream(configPath);
        if (inputStream != null) {
            Properties properties = new Properties();
            try {
                properties.load(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return properties;
        } else {
            return null;
        }
    }

    public String getConfigValue(String key) {
        Properties properties = getProperties("/assets/" + "sdcard" + ".properties");
        if (properties == null) return null;
        String value = properties.getProperty(key);
        if (value == null || value.equals("")) {
            return null;
        }
        // Properties.load(InputStream) reads bytes as ISO-8859-1, so re-encoding with that charset
        // recovers the file's raw bytes, which are then decoded as UTF-8.
        try {
            value = new String(value.getBytes("ISO8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            value = null;
            e.printStackTrace();
        }
        return value;
    }

}
