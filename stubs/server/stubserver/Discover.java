package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Discover articles from the seed data, with each user's likes (type 1) and dislikes (type 2). */
public final class Discover {

    private static final Map<Long, JsonObject> ARTICLES = new LinkedHashMap<>();
    /** By article id and type, the uids that set it. */
    private static final Map<String, Set<Long>> POINTS = new ConcurrentHashMap<>();

    static {
        for (JsonElement e : StubServer.seed().getAsJsonObject("discover").getAsJsonArray("articles")) {
            ARTICLES.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        StubServer.route("/mobile/v2/article/detail", Discover::detail);
        StubServer.route("/content/point", Discover::point);
    }

    private Discover() {
    }

    private static JsonObject article(long id) {
        JsonObject article = ARTICLES.get(id);
        if (article == null) {
            throw new StubServer.ApiError(404, "文章不存在");
        }
        return article;
    }

    private static Set<Long> points(long id, long type) {
        return POINTS.computeIfAbsent(id + "/" + type, k -> ConcurrentHashMap.newKeySet());
    }

    /** The article with its like count and, for a logged-in reader, whether they like it. */
    private static Object detail(StubServer.Request r) {
        long id = r.getLong("article_id", -1);
        Map<String, Object> data = StubServer.GSON.fromJson(article(id), Map.class);
        Accounts.Account reader = Accounts.bySession(r.token());
        Set<Long> likes = points(id, 1);
        data.put("id", id);
        data.put("pointsCount", likes.size());
        data.put("isLike", reader != null && likes.contains(reader.uid) ? 1 : 0);
        return data;
    }

    /** Sets (isPoint 1) or takes back (0) the user's like or dislike of an article. */
    private static Object point(StubServer.Request r) {
        long uid = r.user().uid;
        long id = r.getLong("articleId", -1);
        article(id);
        Set<Long> set = points(id, r.getLong("type", 1));
        if (r.getLong("isPoint", 1) == 1) {
            set.add(uid);
        } else {
            set.remove(uid);
        }
        return null;
    }
}
