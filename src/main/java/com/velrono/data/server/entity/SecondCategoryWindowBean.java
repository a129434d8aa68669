package com.velrono.data.server.entity;

import java.io.Serializable;

/** An exam category as a tab or an entry of the category window. */
public class SecondCategoryWindowBean implements Serializable {
    public int firstCategoryId;
    public int secondCategoryId;
    public String secondCategoryName;
}
