package exposure;

/**
 * A page that reports its views to exposure tracking under a page title.
 */
public interface TrackableView {

    default String trackPageTitle() {
        return "";
    }
}
