/*
 * Builds one URL-encoded form from the feedback text, the user's name and id, the level, the type
 * and the Base64 of the log archive. It posts the form to the feedback upload path of the server
 * that ApiConfig gives, then reads the JSON reply. The one shared instance holds no state, so
 * calls don't affect each other. read drains and closes a stream and serves both the log file and
 * the reply; enc encodes each text field as UTF-8.
 */
package com.lorlanex.android.tiku.utils.local_log;

import android.util.Base64;

import com.velrono.data.ApiConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends a user's feedback text with the zipped local logs (none for an empty path) to the app's
 * server, blocking; call it off the main thread.
 */
public final class FeedbackController {

    /**
     * Made eagerly; getInstance always returns this same object.
     */
    private static final FeedbackController INSTANCE = new FeedbackController();

    public static FeedbackController getInstance() {
        return INSTANCE;
    }

    /** True when the server took the feedback; an IOException when it could not be sent. */
    public boolean feedback(String content, String logZipPath, String nickname, Integer userId,
            FeedbackLogLevelEnum level, int feedbackType) throws IOException {
        // An empty path sends an empty log field. Otherwise the whole file is read into memory and
        // encoded without line breaks before URL encoding.
        String log = logZipPath.isEmpty() ? "" : Base64.encodeToString(read(new FileInputStream(logZipPath)), Base64.NO_WRAP);
        // A null nickname is sent empty and a null user id as 0; the level goes by its enum name,
        // e.g. FEEDBACK.
        String form = "content=" + enc(content) + "&nickname=" + enc(nickname == null ? "" : nickname)
                + "&uid=" + (userId == null ? 0 : userId) + "&level=" + level.name()
                + "&type=" + feedbackType + "&log=" + enc(log);
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getServer() + "/feedback/upload").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The try block closes the request body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try {
            // HttpURLConnection throws an IOException here for an error status, so only a
            // successful body is parsed. A status code of 0 means success; any other code gives
            // false.
            JSONObject reply = new JSONObject(new String(read(connection.getInputStream()), StandardCharsets.UTF_8));
            return reply.getJSONObject("status").getInt("code") == 0;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            // Runs on success, on false and on failure alike.
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    private static String enc(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
