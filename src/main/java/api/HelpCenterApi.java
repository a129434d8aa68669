/*
 * Retrofit declarations for the help center: two parameterless GETs for the lists, a GET of one
 * problem's detail by id, and a form-encoded POST of feedback, each yielding an Observable of the
 * parsed response.
 */
package api;

import com.velrono.data.server.helpcenter.response.HotProblemDetailRes;
import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.velrono.data.server.helpcenter.response.SelfServiceListRes;
import com.velrono.data.server.response.BooleanRes;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The help center: self-service entries, frequent problems and their solutions. */
public interface HelpCenterApi {

    @GET("/helpCenter/selfServiceList")
    Observable<SelfServiceListRes> selfServiceList();

    @GET("/helpCenter/hotProblems")
    Observable<HotProblemListRes> hotProblems();

    /**
     * The id travels as the query parameter id, so 7 requests problemDetail?id=7.
     */
    @GET("/helpCenter/problemDetail")
    Observable<HotProblemDetailRes> getSolutionDetail(@Query("id") int id);

    /** Whether the solution helped: keyId 1 yes, 0 no. */
    @FormUrlEncoded
    @POST("/helpCenter/submitFeedback")
    Observable<BooleanRes> submitFeedback(@Field("keyId") int keyId, @Field("id") int id);
}
