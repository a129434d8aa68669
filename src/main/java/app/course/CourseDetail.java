/*
 * Holds one course detail response as parsed by Gson. Each field's SerializedName gives the JSON
 * key it is filled from, and the four nested static classes describe the course header, video
 * packs, lectures and extra resources. Gson builds the nested objects through their implicit
 * no-argument constructors and writes the private fields directly, so the setters only matter to
 * code that builds or edits a detail by hand. Nothing is validated: a key missing from the JSON
 * leaves its field null, including every boxed number.
 */
package app.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程详情数据
 */
public class CourseDetail {
    /**
     * course_info : {"course_id":0,"start_time":0,"end_time":0,"use_days":0,"layout":0,"course_name":"string","course_abs":"string","thumbnail":"thumbnail","teacher":"string"}
     * course_video : [{"pack_pos":0,"pack_size":0,"pack_md5":"string"}]
     * course_lectures : [{"pack_pos":0,"pack_size":0,"pack_md5":"string","lec_name":"string","ware_file_type":"string","lec_attach":["string"]}]
     * course_reses : [{"res_name":"string","subdir":"string","pack_pos":0,"pack_size":0,"pack_md5":"string"}]
     * course_paras : {}
     */

    @SerializedName("course_info")
    private CourseInfo courseInfo;
    /**
     * Declared as Object, so Gson fills it with a generic structure: a JSON object such as the
     * sample's empty {} becomes a map, and callers must check the runtime type before casting.
     */
    @SerializedName("course_paras")
    private Object paras;
    /**
     * Stays null, not empty, when course_video is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("course_video")
    private List<VideoPack> videos;
    @SerializedName("course_lectures")
    private List<Lecture> lectures;
    /**
     * Entries of course_reses carry a name and a subdirectory on top of the pack keys shared with
     * videos and lectures.
     */
    @SerializedName("course_reses")
    private List<CourseResource> resources;

    /**
     * Returns the stored object itself, so changes made through it change this detail.
     */
    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    /**
     * Returns the stored list, not a copy: adding or removing items changes this detail, and the
     * result is null when the key was absent.
     */
    public List<Lecture> getLectures() {
        return lectures;
    }

    /**
     * Callers get the raw parsed value and must check its type.
     */
    public Object getParas() {
        return paras;
    }

    public List<CourseResource> getResources() {
        return resources;
    }

    public List<VideoPack> getVideos() {
        return videos;
    }

    /**
     * Setters store the given reference as is, with no null check or copy.
     */
    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public void setLectures(List<Lecture> lectures) {
        this.lectures = lectures;
    }

    public void setParas(Object paras) {
        this.paras = paras;
    }

    public void setResources(List<CourseResource> resources) {
        this.resources = resources;
    }

    public void setVideos(List<VideoPack> videos) {
        this.videos = videos;
    }


    /**
     * Course header in which every number is a boxed Integer, so a missing key reads as null
     * rather than zero; unboxing such a value throws NullPointerException.
     */
    public static class CourseInfo {
        /**
         * course_id : 0
         * start_time : 0
         * end_time : 0
         * use_days : 0
         * layout : 0
         * course_name : string
         * course_abs : string
         * thumbnail : thumbnail
         * teacher : string
         */

        @SerializedName("course_id")
        private Integer courseId;
        @SerializedName("start_time")
        private Integer startTime;
        @SerializedName("end_time")
        private Integer endTime;
        @SerializedName("use_days")
        private Integer useDays;
        @SerializedName("layout")
        private Integer layout;
        @SerializedName("course_name")
        private String courseName;
        /**
         * Filled from course_abs but exposed under the name description.
         */
        @SerializedName("course_abs")
        private String description;
        @SerializedName("thumbnail")
        private String thumbnail;
        @SerializedName("teacher")
        private String teacher;

