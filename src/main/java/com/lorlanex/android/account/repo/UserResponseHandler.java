package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.response.UserResponseRes;

/** Sees each login reply of the account service before its caller does, and may replace it. */
public interface UserResponseHandler {
    UserResponseRes handleUserResponseRes(UserResponseRes userResponseRes);
}
