package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the study center's (CSPro) service: the study report's knowledge mastery, the study
 * plan's tasks done or not, the course's papers with the user's records (computed from the user's
 * answers kept by the question bank: QuestionBank.lastAnswers, paperRecords), and the memory cards
 * with their forgetting-curve review schedule kept per user. The course's paper collection, study
 * methods, stages with their tasks and memory cards are seed studyCenter.
 */
public final class StudyCenter {

    /** ReportType.MasteryLevel's values. */
    static final int UN_MASTER = 1, IMPROVE = 2, MASTER = 3;
    /** A memory card's learnState: forgot, vague, remembered. */
    static final int FORGOT = 1, VAGUE = 2, REMEMBERED = 3;
    /** The forgetting curve: days until the next review after the 1st, 2nd, ... remembering in a row. */
    static final int[] REVIEW_DAYS = {1, 2, 4, 7, 15, 30};
    private static final long DAY = 24L * 3600 * 1000;

    /** A user's progress with a card: last learnState, remembered in a row, and when it is due again. */
    private static final class CardProgress {
        int learnState;
        int stage;
        long due;
    }

    private static final Map<Long, Map<Long, CardProgress>> CARDS = new ConcurrentHashMap<>();

    static {
        StubServer.route("/al/v7/studyReport/findChapterKnowledgeMasteryList", StudyCenter::knowledgeMastery);
        StubServer.route("/al/studypath/memorycard/submit-card-result", StudyCenter::submitCard);
        StubServer.route("/al/studypath/memorycard/getUserMemoryCardChapterTree", StudyCenter::cardTree);
        StubServer.route("/al/v7/alUserForgettingConsolidateReview/getIdsDetail", StudyCenter::reviewDue);
        StubServer.route("/al/v7/questionCollection/getAlPaperList", r -> papers(r, r.getLong("paperType", 0), false));
        StubServer.route("/al/getPaperAnswerSummaryList", r -> papers(r, 0, true));
        StubServer.route("/al/v7/studyReport/getUserCourseOverviewStageDetail", r -> tasks(r, "stageId", r.getLong("stageId", 0)));
        StubServer.route("/al/v7/studyReport/getUserCourseOverviewStudyMethodDetail", r -> tasks(r, "studyMethodId", r.getLong("studyMethodId", 0)));
        StubServer.route("/al/v7/questionCollection/questionCollection/createUserErrorQuestionToPdfTask", StudyCenter::createPdfTask);
        StubServer.route("/al/v7/questionCollection/questionCollection/getUserErrorQuestionToPdfTaskResult", StudyCenter::pdfTaskResult);
        StubServer.route("/al/studypath/memorycard/cardlist", StudyCenter::cardList);
        StubServer.route("/homework/getQuestionList", StudyCenter::paperQuestions);
        StubServer.route("/al/v7/alUserForgettingConsolidateReview/updateForgettingConsolidateState", StudyCenter::reviewDone);
        StubServer.route("/al/v7/getForgettingConsolidateReviewReport", StudyCenter::reviewReport);
        StubServer.route("/uc/v2/study/paper/getPaper", StudyCenter::paperContent);
        StubServer.route("/al/chapterReview/paper/get", StudyCenter::paperContent);
        StubServer.route("/uc/study/getQuestionList", StudyCenter::paperQuestions);
        StubServer.route("/paper/submitAlPaper", StudyCenter::submitPaper);
        StubServer.route("/paper/v3/getPaperAnswerDetail", StudyCenter::paperAnswerDetail);
        StubServer.route("/al/v7/questionCollection/pdf", r -> StubServer.send(r, "application/pdf", pdfTask(r, false)));
        StubServer.route("/evaluation/getEvaluationReport", StudyCenter::evaluationReport);
        StubServer.route("/uc/user-video-note/add", StudyCenter::addNote);
        StubServer.route("/al/userKnowledge/saveStudyLog", StudyCenter::saveStudyLog);
        StubServer.route("/al/v3/userKnowledge/getLastUserResourceLog", StudyCenter::lastResourceLog);
        StubServer.route("/al/v3/studyPath/getStudyPathResource", r -> {
            JsonObject lesson = lesson(r.user().uid, 0, r.getLong("productId", 0), r.getLong("pathId", 0));
            return List.of(resource(lesson));
        });
        StubServer.route("/al/v3/userKnowledge/videoDownloadList", r -> {
            List<Map<String, Object>> paths = new ArrayList<>();
            for (JsonElement lesson : lessons(r.user().uid, 0, r.getLong("productId", 0))) {
                Map<String, Object> path = new LinkedHashMap<>();
                path.put("pathId", lesson.getAsJsonObject().get("id").getAsLong());
                path.put("pathName", lesson.getAsJsonObject().get("name").getAsString());
                path.put("resourceList", List.of(resource(lesson.getAsJsonObject())));
                paths.add(path);
            }
            return paths;
        });
    }

