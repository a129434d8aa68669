/*
 * No-op implementation of every LiveRoomListener callback. Each body is empty and returns at once,
 * ignoring its arguments. A subclass overrides only the events it needs, and the rest stay silent.
 */
package live.data;

/**
 * The class is concrete rather than abstract, so it can be instantiated directly as a listener
 * that ignores every event.
 */
public class LiveRoomListenerAdapter implements LiveRoomListener {
    public void onAnswerStateChanged(boolean enabled, int state) {
    }

    public void onCameraStateChanged(long userId, boolean opened) {
    }

    public void onClassEnded(long classId, String message) {
    }

    public void onClassStarted(long classId, String message) {
    }

    public void onCodeChanged(String code) {
    }

    public void onCountdownTick(long remaining) {
    }

    public void onErrorMessage(String message) {
    }

    /**
     * Arrays reach an override by reference; an override that keeps one must copy it if the caller
     * may reuse the array.
     */
    public void onGroupUsersUpdated(long[] userIds, boolean selected, boolean notify) {
    }

    public void onHintShown(String hint) {
    }

    public void onLessonEnd(long lessonId) {
    }

    /**
     * An override must allow for null, since LessonInfo.parseFromJson returns null when the JSON
     * cannot be read.
     */
    public void onLessonInfoUpdated(LessonInfo lessonInfo) {
    }

    public void onLessonStart(long lessonId) {
    }

    public void onLevelChanged(long level) {
    }

    public void onLinkOpened(String url) {
    }

    public void onMicStateChanged(boolean opened) {
    }

    public void onMultiSelectionChanged(long[] userIds, boolean selected, boolean notify, boolean multiple) {
    }

    public void onNoticeShown(String notice) {
    }

    public void onPageSwitched(long pageId) {
    }

    public void onPaused(boolean paused) {
    }

    public void onPermissionChanged(boolean granted, int type, String message) {
    }

    public void onPlaybackProgress(long position) {
    }

    /**
     * An override gets the answer as an int; AnswerOption.of throws for values outside 0..6, so
     * range-check before mapping.
     */
    public void onQuestionAnswered(long questionId, QuestionType questionType, int answer) {
    }

    public void onQuestionPublished(long questionId, int type, long duration, String content, String extra) {
    }

    public void onQuizStarted(long quizId, String content) {
    }

    public void onRecordAnswered(long questionId, QuestionType questionType, String answer) {
    }

    public void onRoomNameChanged(String name) {
    }

    public void onScoreChanged(long score) {
    }

    public void onSeatChanged(long seat) {
    }

    public void onSelectUsersUpdated(long[] userIds, boolean selected, boolean notify) {
    }

    public void onSpeakerChanged(long userId) {
    }

    public void onStreamChanged(long userId, String streamId) {
    }

    public void onStudentJoined(long userId) {
    }

    public void onStudentNameChanged(long userId, String name) {
    }

    public void onStudentReply(String name, long userId, String content) {
    }

    public void onStudentVoted(String name, long userId, String content) {
    }

    public void onTeacherJoined(long userId, String name) {
    }

    public void onTeacherNotice(String notice) {
    }

    /**
     * An override that stores the TimeSegment holds a reference to a mutable object whose setters
     * can change it later.
     */
    public void onTimeRangeChanged(TimeSegment timeSegment) {
    }

    public void onTimerUpdated(long time) {
    }

    public void onTitleChanged(String title) {
    }

    public void onTopicChanged(String topic) {
    }

    public void onWarningShown(String warning) {
    }
}
