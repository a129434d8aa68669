/*
 * Adds no state to HttpDiagnosticException; each constructor forwards unchanged, so only the
 * Response form sets response.
 */
package app.diagnostic;

import okhttp3.Response;

public class HttpResponseException extends HttpDiagnosticException{

    public HttpResponseException(Response response){
        super(response);
    }

    public HttpResponseException(){
        super();
    }

    public HttpResponseException(String message){
        super(message);
    }

}
