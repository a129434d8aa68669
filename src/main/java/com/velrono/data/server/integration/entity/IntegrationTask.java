/*
 * Holds one credit task as the task list reply carries it: its name, text, the credit it gives,
 * its status, its limit, and its finished and unclaimed counts.
 */
package com.velrono.data.server.integration.entity;

/** A task that earns credit points. */
public class IntegrationTask {
    public long id;
    public String name;
    public String description;
    public int credit;
    public int status;
    public int limit;
    public int finishCount;
    public int unclaimedCount;
    public long creditCategoryId;

    public IntegrationTask() {
    }

    /**
     * Sets only name, description and credit; id, status, limit, the counts and creditCategoryId
     * stay zero.
     */
    public IntegrationTask(String name, String description, int credit) {
        this.name = name;
        this.description = description;
        this.credit = credit;
    }

    public String getName() {
        return name;
    }
}
