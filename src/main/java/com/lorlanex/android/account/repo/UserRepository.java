package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.response.UserResponseRes;
import com.velrono.data.FileUploader;
import com.velrono.data.server.response.UploadImageRes;

import io.reactivex.Observable;

/**
 * The user's own calls of the avatar page: the picture goes up through the app's upload service,
 * and the new face is set with the profile update, whose answer is handed on as the account
 * service's {rCode, rMsg}.
 */
public class UserRepository {

    public Observable<UserResponseRes> updateFace(long uid, String passport, String faceUrl) {
        return AccountRepositoryProvider.getInstance().userInfoManage()
                .updateUserInfo(passport, null, null, null, null, faceUrl, null, null, null)
                .map(res -> {
                    UserResponseRes answer = new UserResponseRes();
                    answer.rCode = res.isSuccessful() ? 0 : res.getStatusCode();
                    answer.rMsg = res.getMessageWithoutCode();
                    return answer;
                });
    }

    public Observable<UploadImageRes> uploadImageFile(String passport, String path) {
        return FileUploader.uploadImageRx(passport, path);
    }
}