    /** The users' study logs of the courses' video resources, each as it was sent with its id, by user. */
    public static final Map<Long, List<JsonObject>> STUDY_LOGS = new ConcurrentHashMap<>();

    /**
     * The lessons of a product (of the goods, when above 0) of a goods the user bought (a paid order holds it): each a
     * course's study path task, whose one resource is the lesson's video, both under the lesson's id.
     */
    private static JsonArray lessons(long uid, long goodsId, long productId) {
        for (JsonElement goods : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goods")) {
            if (goodsId > 0 && goods.getAsJsonObject().get("id").getAsLong() != goodsId || !goods.getAsJsonObject().has("products")) {
                continue;
            }
            for (JsonElement product : goods.getAsJsonObject().getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("id").getAsLong() == productId && Mall.bought(uid, goods.getAsJsonObject().get("id").getAsLong())) {
                    return product.getAsJsonObject().getAsJsonArray("lessons");
                }
            }
        }
        throw new StubServer.ApiError(404, "课程不存在");
    }

    private static JsonObject lesson(long uid, long goodsId, long productId, long lessonId) {
        for (JsonElement lesson : lessons(uid, goodsId, productId)) {
            if (lesson.getAsJsonObject().get("id").getAsLong() == lessonId) {
                return lesson.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "资源不存在");
    }

    private static Map<String, Object> resource(JsonObject lesson) {
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("resourceId", lesson.get("id").getAsLong());
        resource.put("resourceName", lesson.get("name").getAsString());
        resource.put("resourceType", 1);
        resource.put("duration", lesson.has("duration") ? lesson.get("duration").getAsLong() : 0);
        return resource;
    }

    /** Keeps the user's log of a resource of the goods' product (its section, span studied and position); its id. */
    private static Object saveStudyLog(StubServer.Request r) {
        long uid = r.user().uid;
        lesson(uid, Long.parseLong(r.require("goodsId")), Long.parseLong(r.require("productId")), Long.parseLong(r.require("resourceId")));
        JsonObject log = new JsonObject();
        for (String key : new String[] {"goodsId", "categoryId", "productId", "resourceId", "resourceType", "pathId", "startTime", "length", "position", "isComplete", "type"}) {
            log.addProperty(key, r.getLong(key, 0));
        }
        List<JsonObject> logs = STUDY_LOGS.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        synchronized (logs) {
            log.addProperty("id", logs.size() + 1L);
            logs.add(log);
        }
        return log.get("id").getAsLong();
    }

    /**
     * Where the user left the resource (resource 0: the last of the goods' product the user logged): its
     * last section, the position of its last span studied, its time studied in all and whether it was
     * completed; null while it has no log.
     */
    private static Object lastResourceLog(StubServer.Request r) {
        long goodsId = r.getLong("goodsId", 0), productId = r.getLong("productId", 0), resourceId = r.getLong("resourceId", 0);
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject log : STUDY_LOGS.getOrDefault(r.user().uid, List.of())) {
            if (log.get("goodsId").getAsLong() == goodsId && log.get("productId").getAsLong() == productId
                    && (resourceId == 0 || log.get("resourceId").getAsLong() == resourceId)) {
                logs.add(log);
            }
        }
        if (logs.isEmpty()) {
            return null;
        }
        JsonObject last = logs.get(logs.size() - 1);
        long length = 0, position = 0;
        int complete = 0;
        for (JsonObject log : logs) {
            if (log.get("resourceId").getAsLong() == last.get("resourceId").getAsLong()) {
                length += log.get("length").getAsLong();
                position = log.get("length").getAsLong() > 0 ? log.get("position").getAsLong() : position;
                complete = Math.max(complete, log.get("isComplete").getAsInt());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[] {"id", "resourceId", "pathId"}) {
            data.put(key, last.get(key).getAsLong());
        }
        data.put("position", position);
        data.put("length", length);
        data.put("isComplete", complete);
        return data;
    }

    /** The users' notes on lessons' videos, each as it was sent with its id and time, by user. */
    public static final Map<Long, List<JsonObject>> NOTES = new ConcurrentHashMap<>();

    /** Keeps the user's note on a lesson's video (its words, or a tag); its id, the user's count of notes. */
    private static Object addNote(StubServer.Request r) {
        JsonObject note = com.google.gson.JsonParser.parseString(new String(r.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        boolean words = note.has("text") && !note.get("text").getAsString().trim().isEmpty();
        boolean tag = note.has("tag") && !"TAG_NONE".equals(note.get("tag").getAsString());
        if (!note.has("videoResId") || note.get("videoResId").getAsLong() <= 0 || !words && !tag) {
            throw new StubServer.ApiError(400, "笔记内容不能为空");
        }
        List<JsonObject> notes = NOTES.computeIfAbsent(r.user().uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        note.addProperty("id", notes.size() + 1L);
        note.addProperty("createTime", System.currentTimeMillis());
        notes.add(note);
        return (long) notes.size();
    }

    /**
     * The admission assessment's report of a goods: the user's latest entrance assessment handed in
     * for a subject of the goods (a category under its secondCategoryId), with its right rate and the
     * questions answered wrong; no data while there is none.
     */
    @SuppressWarnings("unchecked")
    private static Object evaluationReport(StubServer.Request r) {
        long uid = r.user().uid;
        long goodsId = r.getLong("goodsId", 0);
        Long secondCategory = null;
        for (JsonElement goods : StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsLong() == goodsId) {
                secondCategory = goods.getAsJsonObject().get("secondCategoryId").getAsLong();
            }
        }
        if (secondCategory == null) {
            throw new StubServer.ApiError(40004, "商品不存在");
        }
        List<Long> subjects = new ArrayList<>();
        for (JsonElement unit : StubServer.seed().getAsJsonObject("questionBank").getAsJsonObject("categoryGroup").getAsJsonArray("unitList")) {
            for (JsonElement content : unit.getAsJsonObject().getAsJsonArray("unitContentList")) {
                if (content.getAsJsonObject().get("id").getAsLong() == secondCategory) {
                    content.getAsJsonObject().getAsJsonArray("categoryList").forEach(c -> subjects.add(c.getAsJsonObject().get("id").getAsLong()));
                }
            }
        }
        Map<String, Object> latest = null;
        for (Map<String, Object> record : QuestionBank.records()) {
            if (Long.valueOf(uid).equals(record.get("uid")) && record.containsKey("entrance_paper_id")
                    && subjects.contains(record.get("category_id"))
                    && (latest == null || (long) record.get("id") > (long) latest.get("id"))) {
                latest = record;
            }
        }
        if (latest == null) {
            return null;
        }
        List<Long> all = (List<Long>) latest.get("question_ids");
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("answerIdStr", String.valueOf(latest.get("id")));
        report.put("rightRate", ((List<Long>) latest.get("right_ids")).size() * 100 / all.size());
        report.put("questionTotal", all.size());
        report.put("errorQuestionIds", latest.get("wrong_ids"));
        return report;
    }

    /** The PDFs made of the users' questions, by task id (the user's id, a dash and a number). */
    private static final Map<String, byte[]> PDF_TASKS = new ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicLong PDF_IDS = new java.util.concurrent.atomic.AtomicLong();

    /** Makes the PDF of the questions asked for (ids, comma separated): a line per question, its id and answer. */
    private static Object createPdfTask(StubServer.Request request) {
        long uid = request.user().uid;
        List<String> lines = new ArrayList<>();
        for (String id : String.valueOf(request.get("questionIdList")).split(",")) {
            JsonObject question = id.trim().matches("\\d+") ? QuestionBank.question(Long.parseLong(id.trim())) : null;
            if (question == null) {
                throw new StubServer.ApiError(40001, "no such question: " + id);
            }
            lines.add((lines.size() + 1) + ". Question " + id.trim() + "  Answer: " + answerOf(question));
        }
        String taskId = uid + "-" + PDF_IDS.incrementAndGet();
        PDF_TASKS.put(taskId, pdf(lines));
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", taskId);
        return task;
    }

    /** A task of the user's: where its PDF is. */
    private static Object pdfTaskResult(StubServer.Request request) {
        String taskId = request.get("taskId");
        pdfTask(request, true);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", taskId);
        task.put("downloadPath", StubServer.url() + "/al/v7/questionCollection/pdf?taskId=" + taskId);
        return task;
    }

    /** A task's PDF; its result is the owner's only, its file is fetched as the documents are, with no sign-in. */
    private static byte[] pdfTask(StubServer.Request request, boolean owner) {
        String taskId = String.valueOf(request.get("taskId"));
        byte[] pdf = PDF_TASKS.get(taskId);
        if (pdf == null || owner && !taskId.startsWith(request.user().uid + "-")) {
            throw new StubServer.ApiError(40002, "no such task: " + taskId);
        }
        return pdf;
    }

    /** The answers of the question's topics, each its options. */
    private static String answerOf(JsonObject question) {
        List<String> answers = new ArrayList<>();
        for (JsonElement topic : question.getAsJsonArray("topic_list")) {
            answers.add(topic.getAsJsonObject().get("answer_option").getAsString());
        }
        return String.join("; ", answers);
    }

    /** A one-page PDF of the lines, in Helvetica. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "").replace("(", "").replace(")", "")).append(") '");
        }
        text.append(" ET");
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
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private StudyCenter() {
    }

    /**
     * A card answered: remembered moves it a step along the forgetting curve (due again after
     * REVIEW_DAYS of its step), vague keeps its step and is due the next day, forgot starts it over,
     * due at once.
     */
    private static Object submitCard(StubServer.Request request) {
        long cardId = request.getLong("memoryCardId", 0);
        int learnState = (int) request.getLong("learnState", 0);
        if (card(cardId) == null || learnState < FORGOT || learnState > REMEMBERED) {
            throw new StubServer.ApiError(400, "记忆卡或学习状态不对");
        }
        CardProgress progress = CARDS.computeIfAbsent(request.user().uid, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(cardId, k -> new CardProgress());
        long now = System.currentTimeMillis();
        progress.learnState = learnState;
        if (request.getLong("sourceType", 0) == 2) {
            REVIEW_CARDS.computeIfAbsent(request.user().uid + ":" + request.getLong("sourceId", 0), k -> new ConcurrentHashMap<>())
                    .put(cardId, learnState);
        }
        if (learnState == REMEMBERED) {
            progress.due = now + REVIEW_DAYS[Math.min(progress.stage, REVIEW_DAYS.length - 1)] * DAY;
            progress.stage++;
        } else if (learnState == VAGUE) {
            progress.due = now + DAY;
        } else {
            progress.stage = 0;
            progress.due = now;
        }
        return null;
    }

    private static JsonObject card(long cardId) {
        for (JsonElement e : StubServer.seed().getAsJsonObject("studyCenter").getAsJsonArray("memoryCards")) {
            if (e.getAsJsonObject().get("id").getAsLong() == cardId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The subject's chapters with their memory cards and the user's state in each, and the counts by state. */
    private static Object cardTree(StubServer.Request request) {
        Map<Long, CardProgress> mine = CARDS.getOrDefault(request.user().uid, Map.of());
        long categoryId = request.getLong("categoryId", 0);
        int[] counts = new int[REMEMBERED + 1];
        int total = 0;
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonObject("questionBank").getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("category_id").getAsLong() != categoryId) {
                continue;
            }
            List<Long> ids = new ArrayList<>();
            List<Map<String, Object>> states = new ArrayList<>();
            int remembered = 0;
            for (JsonElement c : StubServer.seed().getAsJsonObject("studyCenter").getAsJsonArray("memoryCards")) {
                JsonObject card = c.getAsJsonObject();
                if (card.get("chapterId").getAsLong() != chapter.get("id").getAsLong()) {
                    continue;
                }
                long id = card.get("id").getAsLong();
                ids.add(id);
                total++;
                CardProgress progress = mine.get(id);
                if (progress != null) {
                    counts[progress.learnState]++;
                    remembered += progress.learnState == REMEMBERED ? 1 : 0;
                    Map<String, Object> state = new LinkedHashMap<>();
                    state.put("memoryCardId", id);
                    state.put("learnState", progress.learnState);
                    state.put("chapterId", chapter.get("id").getAsLong());
                    states.add(state);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", chapter.get("id").getAsLong());
            item.put("name", chapter.get("name").getAsString());
            item.put("memoryCardCount", ids.size());
            item.put("memorizeCardNum", remembered);
            item.put("memoryCardIds", ids);
            item.put("userMemoryCardChapterTreeStateList", states);
            chapters.add(item);
        }
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("forgetCardNum", counts[FORGOT]);
        tree.put("memorizeCardNum", counts[REMEMBERED]);
        tree.put("totalCardNum", total);
        tree.put("vagueCardNum", counts[VAGUE]);
        tree.put("userMemoryCardChapterTreeList", chapters);
        return tree;
    }

    /** The forgetting-curve review: the user's cards due again now, and the questions last answered wrong. */
    private static Object reviewDue(StubServer.Request request) {
        long uid = request.user().uid;
        long now = System.currentTimeMillis();
        List<Long> cards = new ArrayList<>();
        new TreeMap<>(CARDS.getOrDefault(uid, Map.of())).forEach((id, progress) -> {
            if (progress.due <= now) {
                cards.add(id);
            }
        });
        List<Long> questions = new ArrayList<>();
        new TreeMap<>(QuestionBank.lastAnswers(uid)).forEach((id, right) -> {
            if (!right) {
                questions.add(id);
            }
        });
        Map<String, Object> ids = new LinkedHashMap<>();
        ids.put("memoryCardIds", cards);
        ids.put("questionIds", questions);
        return ids;
    }

    /**
     * The study plan's tasks (seed studyCenter.stages) whose stage or study method is the one asked,
     * each done or not: a chapter's practice once the user answered each of its questions, a paper once
     * the user handed it in.
     */
    private static Object tasks(StubServer.Request request, String key, long id) {
        long uid = request.user().uid;
        Map<Long, Boolean> last = QuestionBank.lastAnswers(uid);
        JsonObject center = StubServer.seed().getAsJsonObject("studyCenter");
        Map<Long, String> methods = new LinkedHashMap<>();
        for (JsonElement e : center.getAsJsonArray("studyMethods")) {
            methods.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().get("name").getAsString());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement s : center.getAsJsonArray("stages")) {
            JsonObject stage = s.getAsJsonObject();
            for (JsonElement t : stage.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if ((key.equals("stageId") ? stage : task).get(key).getAsLong() != id) {
                    continue;
                }
                boolean done;
                if (task.has("paperId")) {
                    done = !QuestionBank.paperRecords(uid, task.get("paperId").getAsLong()).isEmpty();
                } else {
                    done = true;
                    for (JsonElement q : StubServer.seed().getAsJsonObject("questionBank").getAsJsonArray("questions")) {
                        JsonObject question = q.getAsJsonObject();
                        if (question.get("chapter_id").getAsLong() == task.get("chapterId").getAsLong()) {
                            done &= last.containsKey(question.get("id").getAsLong());
                        }
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("taskId", task.get("taskId").getAsLong());
                item.put("taskName", task.get("taskName").getAsString());
                item.put("stageId", stage.get("stageId").getAsInt());
                item.put("stageName", stage.get("stageName").getAsString());
                item.put("studyMethodId", task.get("studyMethodId").getAsInt());
                item.put("studyMethodName", methods.get(task.get("studyMethodId").getAsLong()));
                item.put("isComplete", done ? 1 : 0);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The course's papers (seed studyCenter.papers, the question bank's papers of the subject) of the
     * type asked (0 all), each with the user's last answer to it; done only: just those handed in.
     */
    private static Object papers(StubServer.Request request, long paperType, boolean doneOnly) {
        long uid = request.user().uid;
        long categoryId = request.getLong("categoryId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonObject("studyCenter").getAsJsonArray("papers")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject paper = QuestionBank.findPaper(entry.get("paperId").getAsLong());
            if (paper == null || paper.get("category_id").getAsLong() != categoryId
                    || paperType != 0 && entry.get("paperType").getAsLong() != paperType) {
                continue;
            }
            List<Map<String, Object>> records = QuestionBank.paperRecords(uid, paper.get("id").getAsLong());
            if (doneOnly && records.isEmpty()) {
                continue;
            }
            int questions = 0;
            double total = 0;
            for (JsonElement g : paper.getAsJsonArray("groups")) {
                int count = g.getAsJsonObject().getAsJsonArray("question_id_list").size();
                questions += count;
                total += count * g.getAsJsonObject().get("topic_score").getAsDouble();
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("paperId", paper.get("id").getAsLong());
            item.put("paperName", paper.get("title").getAsString());
            item.put("questionCount", questions);
            item.put("totalScore", total);
            item.put("answerCount", records.size());
            if (!records.isEmpty()) {
                Map<String, Object> last = records.get(records.size() - 1);
                item.put("answerId", String.valueOf(last.get("id")));
                item.put("score", last.get("score"));
                item.put("submitTime", last.get("end_time"));
            }
            list.add(item);
        }
        return list;
    }

    /**
     * The subject's knowledge points (its chapters that hold questions) at the level asked: mastered
     * when the last answer to each of its questions was right, to improve when some were, not
     * mastered otherwise.
     */
    private static Object knowledgeMastery(StubServer.Request request) {
        Map<Long, Boolean> last = QuestionBank.lastAnswers(request.user().uid);
        long categoryId = request.getLong("categoryId", 0);
        long type = request.getLong("type", 0);
        JsonObject bank = StubServer.seed().getAsJsonObject("questionBank");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : bank.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("category_id").getAsLong() != categoryId) {
                continue;
            }
            int questions = 0, answered = 0, right = 0;
            for (JsonElement q : bank.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (question.get("chapter_id").getAsLong() == chapter.get("id").getAsLong()) {
                    Boolean answer = last.get(question.get("id").getAsLong());
                    questions++;
                    answered += answer == null ? 0 : 1;
                    right += Boolean.TRUE.equals(answer) ? 1 : 0;
                }
            }
            int level = right == 0 ? UN_MASTER : right == questions ? MASTER : IMPROVE;
            if (questions > 0 && (type == 0 || type == level)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("knowledgeId", chapter.get("id").getAsLong());
                item.put("knowledgeName", chapter.get("name").getAsString());
                item.put("answerCount", answered);
                item.put("rightCount", right);
                item.put("masteryLevel", level);
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject paperOf(StubServer.Request request) {
        JsonObject paper = QuestionBank.findPaper(request.getLong("paperId", 0));
        if (paper == null) {
            throw new StubServer.ApiError(40004, "试卷不存在");
        }
        return paper;
    }

    /** A study-center paper: its settings and its question groups (C6). */
    private static Object paperContent(StubServer.Request request) {
        request.user();
        JsonObject paper = paperOf(request);
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"id", "title", "type", "answer_time"}) {
            info.put(key, paper.get(key));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("paper_info", info);
        content.put("question_list", Map.of("group_list", paper.get("groups")));
        return content;
    }

    /** The questions asked for, each with its topics. */
    private static Object paperQuestions(StubServer.Request request) {
        request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : request.require("questionIds").split(",")) {
            long questionId = Long.parseLong(id.trim());
            JsonObject question = QuestionBank.question(questionId);
            List<Map<String, Object>> topics = new ArrayList<>();
            for (JsonElement t : question.getAsJsonArray("topic_list")) {
                JsonObject topic = t.getAsJsonObject();
                topics.add(Map.of("id", topic.get("id").getAsLong(), "qId", questionId, "content", topic.get("content"), "optionList", topic.get("option_list"),
                        "answerOption", topic.get("answer_option")));
            }
            list.add(Map.of("id", questionId, "content", question.get("content"), "topicList", topics));
        }
        return list;
    }

    /** Scores the handed-in answers of a paper and keeps the record; its id. */
    private static Object submitPaper(StubServer.Request request) {
        JsonObject paper = paperOf(request);
        Map<Long, Double> scores = QuestionBank.scores(paper);
        Map<String, Object> record = QuestionBank.check(request.user().uid, new ArrayList<>(scores.keySet()), request.require("jsonAnswerList"), scores);
        record.put("paper_id", paper.get("id").getAsLong());
        record.put("category_id", request.getLong("categoryId", 0));
        record.put("start_time", request.getLong("startTime", 0));
        record.put("end_time", request.getLong("endTime", 0));
        return record.get("id");
    }

    /** The user's answer record of a paper: each question's answers and whether they were right. */
    private static Object paperAnswerDetail(StubServer.Request request) {
        Map<String, Object> record = QuestionBank.ownRecord(request, Long.parseLong(request.require("answerId")));
        Map<String, Object> byQuestion = new LinkedHashMap<>();
        for (Object q : (List<?>) record.get("homeworkAnswerDetail")) {
            Map<?, ?> question = (Map<?, ?>) q;
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Object t : (List<?>) question.get("answer_detail")) {
                Map<?, ?> topic = (Map<?, ?>) t;
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("questionId", question.get("question_id"));
                detail.put("topicId", topic.get("topic_id"));
                detail.put("answer", topic.get("answer"));
                detail.put("isRight", topic.get("is_right"));
                topics.add(detail);
            }
            byQuestion.put(String.valueOf(question.get("question_id")),
                    Map.of("isRight", question.get("is_right"), "userAnswerId", record.get("id"), "answerDetail", topics));
        }
        JsonObject paper = QuestionBank.findPaper((Long) record.get("paper_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userAnswerId", record.get("id"));
        data.put("paperTitle", paper == null ? null : paper.get("title").getAsString());
        data.put("userAnswerDetailList", byQuestion);
        return data;
    }

    /** A user's forgetting-curve reviews (uid:reviewId): the cards answered in it, whether it is done. */
    private static final Map<String, Map<Long, Integer>> REVIEW_CARDS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> REVIEW_STATES = new ConcurrentHashMap<>();

    /** The cards asked for (ids, comma separated), each with its content (a line of HTML, its answers underlined). */
    private static Object cardList(StubServer.Request request) {
        request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : request.require("memoryCardIds").split(",")) {
            JsonObject card = id.trim().matches("\\d+") ? card(Long.parseLong(id.trim())) : null;
            if (card == null) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("memoryCardId", card.get("id").getAsLong());
            info.put("memoryCardName", card.get("name").getAsString());
            info.put("contentList", card.has("content") ? List.of(Map.of("type", "html", "content", card.get("content").getAsString())) : List.of());
            list.add(info);
        }
        return list;
    }

    private static Object reviewDone(StubServer.Request request) {
        REVIEW_STATES.put(request.user().uid + ":" + request.require("forgettingConsolidateReviewId"), (int) request.getLong("state", 0));
        return null;
    }

    /** A review's report: its cards by the user's answer to each, its handed-in questions (the user's record answerId) right and wrong. */
    private static Object reviewReport(StubServer.Request request) {
        String key = request.user().uid + ":" + request.require("forgettingConsolidateReviewId");
        int[] counts = new int[REMEMBERED + 1];
        Map<Long, Integer> cards = REVIEW_CARDS.getOrDefault(key, Map.of());
        cards.values().forEach(state -> counts[state]++);
        String answerId = request.get("answerId");
        Map<String, Object> record = answerId == null || answerId.isEmpty() ? Map.of() : QuestionBank.ownRecord(request, Long.parseLong(answerId));
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("memoryCardNum", cards.size());
        report.put("rememberNum", counts[REMEMBERED]);
        report.put("vagueNum", counts[VAGUE]);
        report.put("forgetNum", counts[FORGOT]);
        report.put("questionNum", record.getOrDefault("question_num", 0));
        report.put("rightNum", record.getOrDefault("right_num", 0));
        report.put("wrongNum", record.getOrDefault("wrong_num", 0));
        return report;
    }
}
