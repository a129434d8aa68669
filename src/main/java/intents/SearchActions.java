/*
 * Holds the search intent action and the plain key under which its query extra is passed.
 */
package intents;

import androidx.annotation.NonNull;

public class SearchActions {
    @NonNull
    public static final String ACTION_SEARCH = "com.google.android.gms.actions.SEARCH_ACTION";
    @NonNull
    public static final String EXTRA_QUERY = "query";
    private SearchActions() {
    }
}
