package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's study materials mini program: each user's id there (open id) and the
 * material packages the user has claimed and the activities (group claims) of each exam category,
 * from the seed's "materials".
 */
public final class Materials {

    private static final JsonObject MATERIALS = StubServer.seed().getAsJsonObject("materials");

    /** The packages each user has claimed, by uid; seeded, kept as they change. */
    public static final Map<Long, List<Map<String, Object>>> USER_PACKS = new ConcurrentHashMap<>();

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

    /** The documents of one of the user's packages ("pid"), each with the URL it downloads from. */
    private static Object documents(StubServer.Request request) {
        Accounts.Account user = request.user();
        long pid = request.getLong("pid", -1);
        boolean claimed = USER_PACKS.getOrDefault(user.uid, List.of()).stream().anyMatch(p -> (long) p.get("id") == pid);
        if (!claimed) {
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
        byte[] body = pdf(id);
        request.exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        request.exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = request.exchange.getResponseBody()) {
            out.write(body);
        }
        return null;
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
