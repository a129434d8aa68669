package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProDownloadVideoRes extends BaseRes {

    public static class Details {
        public static class StudyPathListDTO {
        }
    }
}
