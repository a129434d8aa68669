package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's study materials mini program: each user's id there (open id) and the
 * material packages the user has claimed and the activities (group claims) of each exam category,
 * from the seed's "materials", and the groups that users open in them (others join a group in
 * the mini program itself, which is not served here).
 */
public final class Materials {

    private static final JsonObject MATERIALS = StubServer.seed().getAsJsonObject("materials");

    /** The packages each user has claimed, by uid; seeded, kept as they change. */
    public static final Map<Long, List<Map<String, Object>>> USER_PACKS = new ConcurrentHashMap<>();

    /** A group opened in an activity: its members' uids (the opener first) and its end (seconds). */
    static final class Group {
        long id;
        int activityId;
        long endTime;
        final List<Long> members = new ArrayList<>();
    }

    /** The groups opened, in the order they were opened. */
    static final List<Group> GROUPS = new ArrayList<>();

    static {
        for (Map.Entry<String, JsonElement> e : MATERIALS.getAsJsonObject("userPacks").entrySet()) {
            List<Map<String, Object>> packs = new ArrayList<>();
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                JsonObject pack = p.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", pack.get("id").getAsLong());
                m.put("name", pack.get("name").getAsString());
                packs.add(m);
            }
            USER_PACKS.put(Long.parseLong(e.getKey()), packs);
        }
        StubServer.route("/wxapp/activity/ziliao/get_wxapp_openid", Materials::openId);
        StubServer.route("/wxapp/activity/ziliao/get_app_user_pack", Materials::userPacks);
        StubServer.route("/wxapp/activity/ziliao/app_activity_list", Materials::activities);
        StubServer.route("/wxapp/activity/ziliao/get_documents", Materials::documents);
        StubServer.route("/wxapp/activity/ziliao/get_activity", Materials::activity);
        StubServer.route("/wxapp/activity/ziliao/create_group", Materials::createGroup);
        for (Map.Entry<String, JsonElement> e : MATERIALS.getAsJsonObject("documents").entrySet()) {
            for (JsonElement d : e.getValue().getAsJsonArray()) {
                long id = d.getAsJsonObject().get("id").getAsLong();
                StubServer.route(documentPath(id), request -> file(request, id));
            }
        }
    }

    private Materials() {
    }

    static String openIdOf(Accounts.Account user) {
        return "wxapp-" + user.uid;
    }

    private static Object openId(StubServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openid", openIdOf(request.user()));
        return data;
    }

    /** The user's packages; the open id must be the user's own. */
    private static Object userPacks(StubServer.Request request) {
        Accounts.Account user = request.user();
        if (!openIdOf(user).equals(request.get("open_id"))) {
            throw new StubServer.ApiError(40003, "open_id 与用户不符");
        }
        return USER_PACKS.getOrDefault(user.uid, List.of());
    }

    /** The activities of the category that the request names. */
    private static Object activities(StubServer.Request request) {
        request.user();
        long categoryId = request.getLong("category_id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : MATERIALS.getAsJsonArray("activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (activity.get("categoryId").getAsLong() == categoryId) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", activity.get("id").getAsInt());
                m.put("categoryId", activity.get("categoryId").getAsInt());
                m.put("name", activity.get("name").getAsString());
                list.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private static JsonObject activityOf(int id) {
        for (JsonElement e : MATERIALS.getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(40005, "活动不存在");
    }

    private static boolean offered(long pid) {
        for (JsonElement e : MATERIALS.getAsJsonArray("activities")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("packs")) {
                if (p.getAsJsonObject().get("id").getAsLong() == pid) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Open: not taken down (status 1) and not past its end (0: none). */
    private static boolean open(JsonObject activity) {
        long end = activity.get("activityEndTime").getAsLong();
        return activity.get("status").getAsInt() != 1 && (end <= 0 || end >= now());
    }

    /** 2 once full, else 3 past its end, else 1. */
    private static int status(Group group, JsonObject activity) {
        if (group.members.size() >= activity.get("groupMembers").getAsInt()) {
            return 2;
        }
        return group.endTime < now() ? 3 : 1;
    }

    /** The user's latest group in the activity, or null. */
    private static Group groupOf(long uid, int activityId) {
        Group latest = null;
        for (Group g : GROUPS) {
            if (g.activityId == activityId && g.members.contains(uid)) {
                latest = g;
            }
        }
        return latest;
    }

    private static Accounts.Account userWithOpenId(StubServer.Request request) {
        Accounts.Account user = request.user();
        if (!openIdOf(user).equals(request.get("open_id"))) {
            throw new StubServer.ApiError(40003, "open_id 与用户不符");
        }
        return user;
    }

    /** An activity, with its packages, the count of groups opened and the user's latest group. */
    private static synchronized Object activity(StubServer.Request request) {
        Accounts.Account user = userWithOpenId(request);
        JsonObject activity = activityOf((int) request.getLong("activity_id", -1));
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"id", "categoryId", "status", "activityEndTime", "groupMembers", "groupHour"}) {
            info.put(key, activity.get(key).getAsLong());
        }
        info.put("activityName", activity.get("name").getAsString());
        info.put("openGroupNum", GROUPS.stream().filter(g -> g.activityId == activity.get("id").getAsInt()).count());
        List<Map<String, Object>> packs = new ArrayList<>();
        for (JsonElement p : activity.getAsJsonArray("packs")) {
            packs.add(Map.of("id", p.getAsJsonObject().get("id").getAsLong(), "packName", p.getAsJsonObject().get("name").getAsString()));
        }
        info.put("packs", packs);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activityInfo", info);
        Group group = groupOf(user.uid, activity.get("id").getAsInt());
        if (group != null) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", group.id);
            g.put("status", status(group, activity));
            g.put("endTime", group.endTime);
            List<Map<String, Object>> members = new ArrayList<>();
            for (long uid : group.members) {
                members.add(Map.of("uid", uid));
            }
            g.put("members", members);
            data.put("groupInfo", g);
        }
        return data;
    }

    /** Opens a group in an open activity, unless the user's latest one there is running or full. */
    private static synchronized Object createGroup(StubServer.Request request) {
        Accounts.Account user = userWithOpenId(request);
        JsonObject activity = activityOf((int) request.getLong("activity_id", -1));
        if (!open(activity)) {
            throw new StubServer.ApiError(40006, "活动已结束");
        }
        Group latest = groupOf(user.uid, activity.get("id").getAsInt());
        if (latest != null && status(latest, activity) != 3) {
            throw new StubServer.ApiError(40007, "已在拼团中");
        }
        Group group = new Group();
        group.id = 7000 + GROUPS.size() + 1;
        group.activityId = activity.get("id").getAsInt();
        group.endTime = now() + activity.get("groupHour").getAsLong() * 3600;
        group.members.add(user.uid);
        GROUPS.add(group);
        return null;
    }

    /**
     * The documents of one of the user's packages ("pid") or of one an activity offers, each with
     * the URL it downloads from.
     */
    private static Object documents(StubServer.Request request) {
        Accounts.Account user = request.user();
        long pid = request.getLong("pid", -1);
        boolean claimed = USER_PACKS.getOrDefault(user.uid, List.of()).stream().anyMatch(p -> (long) p.get("id") == pid);
        if (!claimed && !offered(pid)) {
            throw new StubServer.ApiError(40004, "未领取该资料包");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : MATERIALS.getAsJsonObject("documents").getAsJsonArray(String.valueOf(pid))) {
            JsonObject d = e.getAsJsonObject();
            long id = d.get("id").getAsLong();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("documentId", id);
            m.put("documentName", d.get("name").getAsString());
            m.put("documentUrl", StubServer.url() + documentPath(id));
            m.put("documentSize", pdf(id).length);
            list.add(m);
        }
        return list;
    }

    static String documentPath(long id) {
        return "/wxapp/activity/ziliao/document/" + id + ".pdf";
    }

    /** The document file itself: a one-page PDF that names the document. */
    private static Object file(StubServer.Request request, long id) throws IOException {
        return StubServer.send(request, "application/pdf", pdf(id));
    }

    static byte[] pdf(long id) {
        String text = "BT /F1 24 Tf 72 760 Td (Document " + id + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
