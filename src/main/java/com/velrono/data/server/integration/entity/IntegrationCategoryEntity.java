package com.velrono.data.server.integration.entity;

/** An exam category that credit goods are sorted by. */
public class IntegrationCategoryEntity {
    public int secondCategoryId;
    public String secondCategoryName;
}
