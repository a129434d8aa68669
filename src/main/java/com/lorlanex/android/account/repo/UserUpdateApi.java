/*
 * Declares two Retrofit overloads of one form POST to the profile update path, both answering with
 * a BooleanRes; the short one covers only the first nine fields, so a caller that sets the face or
 * the city need not pass the rest.
 */
package com.lorlanex.android.account.repo;

import com.lorlanex.android.repository.base.BooleanRes;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Changes the user's profile: each call sends the fields it sets, the others stay null (and are
 * not sent).
 */
public interface UserUpdateApi {

    /**
     * Full form: 22 fields in a fixed order that callers fill by position, so a shifted argument
     * changes which field is sent. ChangeUserNickNameOrEmailActivity passes the email fifth and
     * the nickname tenth, with every other slot null.
     */
    @FormUrlEncoded
    @POST("/uc/user/updateUserInfo")
    Observable<BooleanRes> updateUserInfo(@Field("passport") String passport, @Field("age") Integer age,
                                          @Field("applyPlace") String applyPlace, @Field("education") String education,
                                          @Field("email") String email, @Field("faceUrl") String faceUrl,
                                          @Field("graduationYear") String graduationYear, @Field("industry") String industry,
                                          @Field("city") String city, @Field("nickName") String nickName,
                                          @Field("province") String province, @Field("realName") String realName,
                                          @Field("school") String school, @Field("sex") Integer sex,
                                          @Field("professional") String professional, @Field("position") String position,
                                          @Field("employmentYear") String employmentYear, @Field("birthday") String birthday,
                                          @Field("examTimes") Integer examTimes, @Field("scoreMax") String scoreMax,
                                          @Field("scoreMin") String scoreMin, @Field("area") String area);

    /**
     * Short form, ending at city; UserRepository.updateFace uses it with only the passport and the
     * sixth argument, faceUrl, set.
     */
    @FormUrlEncoded
    @POST("/uc/user/updateUserInfo")
    Observable<BooleanRes> updateUserInfo(@Field("passport") String passport, @Field("age") Integer age,
                                          @Field("applyPlace") String applyPlace, @Field("education") String education,
                                          @Field("email") String email, @Field("faceUrl") String faceUrl,
                                          @Field("graduationYear") String graduationYear, @Field("industry") String industry,
                                          @Field("city") String city);
}
