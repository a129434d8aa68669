package app.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.k_2;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 加载自定义证书管理类
 * 
 */
@Deprecated
public class ContextTrustManager extends k_2 {
    /**
     * 构造
     *
     * @param context 上下文
     * @throws java.security.cert.CertificateException CertificateException
     * @throws java.security.NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws java.security.KeyStoreException KeyStoreException
     * @throws IOException IOException
     */
    @Deprecated
    public ContextTrustManager(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException {
        // Passes the context straight to k_2. Every declared exception, including
        // IllegalAccessException, comes from that constructor, and this class adds nothing beyond
        // it.
        super(context);
    }

}
