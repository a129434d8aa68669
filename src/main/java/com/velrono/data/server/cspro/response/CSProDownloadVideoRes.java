package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class CSProDownloadVideoRes extends BaseRes {
    public static class Details {
        /** A study path (task) of the course with its video resources. */
        public static class StudyPathListDTO {
            public long pathId;
            public String pathName;
            public List<CSProStudyResourceResV2.Resource> resourceList;
        }
    }
}
