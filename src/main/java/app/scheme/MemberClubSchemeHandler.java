package app.scheme;

import memberclub.MemberClubLauncher;

import handler.UriHandler;

import android.content.Context;
import android.text.TextUtils;

public class MemberClubSchemeHandler extends UriHandler {
    @Override
    public boolean handleUri(Context context, String uri) {
        // The comparison is exact and case-sensitive, so a query string, a trailing slash or
        // different letter case will not match.
        if (TextUtils.equals("app://memberclub", uri)) {
            MemberClubLauncher.start(context);
            return true;
        }
        return false;
    }
}
