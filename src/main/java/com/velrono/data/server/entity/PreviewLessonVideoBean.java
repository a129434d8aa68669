package com.velrono.data.server.entity;

/** Whether a goods' lessons can be previewed for free (1: yes). */
public class PreviewLessonVideoBean {
    public int free;

    public int isFree() {
        return free;
    }
}
