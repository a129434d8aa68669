/*
 * Declares one Retrofit call that posts a study-state request entity as a JSON body to /report and
 * emits the raw response body through an RxJava Observable.
 */
package api.cspro;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.velrono.data.server.cspro.entity.CSProStudyStateRequestEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ReportApi {
    String reportHost = "https://report.example";
    String serverHost = "http://203.0.113.10:9199";

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/report")
    Observable<ResponseBody> postStudyState(@Body CSProStudyStateRequestEntity request);
}
