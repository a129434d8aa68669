package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProLastUserResourceLogRes extends BaseRes {
    /** The user's last log of the resource (of the course's resources, for resource 0); null while there is none. */
    public ResourceLog data;

    /** Where the user left a resource's video: its section (the study path's task), position and time studied. */
    public static class ResourceLog {
        public long id;
        public long resourceId;
        public long pathId;
        public long position;
        public long length;
        public int isComplete;
    }
}
