/*
 * Callback contract for a live classroom session: one method per room event, each receiving that
 * event's values, such as user ids, question ids, flags and messages. An implementation must
 * define every method; LiveRoomListenerAdapter supplies empty bodies so a listener can override
 * only the events it uses.
 */
package live.data;

public interface LiveRoomListener {
    void onAnswerStateChanged(boolean enabled, int state);

    void onCameraStateChanged(long userId, boolean opened);

    void onClassEnded(long classId, String message);

    void onClassStarted(long classId, String message);

    void onCodeChanged(String code);

    void onCountdownTick(long remaining);

    void onErrorMessage(String message);

    /**
     * userIds is passed as a primitive array, by reference, so the implementation sees the
     * caller's array itself.
     */
    void onGroupUsersUpdated(long[] userIds, boolean selected, boolean notify);

    void onHintShown(String hint);

    void onLessonEnd(long lessonId);

    void onLessonInfoUpdated(LessonInfo lessonInfo);

    void onLessonStart(long lessonId);

    void onLevelChanged(long level);

    void onLinkOpened(String url);

    void onMicStateChanged(boolean opened);

    void onMultiSelectionChanged(long[] userIds, boolean selected, boolean notify, boolean multiple);

    void onNoticeShown(String notice);

    void onPageSwitched(long pageId);

    void onPaused(boolean paused);

    void onPermissionChanged(boolean granted, int type, String message);

    void onPlaybackProgress(long position);

    /**
     * The answer arrives as an int here, which AnswerOption.of maps to a letter when it lies in
     * 0..6; onRecordAnswered carries it as a String.
     */
    void onQuestionAnswered(long questionId, QuestionType questionType, int answer);

    /**
     * type is a raw int here, whereas onQuestionAnswered receives an already resolved
     * QuestionType.
     */
    void onQuestionPublished(long questionId, int type, long duration, String content, String extra);

    void onQuizStarted(long quizId, String content);

    void onRecordAnswered(long questionId, QuestionType questionType, String answer);

    void onRoomNameChanged(String name);

    void onScoreChanged(long score);

    void onSeatChanged(long seat);

    void onSelectUsersUpdated(long[] userIds, boolean selected, boolean notify);

    void onSpeakerChanged(long userId);

    void onStreamChanged(long userId, String streamId);

    void onStudentJoined(long userId);

    void onStudentNameChanged(long userId, String name);

    void onStudentReply(String name, long userId, String content);

    void onStudentVoted(String name, long userId, String content);

    void onTeacherJoined(long userId, String name);

    void onTeacherNotice(String notice);

    void onTimeRangeChanged(TimeSegment timeSegment);

    void onTimerUpdated(long time);

    void onTitleChanged(String title);

    void onTopicChanged(String topic);

    void onWarningShown(String warning);
}
