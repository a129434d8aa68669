package app.course;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a downloaded lesson in the offline .edu5 format: the magic "EDU5", the plain length (8
 * bytes, big endian), the file's AES key (16 bytes) and counter (16 bytes), then the lesson
 * encrypted with AES/CTR, so any position can be read without reading what comes before it.
 */
public class Decryptor {

    static final byte[] MAGIC = {'E', 'D', 'U', '5'};
    static final int HEADER_LENGTH = 4 + 8 + 16 + 16;

    private final String path;
    private RandomAccessFile file;
    private long totalLength;
    private byte[] key;
    private byte[] iv;

    public Decryptor(String path) {
        this.path = path;
    }

    public void init() throws IOException {
        file = new RandomAccessFile(path, "r");
        byte[] magic = new byte[4];
        file.readFully(magic);
        if (magic[0] != MAGIC[0] || magic[1] != MAGIC[1] || magic[2] != MAGIC[2] || magic[3] != MAGIC[3]) {
            throw new IOException("not an .edu5 file: " + path);
        }
        totalLength = file.readLong();
        key = new byte[16];
        file.readFully(key);
        iv = new byte[16];
        file.readFully(iv);
    }

    /** Opens the file again after a close, for reads from a later position. */
    public void refresh() throws IOException {
        if (file == null) {
            init();
        }
    }

    /** The length of the file on disk. */
    public long getFileLength() {
        return new File(path).length();
    }

    /** The length of the lesson once decrypted. */
    public long getTotalLength() {
        return totalLength;
    }

    /** Decrypts up to length bytes of the lesson from position into buffer; -1 at its end. */
    public long read(byte[] buffer, int offset, int length, long position) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        if (position >= totalLength) {
            return -1;
        }
        int count = (int) Math.min(length, totalLength - position);
        long blockStart = position - position % 16;
        int skip = (int) (position - blockStart);
        byte[] cipherText = new byte[skip + count];
        file.seek(HEADER_LENGTH + blockStart);
        file.readFully(cipherText);
        byte[] plain = crypt(Cipher.DECRYPT_MODE, key, iv, blockStart, cipherText);
        System.arraycopy(plain, skip, buffer, offset, count);
        return count;
    }

    public void release() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
                // closing a file that was only read
            }
            file = null;
        }
    }

    /** AES/CTR over data that starts at byteOffset (a multiple of 16) of the stream. */
    static byte[] crypt(int mode, byte[] key, byte[] iv, long byteOffset, byte[] data) throws
            InvalidKeyException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        byte[] counter = iv.clone();
        long add = byteOffset / 16;
        for (int i = 15; i >= 0 && add != 0; i--) {
            long sum = (counter[i] & 0xff) + (add & 0xff);
            counter[i] = (byte) sum;
            add = (add >>> 8) + (sum >>> 8);
        }
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(counter));
        return cipher.doFinal(data);
    }
}
