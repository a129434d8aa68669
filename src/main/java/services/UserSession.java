package services;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlanex.android.account.util.AccountHelper;
import com.lorlanex.android.service.account.AccountService;

import java.util.Collections;
import java.util.Set;

import service.BrowserLauncher;

/** The user's session as the account screens use it: login state, chosen categories, links. */
public final class UserSession {

    private static final AccountService ACCOUNT_SERVICE = new AccountService() {
        @Override
        public boolean isLogin() {
            return AccountHelper.getInstance().isLogin();
        }

        @Override
        public void refresh() {
            // the user is read from storage on each call
        }
    };

    private static final CommonService COMMON_SERVICE = new CommonService();

    private UserSession() {
    }

    public static AccountService getAccountService() {
        return ACCOUNT_SERVICE;
    }

    public static CommonService getCommonService() {
        return COMMON_SERVICE;
    }

    public static class CommonService {

        /** The exam categories the user chose, sent with a login so the account gets them. */
        public Set<String> getCids(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE);
            return prefs.getStringSet("cids", Collections.emptySet());
        }

        public void openUrl(Context context, String url) {
            BrowserLauncher.openUrl(context, url);
        }
    }
}
