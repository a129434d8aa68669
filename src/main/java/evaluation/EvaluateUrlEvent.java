package evaluation;

/** Asks the room to open the page that writes a teacher evaluation, at its url. */
public class EvaluateUrlEvent {
    public final String url;

    public EvaluateUrlEvent(String url) {
        this.url = url;
    }
}
