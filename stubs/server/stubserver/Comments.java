package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's question comments: each user's comments on a question (objId, of a type) and
 * the replies in a comment's thread (belongCommentId the root, replyCommentId the reply answered);
 * likes are the question bank's ({@link QuestionBank#likers}).
 */
public final class Comments {

    private static final Map<Long, Map<String, Object>> COMMENTS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(60000);

    static {
        StubServer.route("/tiku/comment/clockIn/addComment", Comments::add);
        StubServer.route("/tiku/comment/clockIn/queryComment", Comments::query);
        StubServer.route("/tiku/comment/v2/queryReplyComment", Comments::thread);
        StubServer.route("/tiku/comment/mySecondCategoryComment", Comments::mine);
        StubServer.route("/tiku/comment/deleteComment", Comments::delete);
    }

    private Comments() {
    }

    private static Object add(StubServer.Request r) {
        Accounts.Account user = r.user();
        String content = r.require("content").trim();
        if (content.length() > 200) {
            throw new StubServer.ApiError(40001, "回复内容不能超过200字");
        }
        long root = r.getLong("belongCommentId", 0);
        if (root > 0 && !COMMENTS.containsKey(root)) {
            throw new StubServer.ApiError(40004, "评论不存在");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", IDS.incrementAndGet());
        c.put("uid", user.uid);
        c.put("name", user.nickname);
        c.put("content", content);
        c.put("objId", r.getLong("objId", 0));
        c.put("type", r.getLong("type", 0));
        c.put("belongCommentId", root);
        c.put("replyCommentId", r.getLong("replyCommentId", 0));
        c.put("create_date", System.currentTimeMillis());
        COMMENTS.put((Long) c.get("id"), c);
        return true;
    }

    /**
     * The comments on a question (objId; -1: the user's own on any question, each with it), all
     * (queryType 2) or the user's own (1), newest first, paged by from and rows.
     */
    private static Object query(StubServer.Request r) {
        long uid = r.user().uid;
        long objId = r.getLong("objId", 0);
        long type = r.getLong("type", 0);
        boolean own = r.getLong("queryType", 2) == 1;
        List<Map<String, Object>> roots = new ArrayList<>();
        for (Map<String, Object> c : COMMENTS.values()) {
            if ((long) c.get("belongCommentId") == 0 && (long) c.get("objId") == objId && (long) c.get("type") == type
                    && (!own || (long) c.get("uid") == uid)) {
                roots.add(view(c, uid));
            } else if (objId == -1 && (long) c.get("uid") == uid && (long) c.get("belongCommentId") == 0
                    && (long) c.get("type") == type) {
                roots.add(withQuestion(c, uid));
            }
        }
        roots.sort(Comparator.comparing(c -> -(long) c.get("id")));
        return page(roots, r);
    }

    /** A comment with a page of its replies, oldest first. */
    private static Object thread(StubServer.Request r) {
        long uid = r.user().uid;
        Map<String, Object> root = COMMENTS.get(r.getLong("commentId", 0));
        if (root == null) {
            throw new StubServer.ApiError(40004, "评论不存在");
        }
        List<Map<String, Object>> replies = new ArrayList<>();
        COMMENTS.values().stream().filter(c -> root.get("id").equals(c.get("belongCommentId")))
                .sorted(Comparator.comparing(c -> (long) c.get("id"))).forEach(c -> replies.add(view(c, uid)));
        Map<String, Object> data = view(root, uid);
        data.put("replyCommentList", page(replies, r));
        return data;
    }

    /**
     * The user's own notes (comments of a type) on the questions of a category, newest first, each with
     * its question (titled by its stem where it has no title).
     */
    private static Object mine(StubServer.Request r) {
        long uid = r.user().uid;
        long categoryId = r.getLong("categoryId", 0);
        long type = r.getLong("type", 0);
        List<Map<String, Object>> notes = new ArrayList<>();
        for (Map<String, Object> c : COMMENTS.values()) {
            long objId = (long) c.get("objId");
            if ((long) c.get("uid") == uid && (long) c.get("belongCommentId") == 0 && (long) c.get("type") == type
                    && QuestionBank.categoryOf(objId) == categoryId) {
                notes.add(withQuestion(c, uid));
            }
        }
        notes.sort(Comparator.comparing(c -> -(long) c.get("id")));
        return page(notes, r);
    }

    /** Deletes one of the user's own comments with its replies; the outcome is in data. */
    private static Object delete(StubServer.Request r) {
        long uid = r.user().uid;
        Map<String, Object> c = COMMENTS.get(Long.parseLong(r.require("commentId")));
        if (c == null || (long) c.get("uid") != uid) {
            throw new StubServer.ApiError(40004, "评论不存在");
        }
        COMMENTS.values().removeIf(x -> x == c || c.get("id").equals(x.get("belongCommentId")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        data.put("msg", "");
        return data;
    }

    /** A comment with its question, if in the bank (titled by its stem where it has no title). */
    private static Map<String, Object> withQuestion(Map<String, Object> c, long uid) {
        Map<String, Object> note = view(c, uid);
        JsonObject question = QuestionBank.question((long) c.get("objId"));
        if (question == null) {
            return note;
        }
        question = question.deepCopy();
        if (!question.has("title")) {
            question.addProperty("title", question.get("content").getAsString());
        }
        note.put("obj_info", question);
        return note;
    }

    private static Map<String, Object> view(Map<String, Object> c, long uid) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        long id = (long) c.get("id");
        out.put("thumb_up_num", QuestionBank.likers(id).size());
        out.put("thumbUp", QuestionBank.likers(id).contains(uid));
        out.put("replyNum", COMMENTS.values().stream().filter(x -> c.get("id").equals(x.get("belongCommentId"))).count());
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, StubServer.Request r) {
        int from = (int) Math.min(r.getLong("from", 0), list.size());
        return list.subList(from, (int) Math.min(list.size(), from + r.getLong("rows", 10)));
    }
}
