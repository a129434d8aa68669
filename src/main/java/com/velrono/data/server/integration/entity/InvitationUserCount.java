package com.velrono.data.server.integration.entity;

/** The friends the user has invited, and how many gift goods that lets the user still claim. */
public class InvitationUserCount {
    public int canReceiveCount;
}
