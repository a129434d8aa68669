package com.zaltenex.edu.component.teacherinfo;

/** The live room's teacher information, as the room hands it to the teacher page. */
public class TeacherInfoComponent {
}
