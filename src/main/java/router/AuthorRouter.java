/*
 * One static call builds the DRouter request, fills in its extra and starts it at once.
 */
package router;

import android.app.Activity;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

/** Opens an author's home page by its route. */
public final class AuthorRouter {

    private AuthorRouter() {
    }

    public static void openAuthorHome(Activity activity, long authorId) {
        Request request = DRouter.build("/authorHome");
        // Stored as a long under "authorId", so the author page must read it with getLong.
        request.getExtra().putLong("authorId", authorId);
        request.start(activity);
    }
}
