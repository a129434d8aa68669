package rec;

/** The recommendation service; the app calls none of its endpoints. */
public interface RecApi {
}
