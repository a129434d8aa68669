/*
 * Intercepts login responses, copies the data's loginReg flag into a companion-level field, and
 * returns the response unchanged so other code can read the flag later through isLoginRegister.
 */
package com.lorlanex.android.tiku.utils

import com.lorlanex.android.account.repo.UserResponseHandler
import com.lorlanex.android.account.response.UserResponseRes
import com.yy.android.educommon.log.Logger
import kotlin.jvm.JvmStatic

class LoginResponseHandlerImpl : UserResponseHandler {

    override fun handleUserResponseRes(userResponseRes: UserResponseRes): UserResponseRes {
        Logger.info(this, "keepon GetSubAccountPresenter handleUserResponseRes \u767b\u5f55\u7ed3\u679c\u62e6\u622a ")
        userResponseRes.data?.also {
            loginReg = it.loginReg;
            Logger.debug(this, "handleUserResponseRes: isLoginReg:$loginReg");
        }
        return userResponseRes
    }

    companion object {

        /**
         * Shared by all instances; it stays false until a response with non-null data arrives,
         * then holds the latest value.
         */
        private var loginReg = false;

        @JvmStatic
        fun isLoginRegister() = loginReg
    }
}
