package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The agreements the user signed for a goods. */
public class AgreementListRes extends BaseRes {
    public List<Agreement> data;

    public static class Agreement {
        public long id;
        public String name;
        public String url;
        public int status;
    }
}
