/*
 * Stand-in for the live SDK's view states (not served): which of the room's inputs a dialog serves.
 */
package viewstate;

public enum ViewStateType {
    Discuss, LandscapeDiscuss, AnswerCard, TeacherInfo
}
