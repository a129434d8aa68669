/*
 * Copies the login reply's fields one to one onto a new User, turning the numeric mobile-verified
 * flag into a boolean.
 */
package com.lorlanex.android.account.util;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.response.UserResponseRes;

/** Makes the app's user from the account service's login reply. */
public final class UserConverter {

    private UserConverter() {
    }

    public static User convert(UserResponseRes.UserResponseData data) {
        User user = new User();
        user.setId(data.uid);
        user.setName(data.name);
        user.setNickName(data.nickName);
        user.setFace(data.face);
        user.setMob(data.phone);
        user.setPassport(data.passport);
        user.setSecToken(data.secToken);
        // Only the value 1 counts as verified; 0 or any other number gives false.
        user.setMobileVerified(data.isMobileVerified == 1);
        return user;
    }
}
