package service;

import com.lorlanex.android.platform.AppMessage;

import de.greenrobot.event.EventBus;

/** Tells the app's screens how a login ended when the user leaves the login screen. */
public class LoginService {

    public void notifyLoginCanceled() {
        EventBus.getDefault().post(AppMessage.create("account_login_canceled", null));
    }
}
