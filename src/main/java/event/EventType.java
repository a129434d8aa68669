package event;

/** What an EventMessage tells its subscribers. */
public enum EventType {
    ON_CHANGE_SECOND_CATEGORY_ID
}
