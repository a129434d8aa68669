/*
 * Exposes member queries to other modules as a DRouter @Service registered for MemberService. Each
 * method delegates to MemberHelper and adds at most a small derivation on top.
 */
package com.zaltenex.newclass.member;

import service.MemberService;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.drouter.annotation.Service;

@Service(function = MemberService.class, cache = 2)
public class MemberServiceImpl implements MemberService {

    @Override
    public int getMemberLevel(@NonNull String type) {
        return MemberHelper.getMemberLevel(type);
    }

    @Nullable
    @Override
    public String getPassport(@NonNull Context context) {
        return MemberHelper.getPassport(context);
    }

    @Override
    public boolean hasPassport(Context context) {
        String passport = MemberHelper.getPassport(context);
        // True only when the passport is neither null nor empty.
        return TextUtils.isEmpty(passport) == false;
    }

    @Nullable
    @Override
    public String getMemberName(@NonNull Context context) {
        return MemberHelper.getMemberName(context);
    }

    @Override
    public boolean isFreeUser() {
        // A member type of 0 is what counts as a free user here.
        return MemberHelper.getMemberType() == 0;
    }

    @Override
    public int getMemberStatus(@NonNull Context context) {
        return MemberHelper.getMemberStatus(context);
    }
}
