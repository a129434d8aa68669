package com.lorlanex.android.service.account;

/** The logged-in account's id and session token. */
public interface AccountInfo {

    long getUid();

    String getToken();
}
