/*
 * Creates TLS sockets from its own SSLContext, which comes from f_2.i() and is set up with a
 * single trust manager. That trust manager is built either from an Android Context or from a
 * certificate stream and password. getInstance and getInstanceWithRandom share one lazily built
 * static instance, while the public stream constructors build separate factories. Every
 * createSocket overload ends in the layered form or the host/port form, and each resulting
 * SSLSocket goes to f_2.g and then f_2.f before it is returned.
 */
package app.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 *
 * 用来创建https的SSLSocket对象
 *
 */
@Deprecated
public class CompatSslSocketFactory extends SSLSocketFactory {

    /**
     * Volatile is needed for the double-checked locking below, so another thread never sees a
     * partly constructed instance.
     */
    private static volatile CompatSslSocketFactory instance = null;
    /**
     * SSLContext对象，SSL引擎及密钥的管理类
     */
    private SSLContext sslContext = null;

    /**
     * Only the Context constructor sets this; factories built from a stream keep it null.
     */
    private Context context;

    /**
     * 隐藏构造方法
     */
    private CompatSslSocketFactory(Context context, SecureRandom random)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException,
            KeyManagementException, IllegalAccessException {
        this.context = context;
        sslContext = f_2.i();
        ContextTrustManager trustManager = new ContextTrustManager(this.context);
        // A null random makes SSLContext.init use its default SecureRandom.
        sslContext.init(null, new X509TrustManager[] {trustManager}, random);
    }

    /**
     * The cast requires an SSLSocket, which is why both direct callers check instanceof first.
     */
    private void hardenSocket(Socket socket) {
        f_2.g((SSLSocket) socket);
        f_2.f((SSLSocket) socket);
    }

    /**
     * 获取单例
     *
     * @return CompatSslSocketFactory
     */
    @Deprecated
    public static CompatSslSocketFactory getInstance(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException,
            IllegalAccessException, KeyManagementException {
        // The first successful call fixes the instance, and later arguments are ignored. For
        // example, calling getInstanceWithRandom(ctx, r) after getInstance(ctx) returns the
        // instance built with a null random.
        if (instance == null) {
            synchronized (CompatSslSocketFactory.class) {
                if (instance == null) {
                    instance = new CompatSslSocketFactory(context, null);
                }
            }
        }
        return instance;
    }

    /**
     * 使用指定的SecureRandom获取单例
     * @param context 上下文
     * @param random 随机数生成器
     * @return SSLSocketFactory
     */
    @Deprecated
    public static CompatSslSocketFactory getInstanceWithRandom(Context context, SecureRandom random)
            throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException,
            IllegalAccessException, KeyManagementException {
        // Shares the same static field as getInstance, so whichever accessor runs first decides
        // the random used.
        if (instance == null){
            synchronized (CompatSslSocketFactory.class){
               if (instance == null){
                   instance = new CompatSslSocketFactory(context, random);
               }
            }
        }
        return instance;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // Wraps an already connected socket; autoClose decides whether closing the TLS socket also
        // closes the one underneath.
        Socket newSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if (newSocket instanceof SSLSocket) {
            hardenSocket(newSocket);
        }
        return newSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        if (socket instanceof SSLSocket) {
            hardenSocket(socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        // Turns the address into its literal IP text, so the host/port overload and its f_2 calls
        // handle it.
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        // Delegates to the host/port form, so this overload gives the same socket handling.
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                               int localPort) throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Deprecated
    public CompatSslSocketFactory(InputStream stream, String password) throws IOException,
            NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        // Stream-built factories are independent objects and never become the shared instance.
        sslContext = f_2.i();
        // 加载文件流证书管理类
        X509TrustManager trustManager = new StreamTrustManager(stream, password);
        sslContext.init(null, new X509TrustManager[] {trustManager}, null);
    }

    @Deprecated
    public CompatSslSocketFactory(InputStream stream, String password, SecureRandom random) throws IOException,
            NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        sslContext = f_2.i();
        // 加载文件流证书管理类
        X509TrustManager trustManager = new StreamTrustManager(stream, password);
        sslContext.init(null, new X509TrustManager[] {trustManager}, random);
    }

    /**
     * BrowserCompatHostnameVerifier lets a wildcard certificate name match any number of subdomain
     * levels, while StrictHostnameVerifier below allows only one.
     */
    public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER = new BrowserCompatHostnameVerifier();

    public static final X509HostnameVerifier STRICT_VERIFIER = new StrictHostnameVerifier();
}
