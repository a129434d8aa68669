package com.velrono.data.server.entity;

/** A course the user has, as the local course storage keeps it: its id and exam (second category). */
public class Course {
    public int id;
    public int second_category;
}
