package invite;

import android.content.Context;

import com.lorlanex.android.platform.share.ShareDialogActivity;

/** Invites friends: opens the app's share sheet. */
public final class InviteFriendLauncher {

    private InviteFriendLauncher() {
    }

    public static void launch(Context context) {
        ShareDialogActivity.launch(context);
    }
}