        public String getDescription() {
            return description;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        /**
         * Returned as is; nothing here checks that the end time follows the start time.
         */
        public Integer getEndTime() {
            return endTime;
        }

        public Integer getLayout() {
            return layout;
        }

        public Integer getStartTime() {
            return startTime;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        /**
         * Null when use_days is absent, so callers that need an int must check first.
         */
        public Integer getUseDays() {
            return useDays;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setEndTime(Integer endTime) {
            this.endTime = endTime;
        }

        public void setLayout(Integer layout) {
            this.layout = layout;
        }

        public void setStartTime(Integer startTime) {
            this.startTime = startTime;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUseDays(Integer useDays) {
            this.useDays = useDays;
        }
    }


    /**
     * One entry of course_reses. Besides the pack keys it carries res_name and subdir, and nothing
     * here checks that they are present.
     */
    public static class CourseResource {
        /**
         * res_name : string
         * subdir : string
         * pack_pos : 0
         * pack_size : 0
         * pack_md5 : string
         */

        @SerializedName("res_name")
        private String resName;
        @SerializedName("subdir")
        private String subdir;
        @SerializedName("pack_pos")
        private Integer packPos;
        @SerializedName("pack_size")
        private Integer packSize;
        @SerializedName("pack_md5")
        private String packMd5;

        /**
         * Returns pack_md5 exactly as sent, with no format or length check.
         */
        public String getPackMd5() {
            return packMd5;
        }

        public Integer getPackPos() {
            return packPos;
        }

        public Integer getPackSize() {
            return packSize;
        }

        public String getResName() {
            return resName;
        }

        public String getSubdir() {
            return subdir;
        }

        public void setPackMd5(String packMd5) {
            this.packMd5 = packMd5;
        }

        public void setPackPos(Integer packPos) {
            this.packPos = packPos;
        }

        public void setPackSize(Integer packSize) {
            this.packSize = packSize;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public void setSubdir(String subdir) {
            this.subdir = subdir;
        }
    }

    /**
     * One entry of course_video, holding only the three pack keys that CourseResource and Lecture
     * also have. Each class declares them separately, so a key change must be made in all three.
     */
    public static class VideoPack {
        /**
         * pack_pos : 0
         * pack_size : 0
         * pack_md5 : string
         */

        @SerializedName("pack_pos")
        private Integer packPos;
        @SerializedName("pack_size")
        private Integer packSize;
        @SerializedName("pack_md5")
        private String packMd5;

        public String getPackMd5() {
            return packMd5;
        }

        public Integer getPackPos() {
            return packPos;
        }

        public Integer getPackSize() {
            return packSize;
        }

        public void setPackMd5(String packMd5) {
            this.packMd5 = packMd5;
        }

        public void setPackPos(Integer packPos) {
            this.packPos = packPos;
        }

        public void setPackSize(Integer packSize) {
            this.packSize = packSize;
        }
    }

    /**
     * One entry of course_lectures: the pack keys plus a name, a ware_file_type string and a list
     * of attachment strings.
     */
    public static class Lecture {
        /**
         * pack_pos : 0
         * pack_size : 0
         * pack_md5 : string
         * lec_name : string
         * ware_file_type : string
         * lec_attach : ["string"]
         */

        @SerializedName("pack_pos")
        private Integer packPos;
        @SerializedName("pack_size")
        private Integer packSize;
        @SerializedName("pack_md5")
        private String packMd5;
        @SerializedName("lec_name")
        private String lecName;
        @SerializedName("ware_file_type")
        private String wareFileType;
        /**
         * Null when lec_attach is absent; otherwise Gson fills it with one String per array item.
         */
        @SerializedName("lec_attach")
        private List<String> lecAttach;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getLecAttach() {
            return lecAttach;
        }

        public String getLecName() {
            return lecName;
        }

        public String getPackMd5() {
            return packMd5;
        }

        public Integer getPackPos() {
            return packPos;
        }

        public Integer getPackSize() {
            return packSize;
        }

        public String getWareFileType() {
            return wareFileType;
        }

        public void setLecAttach(List<String> lecAttach) {
            this.lecAttach = lecAttach;
        }

        public void setLecName(String lecName) {
            this.lecName = lecName;
        }

        public void setPackMd5(String packMd5) {
            this.packMd5 = packMd5;
        }

        public void setPackPos(Integer packPos) {
            this.packPos = packPos;
        }

        public void setPackSize(Integer packSize) {
            this.packSize = packSize;
        }

        public void setWareFileType(String wareFileType) {
            this.wareFileType = wareFileType;
        }
    }
}
