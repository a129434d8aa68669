package appservice;

import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.tiku.activity.SelectExamActivity;

/** Opens the account screens' neighbours: the choice of the exam the user studies for. */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void startSelectExamIntention(Context context) {
        context.startActivity(new Intent(context, SelectExamActivity.class));
    }
}
