package com.zaltenex.edu.component.lessoninfo;

import java.util.List;

/**
 * The live lesson the room is showing: its theme and product, its teacher and guest teachers.
 */
public class LiveLessonInfo {
    public String liveTheme;
    public int productId;
    public TeacherInfo teacherVo;
    public List<TeacherInfo> guestTeacherList;

    public static class TeacherInfo {
        public int teacherId;
        public String teacherName;
        public String teacherImg;
        public String info;
    }
}
