package events;

/** The user's place in the in-class question ranking was loaded again. */
public class RankRefreshEvent {
}
