/*
 * Declares no fields; its only member is the empty SecondCategory type.
 */
package com.velrono.data.server.teacher;

public class TeacherInfo {

    public static class SecondCategory {
    }
}
