/*
 * Lists the path's resources in data; the nested Resource type is also what the video-download
 * answer's study paths hold.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A study path's (a task's) resources. */
public class CSProStudyResourceResV2 extends BaseRes {
    public List<Resource> data;

    public static class Resource {
        public long resourceId;
        public String resourceName;
        public int resourceType;
        /** Seconds. */
        public long duration;
    }
}
