/*
 * Stand-in for the live SDK's team notice button (not served): its title and the link it opens.
 */
package com.zaltenex.interactive;

public class TeamButton {
    private String title;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }
}
