/*
 * Stand-in for the live SDK's course service (not served): the room's course, which no call here
 * asks anything of.
 */
package com.zaltenex.edu.service.course;

public class CourseService {
}
