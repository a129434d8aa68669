package intents;

import androidx.annotation.O_2;

public class SearchActions {
    @O_2
    public static final String ACTION_SEARCH = "com.google.android.gms.actions.SEARCH_ACTION";
    /**
     * The extra key is a bare "query", unlike the prefixed action.
     */
    @O_2
    public static final String EXTRA_QUERY = "query";
    private SearchActions() {
    }
}
