package services;

import android.content.Context;

import java.util.Set;

/** What the account screens tell the account service about this app and device. */
public class CourseActionHelper {

    /** The exam categories the user chose (sent when an account is bound). */
    public Set<String> getAccountTypes(Context context) {
        return session.UserSession.getCommonService().getCids(context);
    }

    /** This app's name at the account service, for its third-party ids. */
    public String getSrvName(Context context) {
        return context.getPackageName();
    }

    /** The chat app's sign-in id and secret of this app (its manifest settings). */
    public String getWeChatAppId(Context context) {
        return service.ServiceFactory.getAppDelegate().getWxAppId(context);
    }

    public String getWeChatSecret(Context context) {
        return service.ServiceFactory.getAppDelegate().getWxAppSecret(context);
    }

    public String getDeviceId(Context context) {
        return session.UserSession.getInstance().getDeviceId(context);
    }
}
