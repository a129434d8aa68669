package router;

/**
 * A url handler that overrides handleUrl.
 */
public class BaseRedirect extends UrlHandler {
}
