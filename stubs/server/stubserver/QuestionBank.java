package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's question bank (JApi, ITikuApi): the exam categories, the chapters of a
 * question box, the questions with their right answers and the papers, all from the seed's
 * "questionBank". It builds chapter, daily and wrong-question exercises, takes the submitted
 * answers of an exercise or a paper, checks each against the right answer, scores the paper from
 * them and keeps, for each user, the records, the wrong and mastered questions, favourites, error
 * reports and likes, and ranks the users by their right answers.
 */
public final class QuestionBank {

    private static final JsonObject BANK = StubServer.seed().getAsJsonObject("questionBank");
    private static final Map<Long, JsonObject> QUESTIONS = new LinkedHashMap<>();
    private static final Map<Long, JsonObject> PAPERS = new LinkedHashMap<>();
    /** Answer records by id: a submitted exercise or paper with its checked answers. */
    private static final Map<Long, Map<String, Object>> RECORDS = new ConcurrentHashMap<>();
    /** Built exercises by homework id: their question ids. */
    private static final Map<Long, List<Long>> HOMEWORKS = new ConcurrentHashMap<>();
    /** A chapter exercise's name: its chapter's (other exercises are named 章节练习). */
    private static final Map<Long, String> HOMEWORK_NAMES = new ConcurrentHashMap<>();
    /** The users who like each comment. */
    private static final Map<Long, Set<Long>> LIKES = new ConcurrentHashMap<>();
    /** Favourite question ids by user. */
    private static final Map<Long, Set<Long>> FAVORITES = new ConcurrentHashMap<>();
    /** user id to the exam (second category) the user studies */
    private static final Map<Long, Long> USER_CATEGORY = new ConcurrentHashMap<>();
    /** Wrong question ids by user. */
    private static final Map<Long, Set<Long>> WRONG = new ConcurrentHashMap<>();
    /** Wrong questions the user has since answered right in a wrong-question exercise ("mastered"). */
    private static final Map<Long, Set<Long>> MASTERED = new ConcurrentHashMap<>();
    /** Ids of the exercises built from the user's wrong questions. */
    private static final Set<Long> WRONG_EXERCISES = ConcurrentHashMap.newKeySet();
    private static final AtomicLong IDS = new AtomicLong(900000);
    /** How long a handed-in paper takes to be scored (0: at once), and when each paper record is scored. */
    public static volatile long scoringMillis;
    private static final Map<Object, Long> SCORED_AT = new ConcurrentHashMap<>();
    /** Daily practices by homework id: their category and day (days since the epoch). */
    private static final Map<Long, long[]> DAILY = new ConcurrentHashMap<>();
    /** Clock-ins by "uid:category": each day's first handed-in daily practice (homework id, record id). */
    private static final Map<String, Map<Long, long[]>> CLOCK_INS = new ConcurrentHashMap<>();
    /** Error reports by user and question; each waits for the editors (status 1, not fixed yet). */
    private static final Map<String, Map<String, Object>> ERROR_REPORTS = new ConcurrentHashMap<>();
    private static final String[] TYPE_NAMES = {"单选题", "多选题", "不定项选择题", "判断题", "填空题", "简答题", "案例分析题", "综合题"};

    static {
        for (JsonElement e : BANK.getAsJsonArray("questions")) {
            QUESTIONS.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : BANK.getAsJsonArray("papers")) {
            PAPERS.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        StubServer.route("/tiku/getCategoryGroupByCode", r -> BANK.get("categoryGroup"));
        StubServer.route("/tiku/home/getTeachingBookItemList", QuestionBank::materials);
        StubServer.route("/tiku/practice/getChapterItemList", QuestionBank::chapters);
        StubServer.route("/tiku/practice/resetChapterPractice", QuestionBank::resetChapters);
        StubServer.route("/tiku/practice/buildHomework", QuestionBank::buildHomework);
        StubServer.route("/tiku/practice/submitHomeWork", QuestionBank::submitHomework);
        StubServer.route("/homework/al/submit", QuestionBank::submitAlHomework);
        StubServer.route("/tiku/practice/checkQuestionAllDone", QuestionBank::checkAllDone);
        StubServer.route("/qbox_api/v1/pratice/get_homeinfo_by_homework_id", QuestionBank::homework);
        StubServer.route("/qbox_api/v1/record/get_homework_answer_detail", QuestionBank::homeworkAnswer);
        StubServer.route("/qbox_api/v1/question/get_question_list", r -> questions(ids(r.require("question_ids"))));
        StubServer.route("/paper/getPaper", QuestionBank::paper);
        StubServer.route("/paper/submitPaper", QuestionBank::submitPaper);
        StubServer.route("/paper/getPaperAdvice", QuestionBank::paperAdvice);
        StubServer.route("/qbox_api/v1/record/get_paper_user_answer", QuestionBank::paperUserAnswer);
        StubServer.route("/record/getUserAnswerById", QuestionBank::userAnswerById);
        StubServer.route("/qbox_api/v1/record/get_paper_answer_detail",
                r -> paperAnswerDetail(r, r.require("user_answer_id"), r.require("question_ids")));
        StubServer.route("/tiku/report/saveForecastScore", QuestionBank::saveForecastScore);
        StubServer.route("/tiku/errorRecord/wrongQuestionListByType", r -> byType(r, WRONG));
        StubServer.route("/tiku/errorRecord/wipedOutQuestionListByType", r -> byType(r, MASTERED));
        StubServer.route("/tiku/errorRecord/destroyErrorQuestions", QuestionBank::wrongExercise);
        StubServer.route("/tiku/errorRecord/getErrorQuestions", r -> bookIds(r, WRONG));
        StubServer.route("/tiku/errorRecord/getDoneErrorQuestion", r -> bookIds(r, MASTERED));
        StubServer.route("/tiku/errorRecord/getChapterItemList", QuestionBank::uncategorized);
        StubServer.route("/record/errorCreect", QuestionBank::reportError);
        StubServer.route("/tiku/comment/thumbCancelComment", QuestionBank::thumbUp);
        StubServer.route("/tiku/practice/getDailyPractice", QuestionBank::dailyPractice);
        StubServer.route("/tiku/clockIn/getUserClockIn", QuestionBank::clockIn);
        StubServer.route("/tiku/rank/v1/getUserRankList", QuestionBank::ranking);
        StubServer.route("/qbox_api/v1/record/add_myfavorite", QuestionBank::favorite);
        StubServer.route("/tiku/report/getFavoriteByKemu", QuestionBank::favoritesByChapter);
        StubServer.route("/question/getQuestionAllStatisticByIds", QuestionBank::questionStatistics);
        StubServer.route("/record/getUserErrQuestionCorrect", QuestionBank::errorReport);
        StubServer.route("/qbox_api/v1/categories/get_category_qbox", r -> boxes(ids(r.require("category_ids"))));
        StubServer.route("/qbox_api/v1/user/saveUserCategory", QuestionBank::saveUserCategory);
        StubServer.route("/question/topic/getQuestionTopicAllStatisticById", QuestionBank::topicStatistic);
        StubServer.route("/tiku/getHavingQuestionCategoryIds", r -> categoriesWithQuestions(ids(r.require("categoryIds"))));
        StubServer.route("/tiku/practice/getWeekExamCategoryList", QuestionBank::weeklyTests);
    }

    private QuestionBank() {
    }

    /** The question boxes of the given subjects (level-3 categories): here one box a subject, with its id. */
    private static Object boxes(List<Long> categoryIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement unit : BANK.getAsJsonObject("categoryGroup").getAsJsonArray("unitList")) {
            for (JsonElement exam : unit.getAsJsonObject().getAsJsonArray("unitContentList")) {
                for (JsonElement e : exam.getAsJsonObject().getAsJsonArray("categoryList")) {
                    JsonObject category = e.getAsJsonObject();
                    if (categoryIds.contains(category.get("id").getAsLong())) {
                        Map<String, Object> box = new LinkedHashMap<>();
                        box.put("id", category.get("id").getAsLong());
                        box.put("name", category.get("name").getAsString());
                        box.put("category_id", category.get("id").getAsLong());
                        box.put("second_category", category.get("parentId").getAsLong());
                        out.add(box);
                    }
                }
            }
        }
        return out;
    }

