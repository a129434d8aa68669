/*
 * Defines integer ids for credit tasks and two lookups. One maps an id to a display name; the
 * other maps it to a group label, which the inline comments call daily or newbie. Both lookups
 * return an empty string, never null, for any id that is not one of the ten constants. A new id
 * therefore needs a case in both switches, or it will get empty text.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import runtime.EntryPoint;

public final class TaskTypes {

    /**
     * 社区阅读
     */
    public static final int TASK_DAILY_READ = 15;
    /**
     * 社区评论
     */
    public static final int TASK_DAILY_COMMENT = 16;
    /**
     * 创作奖励
     */
    public static final int TASK_CREATE_REWARD = 17;
    /**
     * 查看名师堂
     */
    public static final int TASK_VIEW_TEACHER_HALL = 100003;
    /**
     * 做题奖励
     */
    public static final int TASK_PRACTICE_REWARD = 100005;
    /**
     * 浏览商品
     */
    public static final int TASK_VIEW_GOODS = 100006;
    /**
     * 浏览攻略
     */
    public static final int TASK_VIEW_STRATEGY = 100008;
    /**
     * 浏览课程
     */
    public static final int TASK_VIEW_COURSE = 100010;
    /**
     * 刷题攻略
     */
    public static final int TASK_BRUSH_STRATEGY = 100009;
    /**
     * 试卷模考
     */
    public static final int TASK_MOCK_EXAM = 100011;

    /**
     * The only instance that can exist, because the constructor below is private.
     */
    @NonNull
    public static final TaskTypes INSTANCE = new TaskTypes();

    private TaskTypes() {
    }

    /**
     * Each of the ten ids returns the same text as its constant's doc comment; for example, 15
     * returns the first name. The ids are sparse (15 to 17, then 100003 to 100011 without 100004
     * or 100007), and the switch handles them without any array indexing.
     */
    @EntryPoint
    public static final @NonNull String getTaskName(int taskId) {
        switch (taskId) {
            case TASK_DAILY_READ:
                return "社区阅读";
            case TASK_DAILY_COMMENT:
                return "社区评论";
            case TASK_CREATE_REWARD:
                return "创作奖励";
            case TASK_VIEW_TEACHER_HALL:
                return "查看名师堂";
            case TASK_PRACTICE_REWARD:
                return "做题奖励";
            case TASK_VIEW_GOODS:
                return "浏览商品";
            case TASK_VIEW_STRATEGY:
                return "浏览攻略";
            case TASK_VIEW_COURSE:
                return "浏览课程";
            case TASK_BRUSH_STRATEGY:
                return "刷题攻略";
            case TASK_MOCK_EXAM:
                return "试卷模考";
        }

        // Reached for any unlisted id, such as 100004 or 0.
        return "";
    }


    /**
     * Six ids fall in the daily group and four in the newbie group, which together cover all ten
     * constants. So every constant has both a name and a group.
     */
    @EntryPoint
    public static final @NonNull String getTaskGroup(int taskId) {
        switch (taskId) {
            // daily
            case TASK_DAILY_READ:
            case TASK_DAILY_COMMENT:
            case TASK_CREATE_REWARD:
            case TASK_PRACTICE_REWARD:
            case TASK_VIEW_GOODS:
            case TASK_VIEW_STRATEGY:
                return "日常任务";
            // newbie
            case TASK_VIEW_TEACHER_HALL:
            case TASK_VIEW_COURSE:
            case TASK_BRUSH_STRATEGY:
            case TASK_MOCK_EXAM:
                return "新手任务";

        }

        // An unknown id, such as 18, gets an empty group label.
        return "";
    }



}
