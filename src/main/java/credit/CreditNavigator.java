package credit;

import android.content.Context;

import app.integration.IntegrationNavigator;

/** The pages about the user's credits. */
public final class CreditNavigator {

    private CreditNavigator() {
    }

    /** The history of the credits (changes and exchanges), headed by the balance. */
    public static void open(Context context, int credit) {
        IntegrationNavigator.openUsedCreditDetail(context, credit);
    }
}
