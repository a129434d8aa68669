/*
 * Turns an array of stack frames into indented text with one frame per line. Each line starts with
 * a tree-drawing mark, and the last frame gets a corner mark that closes the branch.
 */
package app.log2;

import com.elvishew.xlog.internal.SystemCompat;

public class StackTraceFormatter implements StackTraceFormat {

    @Override
    public String format(StackTraceElement[] data) {
        StringBuilder textBuilder = new StringBuilder(256);

        // Returns null, not an empty string, for a null or empty array.
        if (data == null || data.length == 0) {
            return null;
        } else if (data.length == 1) {
            textBuilder.append("\t\u2500 ");
            textBuilder.append(data[0].toString());
            return textBuilder.toString();
        } else {
            // Example: three frames give two lines opened with the branch mark, then a final line
            // opened with the corner mark.
            for (int i = 0, N = data.length; i < N; i++) {
                // Every frame but the last is followed by SystemCompat.lineSeparator; the text ends without it.
                if (i != N - 1) {
                    textBuilder.append("\t\u251C ");
                    textBuilder.append(data[i].toString());
                    textBuilder.append(SystemCompat.lineSeparator);
                } else {
                    textBuilder.append("\t\u2514 ");
                    textBuilder.append(data[i].toString());
                }
            }
            return textBuilder.toString();
        }
    }
}
