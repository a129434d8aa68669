/*
 * Wraps a byte array and renders it as text in two ways, each delegating to an encoder on
 * HomeContract.
 */
package app.codec;

public class EncodedPayload {
    public static final byte VERSION_FLAG = 1;
    public static final String MARKER = "EX";

    /**
     * The constructor stores the caller's array as given, so later changes to it show through.
     */
    public final byte[] bytes;

    public EncodedPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    public final String toText() {
        return HomeContract.encode(bytes);
    }

    public final String toAltText() {
        return HomeContract.encodeAlt(bytes);
    }
}
