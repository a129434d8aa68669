package com.velrono.data.server.entity;

/** An exam category: its id and name. */
public class Category {
    public int id;
    public String name;
}
