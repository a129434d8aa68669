/*
 * A plain holder for a lesson: private id, user, draft and prestudy fields behind getters and
 * setters, plus a public lesson_id, name, preview flag and paragraph list.
 */
package com.velrono.data.server.entity;

/** A lesson with its paragraphs; its draft text comes encoded (see TextCodec). */
public class LessonDetail {
    /**
     * A boxed Long, so this id can be null, unlike the primitive lesson_id.
     */
    private Long id;
    private long userId;
    private String draft;
    private int is_prestudy;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getIs_prestudy() {
        return is_prestudy;
    }

    public void setIs_prestudy(int is_prestudy) {
        this.is_prestudy = is_prestudy;
    }

    public long lesson_id;
    public String name;
    public boolean isSupportPreListen;
    public java.util.List<Paragraph> paragraphs;

}
