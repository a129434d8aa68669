package com.velrono.data.server.teacher;

/** A famous teacher of the discover page (DiscoverCache keeps the list). */
public class FamousTeacher {
}
