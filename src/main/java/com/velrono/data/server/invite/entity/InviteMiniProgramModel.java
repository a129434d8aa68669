package com.velrono.data.server.invite.entity;

/**
 * What the invite mini program is opened with: its type, the user's own id (hUid) and, where the
 * user is bound to one, the inviting consultant's (cuid).
 */
public class InviteMiniProgramModel {
    public int type;
    public long cuid;
    public long hUid;
}
