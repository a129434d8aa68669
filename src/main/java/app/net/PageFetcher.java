/*
 * Sends a GET request to a fixed URL and returns the whole response body as a string. Any status
 * other than 200 raises an exception instead of returning a body. The reader and the connection
 * are both released on every exit path.
 */
package app.net;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PageFetcher {
    private String url;

    public PageFetcher(String url) {
        this.url = url;
    }

    public String fetchContent() throws IOException {
        HttpURLConnection urlConn = null;
        InputStreamReader br = null;
        try {
            URL url = new URL(this.url);
            urlConn = (HttpURLConnection) url.openConnection();
            // Connecting and each read can each wait at most 5000 ms before failing with a
            // timeout.
            urlConn.setReadTimeout(5000);
            urlConn.setConnectTimeout(5000);
            urlConn.setRequestMethod("GET");
            urlConn.setDoInput(true);
            int responseCode = urlConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // InputStreamReader without a charset decodes using the platform default charset.
                br = new InputStreamReader(urlConn.getInputStream());
                char[] buff = new char[1024];
                int length = 0;
                StringBuilder builder = new StringBuilder();
                while ((length = br.read(buff)) != -1) {
                    // Only length characters are appended, so a final partial read does not add
                    // leftover characters from the previous fill.
                    builder.append(buff, 0, length);
                }
                return builder.toString();
            } else {
                // Even a 2xx code such as 206 ends up here, as an unchecked IllegalStateException,
                // not an IOException.
                throw new IllegalStateException(this.url + " GET return " + responseCode);
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // A failure while closing is printed but not thrown, so the body or the
                    // original exception still reaches the caller.
                    e.printStackTrace();
                }
            }
            if (urlConn != null) urlConn.disconnect();
        }
    }
}
