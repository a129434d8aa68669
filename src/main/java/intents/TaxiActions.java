/*
 * Holds the intent action string for reserving a taxi; the class cannot be instantiated.
 */
package intents;

import androidx.annotation.NonNull;

public class TaxiActions {
    @NonNull
    public static final String ACTION_RESERVE_TAXI = "com.google.android.gms.actions.RESERVE_TAXI_RESERVATION";

    private TaxiActions() {
    }
}
