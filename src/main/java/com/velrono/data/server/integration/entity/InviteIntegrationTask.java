/*
 * Singleton IntegrationTask built once with fixed Chinese text and 0 as its third argument; the
 * private constructor prevents other instances.
 */
package com.velrono.data.server.integration.entity;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

@Keep
public final class InviteIntegrationTask extends com.velrono.data.server.integration.entity.IntegrationTask {
    @NonNull
    public static final InviteIntegrationTask INSTANCE = new InviteIntegrationTask();

    private InviteIntegrationTask() {
        super("邀请好友", "成功邀请好友注册", 0);
    }
}
