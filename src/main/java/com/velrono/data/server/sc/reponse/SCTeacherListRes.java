/*
 * Maps each Integer key to a list of Teacher entries, each with an id, a name and an avatar.
 * getData returns the map itself, not a copy.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;
import java.util.Map;

public class SCTeacherListRes extends BaseRes {
    /** The teachers of each goods, keyed by goods id. */
    private Map<Integer, List<Teacher>> data;

    public Map<Integer, List<Teacher>> getData() {
        return data;
    }

    public static class Teacher {
        public long id;
        public String name;
        public String avatar;
    }
}