    /**
     * The weekly test papers (those with a week) of the asked exam's subjects whose week has begun by
     * examDate, the latest week first: how many have handed each in, and whether the user has.
     */
    @SuppressWarnings("unchecked")
    private static Object weeklyTests(StubServer.Request r) {
        long uid = r.user().uid;
        long exam = r.getLong("secondCategoryId", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject paper : PAPERS.values()) {
            if (!paper.has("start_time") || paper.get("start_time").getAsLong() > r.getLong("examDate", 0)) {
                continue;
            }
            List<Map<String, Object>> subject = (List<Map<String, Object>>) boxes(List.of(paper.get("category_id").getAsLong()));
            if (!Long.valueOf(exam).equals(subject.get(0).get("second_category"))) {
                continue;
            }
            Set<Object> users = new TreeSet<>();
            for (Map<String, Object> record : RECORDS.values()) {
                if (paper.get("id").getAsLong() == (long) record.getOrDefault("paper_id", 0L)
                        && Long.valueOf(1).equals(record.get("is_submit"))) {
                    users.add(record.get("uid"));
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("paperId", paper.get("id").getAsString());
            info.put("type", paper.get("type").getAsInt());
            info.put("categoryName", subject.get(0).get("name"));
            info.put("realPeopleNum", users.size());
            info.put("startTime", paper.get("start_time").getAsLong());
            info.put("endTime", paper.get("end_time").getAsLong());
            info.put("isDoneStatus", users.contains(uid));
            out.add(info);
        }
        out.sort((a, b) -> Long.compare((long) b.get("startTime"), (long) a.get("startTime")));
        return out;
    }

    /** Those of the given subjects whose chapters hold questions (the subjects an entrance assessment can be built for). */
    private static Object categoriesWithQuestions(List<Long> categoryIds) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            long categoryId = chapter.get("category_id").getAsLong();
            if (categoryIds.contains(categoryId) && !out.contains(categoryId)
                    && !chapterQuestions(chapter.get("id").getAsLong()).isEmpty()) {
                out.add(categoryId);
            }
        }
        return out;
    }

    /** Keeps the exam (second category) the user studies. */
    private static Object saveUserCategory(StubServer.Request r) {
        USER_CATEGORY.put(r.user().uid, Long.parseLong(r.require("cid")));
        return null;
    }

    /** The exam the user last saved, or null. */
    public static Long userCategory(long uid) {
        return USER_CATEGORY.get(uid);
    }

