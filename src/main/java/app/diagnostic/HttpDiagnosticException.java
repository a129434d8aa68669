/*
 * Checked exception for HTTP failures that carries an optional Response and a mutable map of
 * diagnostic values; only the Response constructor sets response, and toString prints the four
 * values stored under the KEY_ constants after the base description.
 */
package app.diagnostic;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class HttpDiagnosticException extends Exception{

    public static final String KEY_REQUEST_URL="requestUrl";
    public static final String KEY_LOCAL_IP="localIP";
    public static final String KEY_SERVER_IP="serverIP";
    public static final String KEY_LOCAL_DNS="localDNS";

    /**
     * Public and mutable: entries can be added after construction, before toString reads them.
     */
    public Map<String,Object> extras=new HashMap<>();

    public final Response response;


    public HttpDiagnosticException(){
        response=null;
    }

    @Override
    public String toString() {
        // Keys never put in extras print as null, for example localIP:null.
        return "error:"+super.toString()+" "
                +"localIP:"+extras.get(KEY_LOCAL_IP)
                +" localDNS:"+extras.get(KEY_LOCAL_DNS)
                +" serverIP:"+extras.get(KEY_SERVER_IP)
                +" requestUrl"+extras.get(KEY_REQUEST_URL)+" ";

    }

    public HttpDiagnosticException(Response response){
        this.response=response;
    }
    public HttpDiagnosticException(String message) {
        super(message);
        this.response=null;
    }

    public HttpDiagnosticException(String message,Throwable throwable){
        super(message,throwable);
        this.response=null;
    }

    public HttpDiagnosticException(Throwable throwable){
        super(throwable);
        this.response=null;
    }

}
