package api;

import com.lorlanex.android.platform.server.BooleanRes;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Account cancellation: the SMS code that confirms it is sent to the account's own mobile. */
public interface CancellationApi {

    @FormUrlEncoded
    @POST("/uc/user/sendLogOffVerifyCode")
    Observable<BooleanRes> sendLogOffVerifyCode(@Field("token") String token);
}
