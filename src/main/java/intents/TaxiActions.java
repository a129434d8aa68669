package intents;

import androidx.annotation.O_2;

/**
 * Receivers match this action string exactly, so keep it unchanged.
 */
public class TaxiActions {
    @O_2
    public static final String ACTION_RESERVE_TAXI = "com.google.android.gms.actions.RESERVE_TAXI_RESERVATION";

    private TaxiActions() {
    }
}
