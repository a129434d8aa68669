/*
 * Wraps a file DataSource so a media3 player reads plaintext produced by Decryptor instead of the
 * raw file bytes. open prepares the Decryptor for the URI's path and reports the plaintext length
 * remaining from the requested position. read asks the Decryptor for bytes at the tracked
 * plaintext position and advances it, and close shuts both the upstream source and the Decryptor.
 * The upstream source is opened only when reading starts at position zero.
 */
package app.course;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Log;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@SuppressLint("UnsafeOptInUsageError")
public class EncryptedDataSource implements DataSource {

    private final DataSource upstream;
    private static final String TAG = "HqcwEncryptedDataSource";
    /**
     * Shared by open, read and close, and kept across opens so an open at a later position reuses
     * it.
     */
    private Decryptor decryptor;
    /**
     * Plaintext offset of the next read; open sets it and each read advances it.
     */
    private long position;

    public EncryptedDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        Log.i(TAG, "-----------open: " + dataSpec);
        position = dataSpec.position;
        // An open at 0 always builds a decryptor. An open at a non-zero position builds one only
        // if none exists yet.
        if (dataSpec.position == 0) {
            try {
                String path = dataSpec.uri.toString().replace("file://", "");
                decryptor = new Decryptor(path);
                decryptor.init();
            } catch (Exception e) {
                // Setup failures reach the caller as an unchecked RuntimeException wrapping the
                // cause, not as IOException.
                throw new RuntimeException(e);
            }
            Log.i(TAG, "open: 文件总长度:" + upstream.open(dataSpec));
            // Reads getFileLength bytes from upstream into a buffer that is then dropped, so
            // upstream is consumed up to that length before any plaintext is served.
            int length = (int) decryptor.getFileLength();
            byte[] bytes = new byte[length];
            upstream.read(bytes, 0, length);
            return decryptor.getTotalLength();
        } else {
            try {
                if (decryptor == null) {
                    String path = dataSpec.uri.toString().replace("file://", "");
                    decryptor = new Decryptor(path);
                    decryptor.init();
                }
                decryptor.refresh();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Returns the bytes left from the requested position; for example, a total of 1000
            // with position 400 gives 600.
            return decryptor.getTotalLength() - dataSpec.position;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            Log.w(TAG, "-----------播放器读取数据: 缓冲区offset:" + offset + " length: " + length + " 当前明文位置: " + position);
            // Crypto exceptions are logged and rethrown as IOException, so they are not read as
            // end of input.
            long len = decryptor.read(buffer, offset, length, position);
            Log.w(TAG, "-----------播放器读取数据完毕，本次读取数据：" + len + " 与所需数据长度：" + (len == length ? "相等" : "不相等"));
            // Advances by the count the Decryptor actually returned, which can be below length.
            position += len;
            return (int) len;
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
            Log.e(TAG, "read: ", e);
            throw new IOException(e);
        }
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
        // decryptor is still null when open never ran or failed before assigning it.
        if (decryptor != null)
            decryptor.release();
    }
}
