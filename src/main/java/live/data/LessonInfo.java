/*
 * Plain holder for one lesson's ids, name, type, times and appraisal flag, built from a JSON
 * string by parseFromJson.
 */
package live.data;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonInfo {
    public boolean appraised;
    public long classId;
    public String courseName;
    public String courseType;
    public int lessonIdx;
    public long courseId;
    public long lessonId;
    public long startTime;
    public long serverTimeMillis;
    public long endTime;
    public long schoolId;

    public static LessonInfo parseFromJson(String json) {
        // Created before the try so its fields can be filled one by one; if parsing fails partway,
        // the partly filled object is discarded.
        LessonInfo lessonInfo = new LessonInfo();
        // Each key is read with a strict getter, so a missing key, a value of the wrong type or
        // unparsable text throws JSONException, which is printed and turned into a null return
        // that callers must check.
        try {
            JSONObject jsonObject = new JSONObject(json);
            lessonInfo.courseId = jsonObject.getLong("courseId");
            lessonInfo.classId = jsonObject.getLong("classId");
            lessonInfo.lessonId = jsonObject.getLong("lessonId");
            lessonInfo.lessonIdx = jsonObject.getInt("lessonIdx");
            lessonInfo.courseName = jsonObject.getString("courseName");
            lessonInfo.appraised = jsonObject.getBoolean("appraised");
            lessonInfo.startTime = jsonObject.getLong("startTime");
            lessonInfo.serverTimeMillis = jsonObject.getLong("serverTimeMillis");
            lessonInfo.endTime = jsonObject.getLong("endTime");
            lessonInfo.schoolId = jsonObject.getLong("schoolId");
            // The value comes from the JSON key type, not courseType.
            lessonInfo.courseType = jsonObject.getString("type");
            return lessonInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
