package api;

import com.lorlanex.android.repository.base.BooleanRes;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Closing the user's account. */
public interface CancellationApi {

    /** Sends a verification code to the user's phone before the account is closed. */
    @FormUrlEncoded
    @POST("/uc/user/sendLogOffVerifyCode")
    Observable<BooleanRes> sendLogOffVerifyCode(@Field("passport") String passport);
}
