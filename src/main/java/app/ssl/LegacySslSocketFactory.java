/*
 * Adapts Apache HttpClient's SSLSocketFactory so that its sockets come from a separate SSLContext
 * obtained from f_2.i(). That context's single trust manager is built either from an Android
 * Context or from a certificate stream and password. The Context constructor is private and
 * reached only through two static accessors that share one lazily built instance; the stream
 * constructors are public and build separate factories. Only the unconnected and the layered
 * createSocket forms are overridden, and both pass their socket to f_2.g and then f_2.f.
 */
package app.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

@Deprecated
public class LegacySslSocketFactory extends SSLSocketFactory {

    /**
     * Volatile keeps the double-checked locking in the accessors from handing out a partly
     * constructed instance.
     */
    private static volatile LegacySslSocketFactory instance = null;

    private SSLContext sslContext;

    /**
     * These are the same Apache verifier types that CompatSslSocketFactory exposes, created as
     * separate objects.
     */
    public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER = new BrowserCompatHostnameVerifier();

    public static final X509HostnameVerifier STRICT_VERIFIER = new StrictHostnameVerifier();

    /**
     * Only the Context constructor sets this; stream-built factories leave it null.
     */
    private Context context;

    private LegacySslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
    }

    @Deprecated
    public LegacySslSocketFactory(KeyStore truststore, InputStream inputStream, String password)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException {
        // The Apache base class requires a truststore, but the two overridden createSocket methods
        // take their sockets from this class's own sslContext.
        super(truststore);
        sslContext = f_2.i();
        // A null random lets SSLContext.init use its default SecureRandom.
        sslContext.init(null, new X509TrustManager[] {new StreamTrustManager(inputStream, password)}, null);

    }

    private LegacySslSocketFactory(KeyStore truststore, Context context, SecureRandom random)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        super(truststore);
        this.context = context;
        sslContext = f_2.i();
        ContextTrustManager wrapper = new ContextTrustManager(this.context);
        sslContext.init(null, new X509TrustManager[] {wrapper}, random);
    }

    @Deprecated
    public LegacySslSocketFactory(KeyStore truststore, InputStream inputStream, String password, SecureRandom random)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException {
        super(truststore);
        sslContext = f_2.i();
        sslContext.init(null, new X509TrustManager[] {new StreamTrustManager(inputStream, password)}, random);

    }

    @Deprecated
    public static LegacySslSocketFactory getInstance(KeyStore truststore, Context context) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException,
            IOException, IllegalAccessException {
        // The first successful call fixes the instance, and later truststore and context arguments
        // are ignored.
        if (instance == null) {
            synchronized (LegacySslSocketFactory.class) {
                if (instance == null) {
                    instance = new LegacySslSocketFactory(truststore, context, null);
                }
            }
        }
        return instance;
    }

    @Deprecated
    public static LegacySslSocketFactory getInstanceWithRandom(KeyStore truststore, Context context, SecureRandom random)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
            CertificateException, IOException, IllegalAccessException {
        // Shares the same static field as getInstance, so whichever accessor runs first decides
        // the random used.
        if (instance == null){
            synchronized (LegacySslSocketFactory.class){
                if (instance == null){
                    instance = new LegacySslSocketFactory(truststore, context, random);
                }
            }
        }
        return instance;
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket();
        // There is no instanceof check here; the cast in hardenSocket raises ClassCastException if
        // the socket is not an SSLSocket.
        hardenSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; autoClose decides whether closing the new socket
        // also closes the one underneath.
        Socket newSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        hardenSocket(newSocket);
        return newSocket;
    }

    /**
     * Requires an SSLSocket because of the cast, then calls f_2.g before f_2.f.
     */
    private void hardenSocket(Socket socket) {
        f_2.g((SSLSocket) socket);
        f_2.f((SSLSocket) socket);
    }
}
