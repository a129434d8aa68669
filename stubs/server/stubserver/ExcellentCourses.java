package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The sales activities of the older course pages (seed key "excellentCourses"): each activity's
 * banners and courses. A limited-time discount ends "endsIn" seconds after the server starts.
 */
public final class ExcellentCourses {

    private static final long STARTED = System.currentTimeMillis();

    static {
        StubServer.route("/tiku/getRecommendActivityInfo", ExcellentCourses::activityInfo);
        StubServer.route("/tiku/getCourseDetail", ExcellentCourses::courseDetail);
    }

    private ExcellentCourses() {
    }

    /** The activity of that id for a signed-in user; an unknown id has no data. */
    private static Object activityInfo(StubServer.Request r) {
        r.user();
        long id = Long.parseLong(r.require("activityId"));
        for (JsonElement e : StubServer.seed().getAsJsonArray("excellentCourses")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.get("id").getAsLong() != id) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("banner", activity.get("banner"));
            info.add("classList", activity.get("classList").deepCopy());
            for (JsonElement c : info.getAsJsonArray("classList")) {
                endTime(c.getAsJsonObject());
            }
            return info;
        }
        return null;
    }

    private static JsonObject endTime(JsonObject course) {
        if (course.has("endsIn")) {
            course.addProperty("endTime", STARTED + course.remove("endsIn").getAsLong() * 1000);
        }
        return course;
    }

    /** A course of any activity by its id (the course detail); an unknown id has no data. */
    private static Object courseDetail(StubServer.Request r) {
        r.user();
        long id = Long.parseLong(r.require("id"));
        for (JsonElement e : StubServer.seed().getAsJsonArray("excellentCourses")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("classList")) {
                if (c.getAsJsonObject().get("id").getAsLong() == id) {
                    return endTime(c.getAsJsonObject().deepCopy());
                }
            }
        }
        return null;
    }
}