    /** The textbooks of a category. */
    private static Object materials(StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : BANK.getAsJsonArray("materials")) {
            if (e.getAsJsonObject().get("categoryId").getAsLong() == r.getLong("categoryId", 0)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Clears the user's exercise records of a category, so its chapters start again. */
    private static Object resetChapters(StubServer.Request r) {
        long uid = r.user().uid;
        Long categoryId = r.getLong("categoryId", 0);
        RECORDS.values().removeIf(record -> Long.valueOf(uid).equals(record.get("uid"))
                && record.containsKey("homework_id") && categoryId.equals(record.get("category_id")));
        return Collections.singletonMap("success", true);
    }

    /**
     * The chapters of a category (question box), each with its questions and the user's progress in them; asked
     * with one of its teaching books (bookId), the chapters of that book.
     */
    private static Object chapters(StubServer.Request r) {
        long uid = r.user().uid;
        long categoryId = r.getLong("categoryId", 0);
        long bookId = r.getLong("bookId", 0);
        boolean ofBook = false;
        for (JsonElement e : BANK.getAsJsonArray("materials")) {
            ofBook |= e.getAsJsonObject().get("id").getAsLong() == bookId && e.getAsJsonObject().get("categoryId").getAsLong() == categoryId;
        }
        Set<Long> done = new TreeSet<>();
        Set<Long> right = new TreeSet<>();
        for (Map<String, Object> record : RECORDS.values()) {
            if (Long.valueOf(uid).equals(record.get("uid"))) {
                done.addAll(answered(record));
                @SuppressWarnings("unchecked")
                List<Long> rightIds = (List<Long>) record.get("right_ids");
                right.addAll(rightIds);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("category_id").getAsLong() == categoryId
                    && !(ofBook && chapter.has("material_id") && chapter.get("material_id").getAsLong() != bookId)) {
                List<Long> ids = chapterQuestions(chapter.get("id").getAsLong());
                long doneCount = ids.stream().filter(done::contains).count();
                long rightCount = ids.stream().filter(right::contains).count();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", chapter.get("id").getAsLong());
                item.put("name", chapter.get("name").getAsString());
                item.put("parentId", chapter.get("parent_id").getAsLong());
                item.put("sort", out.size());
                // In mode 3 (the mastered book) questionTotal counts the user's mastered questions.
                item.put("questionTotal", r.getLong("mode", 0) == 3
                        ? ids.stream().filter(MASTERED.getOrDefault(uid, Collections.emptySet())::contains).count() : ids.size());
                item.put("doneTotal", doneCount);
                item.put("errTotal", ids.stream().filter(WRONG.getOrDefault(uid, Collections.emptySet())::contains).count());
                item.put("rightPercent", doneCount == 0 ? 0 : rightCount * 100.0 / doneCount);
                out.add(item);
            }
        }
        return out;
    }

    /** The questions a record holds an answer to. */
    @SuppressWarnings("unchecked")
    private static List<Long> answered(Map<String, Object> record) {
        List<Long> ids = new ArrayList<>((List<Long>) record.get("right_ids"));
        ids.addAll((List<Long>) record.get("wrong_ids"));
        return ids;
    }

    private static List<Long> chapterQuestions(long chapterId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject q : QUESTIONS.values()) {
            if (q.has("chapter_id") && q.get("chapter_id").getAsLong() == chapterId) {
                ids.add(q.get("id").getAsLong());
            }
        }
        return ids;
    }

    /**
     * Whether the user has now answered every question of the chapter objId (kept records and the
     * questionIdList just done), its name, and the next chapter of its category; for a knowledge
     * point (objType 2), whether all of its questions are answered, and its name.
     */
    private static Object checkAllDone(StubServer.Request r) {
        long uid = r.user().uid;
        long chapterId = r.getLong("objId", 0);
        Set<Long> done = new TreeSet<>();
        for (Map<String, Object> record : RECORDS.values()) {
            if (Long.valueOf(uid).equals(record.get("uid"))) {
                done.addAll(answered(record));
            }
        }
        String list = r.get("questionIdList");
        if (list != null && !list.isEmpty()) {
            done.addAll(ids(list));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        JsonObject knowledge = r.getLong("objType", 1) == 2 ? KNOWLEDGES.get(chapterId) : null;
        if (knowledge != null) {
            data.put("isFinishCurrentChapter", done.containsAll(knowledgeQuestions(knowledge)));
            data.put("currentFinishChapterName", knowledge.get("name").getAsString());
            return data;
        }
        JsonObject current = null;
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (current == null && chapter.get("id").getAsLong() == chapterId) {
                current = chapter;
            } else if (current != null && chapter.get("category_id").equals(current.get("category_id"))
                    && chapter.get("parent_id").getAsLong() == 0) {
                Map<String, Object> next = new LinkedHashMap<>();
                next.put("id", chapter.get("id").getAsLong());
                next.put("name", chapter.get("name").getAsString());
                next.put("isRedo", done.containsAll(chapterQuestions(chapter.get("id").getAsLong())));
                data.put("nextChapter", next);
                break;
            }
        }
        if (current == null) {
            throw new StubServer.ApiError(40004, "章节不存在");
        }
        data.put("isFinishCurrentChapter", done.containsAll(chapterQuestions(chapterId)));
        data.put("currentFinishChapterName", current.get("name").getAsString());
        return data;
    }

    /**
     * A chapter exercise: up to num questions of the chapter (or, objType 2, the knowledge point)
     * objId, optionally of the given types.
     */
    private static Object buildHomework(StubServer.Request r) {
        r.user();
        // The chapter screens send the chapter as objId (techId is then its teaching book).
        long chapterId = r.getLong("objId", r.getLong("techId", 0));
        String types = r.get("questionTypes");
        int num = (int) r.getLong("num", 10);
        List<Long> ids = new ArrayList<>();
        JsonObject knowledge = r.getLong("objType", 1) == 2 ? KNOWLEDGES.get(chapterId) : null;
        // A homework set names its questions (objIds), and neither a chapter nor a teaching book.
        String objIds = r.get("objId") == null && r.getLong("techId", 0) == 0 ? r.get("objIds") : null;
        List<Long> candidates = new ArrayList<>();
        if (objIds != null && !objIds.isEmpty()) {
            for (String id : objIds.split(",")) {
                if (id.trim().matches("\\d+") && QUESTIONS.containsKey(Long.parseLong(id.trim()))) {
                    candidates.add(Long.parseLong(id.trim()));
                }
            }
        }
        if (candidates.isEmpty()) { // the chapter screens send objIds "-1": no named questions
            candidates = knowledge != null ? knowledgeQuestions(knowledge) : chapterQuestions(chapterId);
        }
        for (long id : candidates) {
            String qtype = QUESTIONS.get(id).get("qtype").getAsString();
            if ((types == null || types.isEmpty() || List.of(types.split(",")).contains(qtype)) && ids.size() < num) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            throw new StubServer.ApiError(40004, "该章节暂无题目");
        }
        long homeworkId = IDS.incrementAndGet();
        HOMEWORKS.put(homeworkId, ids);
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            if (knowledge == null && e.getAsJsonObject().get("id").getAsLong() == chapterId) {
                HOMEWORK_NAMES.put(homeworkId, e.getAsJsonObject().get("name").getAsString());
            }
        }
        return homeworkInfo(homeworkId, ids);
    }

    /** An exercise of up to num of the user's wrong questions of a category; answered right, they are mastered. */
    private static Object wrongExercise(StubServer.Request r) {
        List<Long> ids = inCategory(r.user().uid, r.getLong("categoryId", 0), WRONG);
        ids = ids.subList(0, Math.min(ids.size(), (int) r.getLong("num", 10)));
        if (ids.isEmpty()) {
            throw new StubServer.ApiError(40004, "暂无错题");
        }
        long homeworkId = IDS.incrementAndGet();
        HOMEWORKS.put(homeworkId, ids);
        WRONG_EXERCISES.add(homeworkId);
        return homeworkInfo(homeworkId, ids);
    }

