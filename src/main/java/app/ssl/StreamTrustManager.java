package app.ssl;

import com.huawei.secure.android.common.ssl.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 加载自定义证书管理类
 * 
 */
@Deprecated
public class StreamTrustManager extends k_2 {
    /**
     * 构造
     * 
     * @param stream 证书资源流
     * @param password 密码
     * @throws java.security.cert.CertificateException CertificateException
     * @throws java.security.NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws java.security.KeyStoreException KeyStoreException
     * @throws IOException IOException
     */
    @Deprecated
    public StreamTrustManager(InputStream stream, String password) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        // Passes the stream and password straight to k_2. Any declared exception comes from that
        // constructor, and this class adds no behaviour beyond it.
        super(stream, password);
    }
}
