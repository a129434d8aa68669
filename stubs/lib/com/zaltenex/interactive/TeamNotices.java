/*
 * Stand-in for the live SDK's team notice list (not served), as the room's title carries it.
 */
package com.zaltenex.interactive;

import java.util.List;

public class TeamNotices {
    private List<TeamInfo> notices;

    public List<TeamInfo> getNotices() {
        return notices;
    }

    public void setNotices(List<TeamInfo> notices) {
        this.notices = notices;
    }
}