    /** The daily practice of a category: num of its questions, a different run of them each day. */
    @SuppressWarnings("unchecked")
    private static Object dailyPractice(StubServer.Request r) {
        r.user();
        List<Long> all = new ArrayList<>();
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("category_id").getAsLong() == r.getLong("categoryId", 0)) {
                all.addAll(chapterQuestions(e.getAsJsonObject().get("id").getAsLong()));
            }
        }
        if (all.isEmpty()) {
            throw new StubServer.ApiError(40004, "暂无题目");
        }
        long day = r.getLong("date", System.currentTimeMillis()) / 86_400_000L;
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < Math.min(all.size(), (int) r.getLong("num", 5)); i++) {
            ids.add(all.get((int) ((day + i) % all.size())));
        }
        long homeworkId = IDS.incrementAndGet();
        HOMEWORKS.put(homeworkId, ids);
        DAILY.put(homeworkId, new long[]{r.getLong("categoryId", 0), day});
        Map<String, Object> info = homeworkInfo(homeworkId, ids);
        ((Map<String, Object>) info.get("exerciseInfo")).put("name", "每日一练");
        return info;
    }

    /** Today's clock-in of a category: the days the user clocked in, whether today, and how many users did today. */
    private static Object clockIn(StubServer.Request r) {
        long uid = r.user().uid;
        long categoryId = r.getLong("categoryId", 0);
        long today = System.currentTimeMillis() / 86_400_000L;
        long count = CLOCK_INS.entrySet().stream()
                .filter(e -> e.getKey().endsWith(":" + categoryId) && e.getValue().containsKey(today)).count();
        Map<Long, long[]> mine = CLOCK_INS.getOrDefault(uid + ":" + categoryId, Collections.emptyMap());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("practiceName", "每日一练");
        data.put("techId", r.getLong("techId", 0));
        data.put("categoryId", categoryId);
        data.put("secondCategoryId", r.getLong("secondCategory", 0));
        data.put("days", mine.size());
        data.put("count", count);
        data.put("status", mine.containsKey(today) ? 1 : 0);
        if (mine.containsKey(today)) {
            Map<String, Object> done = new LinkedHashMap<>();
            done.put("homeWorkId", mine.get(today)[0]);
            done.put("userHomeWorkId", mine.get(today)[1]);
            done.put("daysCount", mine.size());
            done.put("homeworkCount", HOMEWORKS.get(mine.get(today)[0]).size());
            data.put("userClockHomeworkInfo", done);
        }
        return data;
    }

    private static Map<String, Object> homeworkInfo(long homeworkId, List<Long> ids) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", homeworkId);
        info.put("name", HOMEWORK_NAMES.getOrDefault(homeworkId, "章节练习"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("exerciseInfo", info);
        data.put("questionList", questions(ids));
        return data;
    }

    /** The questions of a category's chapters. */
    static List<Long> categoryQuestions(long categoryId) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("category_id").getAsLong() == categoryId) {
                ids.addAll(chapterQuestions(e.getAsJsonObject().get("id").getAsLong()));
            }
        }
        return ids;
    }

    /** Keeps a new exercise of these questions; its homework info. */
    static Map<String, Object> newHomework(List<Long> ids) {
        long homeworkId = IDS.incrementAndGet();
        HOMEWORKS.put(homeworkId, ids);
        return homeworkInfo(homeworkId, ids);
    }

    private static Object homework(StubServer.Request r) {
        long homeworkId = Long.parseLong(r.require("homework_id"));
        List<Long> ids = HOMEWORKS.get(homeworkId);
        if (ids == null) {
            throw new StubServer.ApiError(40004, "作业不存在");
        }
        return homeworkInfo(homeworkId, ids);
    }

    private static Object submitHomework(StubServer.Request r) {
        long uid = r.user().uid;
        long homeworkId = r.getLong("homeWorkId", 0);
        List<Long> ids = HOMEWORKS.get(homeworkId);
        if (ids == null) {
            throw new StubServer.ApiError(40004, "作业不存在");
        }
        Map<String, Object> record = check(uid, ids, r.require("jsonAnswerList"), null);
        if (WRONG_EXERCISES.contains(homeworkId)) {
            @SuppressWarnings("unchecked")
            List<Long> right = (List<Long>) record.get("right_ids");
            WRONG.get(uid).removeAll(right);
            MASTERED.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).addAll(right);
        }
        record.put("homework_id", homeworkId);
        long[] daily = DAILY.get(homeworkId);
        if (daily != null) {
            CLOCK_INS.computeIfAbsent(uid + ":" + daily[0], k -> new ConcurrentHashMap<>())
                    .putIfAbsent(daily[1], new long[]{homeworkId, (Long) record.get("id")});
        }
        record.put("homework_name", r.get("homeWorkName"));
        record.put("category_id", r.getLong("categoryId", 0));
        record.put("start_time", r.getLong("startTime", 0));
        record.put("end_time", r.getLong("endTime", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homeworkId", homeworkId);
        data.put("user_homework_id", record.get("id"));
        return data;
    }

    /**
     * A question set handed in to the study center: the answered questions kept as a done exercise,
     * the answers checked into the user's record with the set's objId, done source and error type.
     */
    private static Object submitAlHomework(StubServer.Request r) {
        long uid = r.user().uid;
        String answers = r.require("jsonAnswerList");
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(answers).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            long id = (a.has("question_id") ? a.get("question_id") : a.get("questionId")).getAsLong();
            if (QUESTIONS.containsKey(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            throw new StubServer.ApiError(40004, "作业不存在");
        }
        long homeworkId = IDS.incrementAndGet();
        HOMEWORKS.put(homeworkId, ids);
        Map<String, Object> record = check(uid, ids, answers, null);
        record.put("homework_id", homeworkId);
        record.put("obj_id", r.getLong("objId", 0));
        record.put("done_source", r.get("doneSource"));
        record.put("error_type", r.get("errorType"));
        record.put("category_id", r.getLong("categoryId", 0));
        record.put("start_time", r.getLong("startTime", 0));
        record.put("end_time", r.getLong("endTime", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homeworkId", homeworkId);
        data.put("user_homework_id", record.get("id"));
        return data;
    }

    /** A submitted exercise's record: its times and the checked answer of each question. */
    private static Object homeworkAnswer(StubServer.Request r) {
        r.user();
        Map<String, Object> record = record(Long.parseLong(r.require("user_homework_id")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", record.get("id"));
        info.put("end_time", record.get("end_time"));
        info.put("usetime", ((long) record.get("end_time") - (long) record.get("start_time")) / 1000);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homeworkAnswerInfo", info);
        data.put("homeworkAnswerDetail", record.get("homeworkAnswerDetail"));
        return data;
    }

    /**
     * The advice under a report, for the user's own answer record (answerId) or for a category; its
     * trial courses are left empty, as the app asks the goods service for them itself.
     */
    private static Object paperAdvice(StubServer.Request r) {
        long uid = r.user().uid;
        String answerId = r.get("answerId");
        if (answerId != null && !answerId.isEmpty()
                && !Long.valueOf(uid).equals(record(Long.parseLong(answerId)).get("uid"))) {
            throw new StubServer.ApiError(40004, "答题记录不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trialCourseList", new ArrayList<>());
        return data;
    }

    static Map<String, Object> record(long id) {
        Map<String, Object> record = RECORDS.get(id);
        if (record == null) {
            throw new StubServer.ApiError(40004, "答题记录不存在");
        }
        return record;
    }

    /** The user's questions of a category in the given book (wrong or mastered). */
    private static List<Long> inCategory(long uid, long categoryId, Map<Long, Set<Long>> book) {
        Set<Long> chapters = new TreeSet<>();
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("category_id").getAsLong() == categoryId) {
                chapters.add(e.getAsJsonObject().get("id").getAsLong());
            }
        }
        List<Long> ids = new ArrayList<>();
        for (long id : new TreeSet<>(book.getOrDefault(uid, Collections.emptySet()))) {
            if (chapters.contains(QUESTIONS.get(id).get("chapter_id").getAsLong())) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * The ids of the user's wrong (or mastered) questions of a category, all of them or those of the
     * chapter objId, from index from, at most rows of them (all when rows is absent), with their count.
     */
    private static Object bookIds(StubServer.Request r, Map<Long, Set<Long>> book) {
        String objId = r.get("objId");
        List<Long> ids = new ArrayList<>();
        for (long id : inCategory(r.user().uid, r.getLong("categoryId", 0), book)) {
            // objId 0 or -1 (no chapter limit): all.
            if (objId == null || objId.isEmpty() || "0".equals(objId) || "-1".equals(objId)
                    || QUESTIONS.get(id).get("chapter_id").getAsString().equals(objId)) {
                ids.add(id);
            }
        }
        int from = (int) Math.min(r.getLong("from", 0), ids.size());
        int rows = (int) r.getLong("rows", ids.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("question_ids", ids.subList(from, Math.min(ids.size(), from + Math.max(rows, 0))));
        data.put("total", ids.size());
        return data;
    }

    /** The user's wrong questions that stand in no chapter of the bank. */
    private static Object uncategorized(StubServer.Request r) {
        List<Long> ids = new ArrayList<>();
        for (long id : new TreeSet<>(WRONG.getOrDefault(r.user().uid, Collections.emptySet()))) {
            if (!QUESTIONS.get(id).has("chapter_id")) {
                ids.add(id);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", ids.size());
        data.put("questionIds", ids);
        return data;
    }

    /** The user's wrong (or mastered) questions of a category, by question type. */
    private static Object byType(StubServer.Request r, Map<Long, Set<Long>> book) {
        Map<Integer, List<Long>> byType = new java.util.TreeMap<>();
        for (long id : inCategory(r.user().uid, r.getLong("categoryId", 0), book)) {
            byType.computeIfAbsent(QUESTIONS.get(id).get("qtype").getAsInt(), k -> new ArrayList<>()).add(id);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Long>> e : byType.entrySet()) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("typeCode", e.getKey());
            type.put("typeName", TYPE_NAMES[e.getKey()]);
            type.put("total", e.getValue().size());
            type.put("questionIds", e.getValue());
            out.add(type);
        }
        return out;
    }

    /** Adds a question (question_id) to the user's favourites, or removes the given ones (question_ids). */
    private static Object favorite(StubServer.Request r) {
        Set<Long> favorites = FAVORITES.computeIfAbsent(r.user().uid, k -> ConcurrentHashMap.newKeySet());
        String remove = r.get("question_ids");
        if (remove != null && !remove.isEmpty()) {
            favorites.removeAll(ids(remove));
            return null;
        }
        long questionId = Long.parseLong(r.require("question_id"));
        if (!QUESTIONS.containsKey(questionId)) {
            throw new StubServer.ApiError(40004, "试题不存在");
        }
        favorites.add(questionId);
        return String.valueOf(questionId);
    }

    /** The user's favourites of a category, by chapter: chapters without favourites are left out. */
    private static Object favoritesByChapter(StubServer.Request r) {
        long categoryId = r.getLong("categoryId", 0);
        Set<Long> favorites = FAVORITES.getOrDefault(r.user().uid, Collections.emptySet());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("category_id").getAsLong() != categoryId) {
                continue;
            }
            List<Long> ids = new ArrayList<>(chapterQuestions(chapter.get("id").getAsLong()));
            ids.retainAll(favorites);
            if (!ids.isEmpty()) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", chapter.get("id").getAsLong());
                bean.put("name", chapter.get("name").getAsString());
                bean.put("questionIds", ids);
                out.add(bean);
            }
        }
        return out;
    }

    /**
     * The ranking of a category: users by the questions of the category they answered right (each
     * counted once), the first ten and the asking user's own place.
     */
    private static Object ranking(StubServer.Request r) {
        long uid = r.user().uid;
        int type = (int) r.getLong("type", 0);
        if (type == 5 || type == 6) {
            return ExerciseRecords.pkRanking(r, uid, type);
        }
        Set<Long> inCategory = new TreeSet<>();
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("category_id").getAsLong() == r.getLong("categoryId", 0)) {
                inCategory.addAll(chapterQuestions(e.getAsJsonObject().get("id").getAsLong()));
            }
        }
        Map<Long, Set<Long>> right = new LinkedHashMap<>();
        for (Map<String, Object> record : RECORDS.values()) {
            @SuppressWarnings("unchecked")
            List<Long> ids = (List<Long>) record.get("right_ids");
            for (long id : ids) {
                if (inCategory.contains(id)) {
                    right.computeIfAbsent((Long) record.get("uid"), k -> new TreeSet<>()).add(id);
                }
            }
        }
        List<Long> order = new ArrayList<>(right.keySet());
        order.sort((a, b) -> right.get(b).size() != right.get(a).size() ? right.get(b).size() - right.get(a).size() : Long.compare(a, b));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> mine = rankEntry(uid, 0, 0, type);
        for (int i = 0; i < order.size(); i++) {
            Map<String, Object> entry = rankEntry(order.get(i), i + 1, right.get(order.get(i)).size(), type);
            if (i < 10) {
                list.add(entry);
            }
            if (order.get(i) == uid) {
                mine = entry;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userRank", mine);
        data.put("rankList", list);
        return data;
    }

    private static Map<String, Object> rankEntry(long uid, int rank, int count, int type) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", uid);
        entry.put("name", Accounts.byId(uid).nickname);
        entry.put("rank", rank);
        entry.put("count", count);
        entry.put("type", type);
        return entry;
    }

    /** Likes a comment (delFlag 0) or takes the like back (delFlag 1); the outcome is in data (status 0: done). */
    private static Object thumbUp(StubServer.Request r) {
        long uid = r.user().uid;
        Set<Long> likers = LIKES.computeIfAbsent(Long.parseLong(r.require("commentId")), k -> ConcurrentHashMap.newKeySet());
        boolean like = r.getLong("delFlag", 0) == 0;
        boolean done = like ? likers.add(uid) : likers.remove(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", done);
        data.put("status", done ? 0 : 1);
        data.put("msg", done ? "" : like ? "已经点过赞了" : "还没有点赞");
        data.put("count", likers.size());
        return data;
    }

    /**
     * How all users answered a topic, from the kept records: the answers given, the share of right
     * ones (0..1) and the wrong choice given most often.
     */
    @SuppressWarnings("unchecked")
    private static Object topicStatistic(StubServer.Request r) {
        long topicId = Long.parseLong(r.require("questionTopicId"));
        int answerNum = 0;
        int rightNum = 0;
        Map<String, Integer> wrongChoices = new HashMap<>();
        for (Map<String, Object> record : RECORDS.values()) {
            for (Map<String, Object> question : (List<Map<String, Object>>) record.get("homeworkAnswerDetail")) {
                for (Map<String, Object> topic : (List<Map<String, Object>>) question.get("answer_detail")) {
                    int isRight = (Integer) topic.get("is_right");
                    if ((Long) topic.get("topic_id") != topicId || isRight == -1) {
                        continue;
                    }
                    answerNum++;
                    if (isRight == 2) {
                        rightNum++;
                    } else {
                        wrongChoices.merge(String.join("", (List<String>) topic.get("answer")), 1, Integer::sum);
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("answerNum", answerNum);
        data.put("rightRate", answerNum == 0 ? 0 : rightNum / (double) answerNum);
        data.put("errorProneChoose", wrongChoices.entrySet().stream().max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey).orElse(""));
        return data;
    }

    /** How all users answered each of the questions, from the kept records: answers given and right ones. */
    @SuppressWarnings("unchecked")
    private static Object questionStatistics(StubServer.Request r) {
        r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : r.lists.getOrDefault("questionIds", Collections.emptyList())) {
            long questionId = Long.parseLong(id);
            int answerNum = 0;
            int rightNum = 0;
            for (Map<String, Object> record : RECORDS.values()) {
                for (Map<String, Object> question : (List<Map<String, Object>>) record.get("homeworkAnswerDetail")) {
                    int isRight = (Integer) question.get("is_right");
                    if ((Long) question.get("question_id") == questionId && isRight != -1) {
                        answerNum++;
                        rightNum += isRight == 2 ? 1 : 0;
                    }
                }
            }
            Map<String, Object> statistic = new LinkedHashMap<>();
            statistic.put("question_id", questionId);
            statistic.put("answer_num", answerNum);
            statistic.put("right_num", rightNum);
            out.add(statistic);
        }
        return out;
    }

    private static Object reportError(StubServer.Request r) {
        long uid = r.user().uid;
        long questionId = r.getLong("questionId", 0);
        if (!QUESTIONS.containsKey(questionId)) {
            throw new StubServer.ApiError(40004, "试题不存在");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("status", 1);
        report.put("errorType", r.require("errorType"));
        report.put("errorDetail", r.get("errorDetail"));
        report.put("source", r.get("source"));
        report.put("sourceId", r.get("sourceId"));
        report.put("addCredit", 0);
        ERROR_REPORTS.put(uid + ":" + questionId, report);
        return null;
    }

    /** The user's report on a question, or status 0 when there is none. */
    private static Object errorReport(StubServer.Request r) {
        Map<String, Object> report = ERROR_REPORTS.get(r.user().uid + ":" + r.getLong("questionId", 0));
        return report != null ? report : Map.of("status", 0);
    }

    /** A paper: its info and its groups of question ids, each with the score of one question. */
    private static Object paper(StubServer.Request r) {
        r.user();
        JsonObject paper = paper(r.getLong("paperId", 0));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "title", "answer_time", "type", "category_id", "box_id"}) {
            info.add(key, paper.get(key));
        }
        info.addProperty("paperId", paper.get("id").getAsLong());
        info.addProperty("total_score", totalScore(paper));
        info.addProperty("paper_score", (int) totalScore(paper));
        JsonObject content = new JsonObject();
        content.add("paper_info", info);
        JsonObject questionList = new JsonObject();
        questionList.add("group_list", paper.get("groups"));
        content.add("question_list", questionList);
        return content;
    }

    private static JsonObject paper(long id) {
        JsonObject paper = PAPERS.get(id);
        if (paper == null) {
            throw new StubServer.ApiError(40004, "试卷不存在");
        }
        return paper;
    }

    private static double totalScore(JsonObject paper) {
        double total = 0;
        for (JsonElement g : paper.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            total += group.get("topic_score").getAsDouble() * group.getAsJsonArray("question_id_list").size();
        }
        return total;
    }

    /** Scores per question id of a paper, from the group each question stands in. */
    static Map<Long, Double> scores(JsonObject paper) {
        Map<Long, Double> scores = new LinkedHashMap<>();
        for (JsonElement g : paper.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            for (JsonElement id : group.getAsJsonArray("question_id_list")) {
                scores.put(id.getAsLong(), group.get("topic_score").getAsDouble());
            }
        }
        return scores;
    }

    private static Object submitPaper(StubServer.Request r) {
        long uid = r.user().uid;
        JsonObject paper = paper(r.getLong("paperId", 0));
        Map<Long, Double> scores = scores(paper);
        Map<String, Object> record = check(uid, new ArrayList<>(scores.keySet()), r.require("jsonAnswerList"), scores);
        record.put("paper_id", paper.get("id").getAsLong());
        record.put("box_id", r.getLong("boxId", 0));
        record.put("total_score", totalScore(paper));
        record.put("start_time", r.getLong("startTime", 0));
        record.put("end_time", r.getLong("endTime", 0));
        record.put("is_submit", r.getLong("isSubmit", 1));
        SCORED_AT.put(record.get("id"), System.currentTimeMillis() + scoringMillis);
        return null;
    }

    /** The user's latest record of the paper: total is 1 once it is scored. */
    private static Object paperUserAnswer(StubServer.Request r) {
        long uid = r.user().uid;
        long paperId = Long.parseLong(r.require("paper_ids"));
        Map<String, Object> latest = null;
        for (Map<String, Object> record : RECORDS.values()) {
            if (Long.valueOf(uid).equals(record.get("uid")) && Long.valueOf(paperId).equals(record.get("paper_id"))
                    && (latest == null || (long) record.get("id") > (long) latest.get("id"))) {
                latest = record;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", latest == null || SCORED_AT.getOrDefault(latest.get("id"), 0L) > System.currentTimeMillis() ? 0 : 1);
        data.put("paperUserAnswerBrief", latest);
        return data;
    }

    /** The user's own answer record (404 for another user's); null when there is none. */
    static Map<String, Object> ownRecord(StubServer.Request r, long id) {
        Map<String, Object> record = record(id);
        if (!Long.valueOf(r.user().uid).equals(record.get("uid"))) {
            throw new StubServer.ApiError(40004, "答题记录不存在");
        }
        return record;
    }

    /** A handed-in paper's record: score, counts, wrong ids, hand-in time and seconds used. */
    private static Object userAnswerById(StubServer.Request r) {
        Map<String, Object> record = ownRecord(r, Long.parseLong(r.require("id")));
        Map<String, Object> brief = new LinkedHashMap<>();
        for (String key : new String[]{"id", "paper_id", "score", "total_score", "question_num", "answer_num", "right_num", "wrong_num", "wrong_ids", "end_time"}) {
            brief.put(key, record.get(key));
        }
        brief.put("usetime", ((long) record.get("end_time") - (long) record.get("start_time")) / 1000);
        return brief;
    }

    /** The checked answers of a handed-in paper to the asked questions. */
    static Object paperAnswerDetail(StubServer.Request r, String answerId, String questionIds) {
        Map<String, Object> record = ownRecord(r, Long.parseLong(answerId));
        List<Long> asked = ids(questionIds);
        List<Object> details = new ArrayList<>();
        for (Object d : (List<?>) record.get("homeworkAnswerDetail")) {
            if (asked.contains(((Map<?, ?>) d).get("question_id"))) {
                details.add(d);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", record.get("id"));
        data.put("paper_id", record.get("paper_id"));
        data.put("score", record.get("score"));
        data.put("answer_detail", details);
        return data;
    }

    /** The user's forecast score by exam (category) and box, from a paper report. */
    public static final Map<String, Double> FORECASTS = new ConcurrentHashMap<>();

    private static Object saveForecastScore(StubServer.Request r) {
        Map<String, Object> record = ownRecord(r, Long.parseLong(r.require("userAnswerId")));
        FORECASTS.put(record.get("uid") + ":" + r.require("categoryId") + ":" + r.require("boxId"), Double.parseDouble(r.require("score")));
        return true;
    }

    /**
     * Checks the submitted answers against the right ones and keeps the record: a question is right
     * when each of its topics was answered with exactly the right options; with scores, the score
     * is the sum of the scores of the right questions. The user's wrong questions are kept.
     */
    static Map<String, Object> check(long uid, List<Long> questionIds, String jsonAnswerList, Map<Long, Double> scores) {
        Map<Long, Map<Long, Set<String>>> given = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(jsonAnswerList).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            long questionId = (a.has("question_id") ? a.get("question_id") : a.get("questionId")).getAsLong();
            long topicId = (a.has("topic_id") ? a.get("topic_id") : a.has("topicId") ? a.get("topicId") : a.get("id")).getAsLong();
            given.computeIfAbsent(questionId, k -> new LinkedHashMap<>()).put(topicId, options(a.get("answer")));
        }
        List<Map<String, Object>> details = new ArrayList<>();
        List<Long> right = new ArrayList<>();
        List<Long> wrong = new ArrayList<>();
        double score = 0;
        for (long questionId : questionIds) {
            JsonObject question = QUESTIONS.get(questionId);
            Map<Long, Set<String>> answers = given.get(questionId);
            boolean answered = answers != null && answers.values().stream().anyMatch(s -> !s.isEmpty());
            boolean isRight = answered;
            List<Map<String, Object>> topics = new ArrayList<>();
            for (JsonElement t : question.getAsJsonArray("topic_list")) {
                JsonObject topic = t.getAsJsonObject();
                Set<String> mine = answers == null ? Collections.emptySet() : answers.getOrDefault(topic.get("id").getAsLong(), Collections.emptySet());
                boolean topicRight = mine.equals(options(topic.get("answer_option")));
                isRight &= topicRight;
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("topic_id", topic.get("id").getAsLong());
                detail.put("answer", new ArrayList<>(mine));
                detail.put("is_right", mine.isEmpty() ? -1 : topicRight ? 2 : 0);
                topics.add(detail);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("question_id", questionId);
            detail.put("is_right", !answered ? -1 : isRight ? 2 : 0);
            detail.put("answer_detail", topics);
            details.add(detail);
            if (isRight) {
                right.add(questionId);
                score += scores == null ? 0 : scores.get(questionId);
            } else if (answered) {
                wrong.add(questionId);
            }
        }
        Set<Long> book = WRONG.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
        book.addAll(wrong);
        Map<String, Object> record = new LinkedHashMap<>();
        long id = IDS.incrementAndGet();
        record.put("id", id);
        record.put("uid", uid);
        record.put("question_num", questionIds.size());
        record.put("answer_num", right.size() + wrong.size());
        record.put("right_num", right.size());
        record.put("wrong_num", wrong.size());
        record.put("score", score);
        record.put("right_ids", right);
        record.put("wrong_ids", wrong);
        record.put("question_ids", questionIds);
        record.put("homeworkAnswerDetail", details);
        RECORDS.put(id, record);
        return record;
    }

    /** Whether the user's last answer to each question he answered was right (for the study center's reports). */
    static Map<Long, Boolean> lastAnswers(long uid) {
        Map<Long, Boolean> last = new HashMap<>();
        new TreeMap<>(RECORDS).values().forEach(record -> {
            if (Long.valueOf(uid).equals(record.get("uid"))) {
                for (Object id : (List<?>) record.get("right_ids")) {
                    last.put((Long) id, true);
                }
                for (Object id : (List<?>) record.get("wrong_ids")) {
                    last.put((Long) id, false);
                }
            }
        });
        return last;
    }

    /** The user's handed-in answers to the paper, oldest first (for the study center's paper lists). */
    static List<Map<String, Object>> paperRecords(long uid, long paperId) {
        List<Map<String, Object>> records = new ArrayList<>();
        new TreeMap<>(RECORDS).values().forEach(record -> {
            if (Long.valueOf(uid).equals(record.get("uid")) && Long.valueOf(paperId).equals(record.get("paper_id"))
                    && !Long.valueOf(0).equals(record.get("is_submit"))) {
                records.add(record);
            }
        });
        return records;
    }

    /** The paper kept under the id; null when there is none. */
    static JsonObject findPaper(long paperId) {
        return PAPERS.get(paperId);
    }

    /** Options as a set: ["A","C"], "A,C" and "AC" are the same answer. */
    private static Set<String> options(JsonElement answer) {
        Set<String> set = new TreeSet<>();
        if (answer == null || answer.isJsonNull()) {
            return set;
        }
        JsonArray list = answer.isJsonArray() ? answer.getAsJsonArray() : null;
        if (list != null) {
            for (JsonElement e : list) {
                set.addAll(options(e));
            }
            return set;
        }
        for (String part : answer.getAsString().split("[,\\s]*")) {
            if (!part.isEmpty()) {
                set.add(part.trim().toUpperCase());
            }
        }
        return set;
    }

    private static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            ids.add(Long.parseLong(id.trim()));
        }
        return ids;
    }

    private static List<JsonObject> questions(List<Long> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject q = QUESTIONS.get(id);
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    /** The answer records and the seed papers, for the exercise record lists (ExerciseRecords). */
    /** The questions the user keeps as favourites. */
    static Set<Long> favorites(long uid) {
        return FAVORITES.getOrDefault(uid, Collections.emptySet());
    }

    /** The user's wrong questions, not mastered yet. */
    static Set<Long> wrong(long uid) {
        return WRONG.getOrDefault(uid, Collections.emptySet());
    }

    static java.util.Collection<JsonObject> papers() {
        return PAPERS.values();
    }

    static String typeName(int qtype) {
        return TYPE_NAMES[qtype];
    }

    static JsonObject question(long id) {
        return QUESTIONS.get(id);
    }

    /** The category of a question's chapter; 0 for a question not in the bank. */
    static long categoryOf(long questionId) {
        JsonObject question = QUESTIONS.get(questionId);
        if (question != null) {
            for (JsonElement e : BANK.getAsJsonArray("chapters")) {
                if (e.getAsJsonObject().get("id").getAsLong() == question.get("chapter_id").getAsLong()) {
                    return e.getAsJsonObject().get("category_id").getAsLong();
                }
            }
        }
        return 0;
    }

    public static java.util.Collection<Map<String, Object>> records() {
        return RECORDS.values();
    }

    static JsonObject paperById(long id) {
        return PAPERS.get(id);
    }

    /** The users who like the comment (for the comments' like counts). */
    static Set<Long> likers(long commentId) {
        return LIKES.getOrDefault(commentId, Collections.emptySet());
    }

    // ---- Knowledge points: the seed's "knowledges", each on a chapter or section and naming its questions.

    private static final Map<Long, JsonObject> KNOWLEDGES = new LinkedHashMap<>();

    static {
        for (JsonElement e : BANK.getAsJsonArray("knowledges")) {
            KNOWLEDGES.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        StubServer.route("/tiku/practice/getKnowledgeByChapterId", QuestionBank::knowledgeByChapter);
        StubServer.route("/tiku/practice/groupQuestionByKnowledge", QuestionBank::groupByKnowledge);
        StubServer.route("/tiku/practice/getKnowledgeGraphByQuestionIds", QuestionBank::knowledgeGraph);
        StubServer.route("/qbox_api/v1/knowledge/get_qr_knowledge", QuestionBank::qrKnowledge);
        StubServer.route("/qbox_api/v1/knowledge/get_qr_knowledge_videos", QuestionBank::qrKnowledgeVideos);
    }

    static java.util.Collection<JsonObject> knowledges() {
        return KNOWLEDGES.values();
    }

    static List<Long> knowledgeQuestions(JsonObject knowledge) {
        List<Long> ids = new ArrayList<>();
        knowledge.getAsJsonArray("question_ids").forEach(id -> ids.add(id.getAsLong()));
        return ids;
    }

    /**
     * The knowledge points of a chapter or section with the user's progress in their questions and
     * the wrong ones among them; in mode 3 (the mastered book) questionTotal counts the mastered ones.
     */
    private static Object knowledgeByChapter(StubServer.Request r) {
        long uid = r.user().uid;
        long chapterId = r.getLong("chapterId", 0);
        Map<Long, Boolean> last = lastAnswers(uid);
        Set<Long> mastered = MASTERED.getOrDefault(uid, Collections.emptySet());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject knowledge : KNOWLEDGES.values()) {
            if (knowledge.get("chapter_id").getAsLong() != chapterId) {
                continue;
            }
            List<Long> ids = knowledgeQuestions(knowledge);
            long done = ids.stream().filter(last::containsKey).count();
            long right = ids.stream().filter(id -> Boolean.TRUE.equals(last.get(id))).count();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", knowledge.get("id").getAsLong());
            item.put("name", knowledge.get("name").getAsString());
            item.put("questionTotal", r.getLong("mode", 0) == 3 ? ids.stream().filter(mastered::contains).count() : ids.size());
            item.put("doneTotal", done);
            item.put("rightPercent", done == 0 ? 0 : right * 100.0 / done);
            item.put("errTotal", ids.stream().filter(wrong(uid)::contains).count());
            out.add(item);
        }
        return out;
    }

    /**
     * The questions of the user's latest record of an exercise (homeworkId) or a paper (paperId),
     * grouped by knowledge point, with how many of each group were answered right.
     */
    @SuppressWarnings("unchecked")
    private static Object groupByKnowledge(StubServer.Request r) {
        long uid = r.user().uid;
        boolean exercise = r.get("homeworkId") != null;
        String key = exercise ? "homework_id" : "paper_id";
        long id = r.getLong(exercise ? "homeworkId" : "paperId", 0);
        Map<String, Object> latest = null;
        for (Map<String, Object> record : new TreeMap<>(RECORDS).values()) {
            if (Long.valueOf(uid).equals(record.get("uid")) && Long.valueOf(id).equals(record.get(key))) {
                latest = record;
            }
        }
        if (latest == null) {
            throw new StubServer.ApiError(40004, "答题记录不存在");
        }
        return knowledgeGroups((List<Long>) latest.get("question_ids"), (List<Long>) latest.get("right_ids"));
    }

    /** The knowledge points of the asked questions, each with its asked questions and how many were right. */
    static List<Map<String, Object>> knowledgeGroups(List<Long> asked, List<Long> right) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject knowledge : KNOWLEDGES.values()) {
            List<Long> ids = knowledgeQuestions(knowledge);
            ids.retainAll(asked);
            if (ids.isEmpty()) {
                continue;
            }
            long rightCount = ids.stream().filter(right::contains).count();
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("knowledgeName", knowledge.get("name").getAsString());
            group.put("questionIds", ids);
            group.put("questionTotal", ids.size());
            group.put("rightQuestionTotal", rightCount);
            group.put("knowledgeRightRate", rightCount * 100 / ids.size());
            out.add(group);
        }
        return out;
    }

    /** The knowledge points of each of the questions (questionIds), by question id. */
    private static Object knowledgeGraph(StubServer.Request r) {
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (long questionId : ids(r.require("questionIds"))) {
            List<Map<String, Object>> points = new ArrayList<>();
            for (JsonObject knowledge : KNOWLEDGES.values()) {
                if (knowledgeQuestions(knowledge).contains(questionId)) {
                    points.add(Map.<String, Object>of("id", knowledge.get("id").getAsLong(),
                            "name", knowledge.get("name").getAsString()));
                }
            }
            out.put(String.valueOf(questionId), points);
        }
        return out;
    }
    private static JsonObject scannedKnowledge(StubServer.Request r) {
        JsonObject knowledge = KNOWLEDGES.get(r.getLong("knowledge_id", 0));
        if (knowledge == null) {
            throw new StubServer.ApiError(40004, "知识点不存在");
        }
        return knowledge;
    }

    /** The knowledge point a book's QR code names: its name, questions and the subject of its chapter. */
    private static Object qrKnowledge(StubServer.Request r) {
        JsonObject knowledge = scannedKnowledge(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", knowledge.get("id").getAsLong());
        out.put("name", knowledge.get("name").getAsString());
        out.put("question_ids", knowledgeQuestions(knowledge));
        for (JsonElement e : BANK.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("id").equals(knowledge.get("chapter_id"))) {
                out.put("category_id", e.getAsJsonObject().get("category_id").getAsLong());
            }
        }
        return out;
    }

    /** The videos of a knowledge point, each in its HLS form: the course lesson media the seed names. */
    private static Object qrKnowledgeVideos(StubServer.Request r) {
        JsonObject knowledge = scannedKnowledge(r);
        List<Map<String, Object>> out = new ArrayList<>();
        if (knowledge.has("videos")) {
            for (JsonElement e : knowledge.getAsJsonArray("videos")) {
                JsonObject video = e.getAsJsonObject();
                out.add(Map.of("id", video.get("lessonId").getAsLong(), "name", video.get("name").getAsString(),
                        "trans_datas", List.of(Map.of("format", "m3u8",
                                "url", StubServer.url() + "/media/lesson?id=" + video.get("lessonId").getAsLong()))));
            }
        }
        return out;
    }
    // ---- end of knowledge points
}
