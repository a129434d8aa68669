package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Discover articles from the seed data, with each user's likes (type 1) and dislikes (type 2), the
 * recommend list, the author's deletes and the users' reports.
 */
public final class Discover {

    private static final Map<Long, JsonObject> ARTICLES = new LinkedHashMap<>();
    /** By article id and type, the uids that set it. */
    private static final Map<String, Set<Long>> POINTS = new ConcurrentHashMap<>();
    /** The reports, each {articleId, uid, tipsType, content}. */
    private static final List<Map<String, Object>> REPORTS = new CopyOnWriteArrayList<>();

    static {
        for (JsonElement e : StubServer.seed().getAsJsonObject("discover").getAsJsonArray("articles")) {
            ARTICLES.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        StubServer.route("/mobile/v2/article/detail", Discover::detail);
        StubServer.route("/content/point", Discover::point);
        StubServer.route("/content/v2/getRecommendList", Discover::recommendList);
        StubServer.route("/content/collect", r -> like(r, true));
        StubServer.route("/content/cancelCollect", r -> like(r, false));
        StubServer.route("/content/delete", Discover::delete);
        StubServer.route("/content/v2/contentTipsOffs", Discover::report);
        StubServer.route("/content/getContentArticleListByIds", Discover::byIds);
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
        return forReader(r.getLong("article_id", -1), Accounts.bySession(r.token()));
    }

    /** The articles of the comma-separated ids, in that order, as their reader sees them. */
    private static Object byIds(StubServer.Request r) {
        List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (String id : r.require("ids").split(",")) {
            list.add(forReader(Long.parseLong(id.trim()), Accounts.bySession(r.token())));
        }
        return list;
    }

    private static Map<String, Object> forReader(long id, Accounts.Account reader) {
        Map<String, Object> data = StubServer.GSON.fromJson(article(id), Map.class);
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

    /** The newest articles first, a page (pageNo from 1, pageSize) at a time, as the reader sees them. */
    private static Object recommendList(StubServer.Request r) {
        Accounts.Account reader = Accounts.bySession(r.token());
        List<Long> ids = new ArrayList<>(ARTICLES.keySet());
        java.util.Collections.reverse(ids);
        int size = (int) r.getLong("pageSize", 20);
        int from = (int) (r.getLong("pageNo", 1) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(from, 0); i < ids.size() && i < from + size; i++) {
            page.add(forReader(ids.get(i), reader));
        }
        return page;
    }

    /** The list's like button: sets or takes back the user's like (type 1). */
    private static Object like(StubServer.Request r, boolean like) {
        long uid = r.user().uid;
        long id = r.getLong("articleId", -1);
        article(id);
        if (like) {
            points(id, 1).add(uid);
        } else {
            points(id, 1).remove(uid);
        }
        return null;
    }

    /** Deletes an article; only its author may. */
    private static Object delete(StubServer.Request r) {
        long uid = r.user().uid;
        long id = r.getLong("id", -1);
        JsonObject author = article(id).getAsJsonObject("author");
        if (author == null || author.get("id").getAsLong() != uid) {
            throw new StubServer.ApiError(403, "只能删除自己发布的内容");
        }
        ARTICLES.remove(id);
        return true;
    }

    /** Keeps a user's report of an article: a type from 1 to 6 and their words. */
    private static Object report(StubServer.Request r) {
        long uid = r.user().uid;
        long id = r.getLong("articleId", -1);
        article(id);
        long type = r.getLong("tipsType", -1);
        if (type < 1 || type > 6) {
            throw new StubServer.ApiError(400, "请选择举报类型");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("articleId", id);
        report.put("uid", uid);
        report.put("tipsType", type);
        report.put("content", r.get("content"));
        REPORTS.add(report);
        return null;
    }

    /** Whether the user likes the article (for tests). */
    public static boolean likes(long articleId, long uid) {
        return points(articleId, 1).contains(uid);
    }

    public static List<Map<String, Object>> reports() {
        return REPORTS;
    }

    public static boolean exists(long articleId) {
        return ARTICLES.containsKey(articleId);
    }
}
