package preview;

/**
 * A tap on the room's live preview banner: whether it opens the preview, and 1 when the banner's
 * text had scrolled past the preview content (else 0).
 */
public class LivePreviewClickEvent {
    private final boolean enabled;
    public final int truncated;

    public LivePreviewClickEvent(boolean enabled, int truncated) {
        this.enabled = enabled;
        this.truncated = truncated;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
