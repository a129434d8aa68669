package router;

/**
 * Opens the app's pages by route path: {@code Router2.build("/path").withXxx(...).navigate(context)}.
 * A path is the one a page's {@code @Router} annotation names; the page's interceptors run first.
 */
public final class Router2 {

    private Router2() {
    }

    public static RouteBuilder build(String path) {
        return new RouteBuilder(path);
    }

    public static RouteBuilder route(String path) {
        return new RouteBuilder(path);
    }
}
