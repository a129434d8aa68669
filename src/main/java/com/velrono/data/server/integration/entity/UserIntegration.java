package com.velrono.data.server.integration.entity;

/** The user's credit points: usable, expiring, and today's task credit against its daily cap. */
public class UserIntegration {
    public String uid;
    public int credit;
    public int expiredCredit;
    public int status;
    public int dailyTaskCredit;
    public int dailyUpper;
    private String todayTaskTitleDescription;

    public String getTodayTaskTitleDescription() {
        return todayTaskTitleDescription;
    }
}
