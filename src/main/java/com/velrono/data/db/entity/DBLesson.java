/*
 * Holds one course lesson of one user as a plain bean with no logic beyond two flag checks.
 * LocalDbHelperImpl turns the whole object into Gson JSON in the LESSON table, keyed by lesson_id
 * under the user. Every non-transient field is therefore saved, the public updateLesson included,
 * while Gson skips questionIds, so that list must be refilled after a read. mergeLessons copies
 * id, fileSavePath and is_prestudy from the stored copy onto a fresh server copy, which keeps
 * download state across refreshes.
 */
package com.velrono.data.db.entity;

/** A lesson of a course as the app keeps it for the user. */
public class DBLesson {
    /**
     * Boxed so that null can mean no local id yet; mergeLessons carries it over from the stored
     * lesson.
     */
    private Long id;
    /**
     * Row key of the lesson in the LESSON table, as its decimal string; two lessons with the same
     * value for one user replace each other.
     */
    private long lesson_id;
    private long userId;
    private int classify;
    private int courseType;
    private int moduleId;
    private int type;
    private String title;
    private int study_progress;
    private String sd_url;
    private String md_url;
    private String hd_url;
    private long resource_id;
    private int is_prestudy;
    /**
     * Null or empty means the lesson was not added to downloads, as hasAddToDownload reads it.
     */
    private String fileSavePath;
    private String currentDraft;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(long lesson_id) {
        this.lesson_id = lesson_id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStudy_progress() {
        return study_progress;
    }

    public void setStudy_progress(int study_progress) {
        this.study_progress = study_progress;
    }

    public String getSd_url() {
        return sd_url;
    }

    public void setSd_url(String sd_url) {
        this.sd_url = sd_url;
    }

    public String getMd_url() {
        return md_url;
    }

    public void setMd_url(String md_url) {
        this.md_url = md_url;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public long getResource_id() {
        return resource_id;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public int getIs_prestudy() {
        return is_prestudy;
    }

    public void setIs_prestudy(int is_prestudy) {
        this.is_prestudy = is_prestudy;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public String getCurrentDraft() {
        return currentDraft;
    }

    public void setCurrentDraft(String currentDraft) {
        this.currentDraft = currentDraft;
    }

    /** Ids of the homework questions of the lesson; filled from the server, not stored. */
    public transient java.util.List<Long> questionIds;

    /** 1 when the lesson changed on the server after it was downloaded. */
    public int updateLesson;

    /**
     * An empty path counts as not added, the same as null.
     */
    public boolean hasAddToDownload() {
        return fileSavePath != null && !fileSavePath.isEmpty();
    }

    /**
     * Any value other than exactly 1, such as 0 or 2, reads as not updated.
     */
    public boolean isUpdateLesson() {
        return updateLesson == 1;
    }

}
