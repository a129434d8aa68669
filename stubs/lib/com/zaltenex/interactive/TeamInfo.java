/*
 * Stand-in for the live SDK's team notice (not served): what one notice shows and opens.
 */
package com.zaltenex.interactive;

import java.util.List;

public class TeamInfo {
    private String title;
    private String subtitle;
    private String desc;
    private String icon;
    private int style;
    private String defaultAction;
    private List<TeamButton> buttons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getDefaultAction() {
        return defaultAction;
    }

    public List<TeamButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<TeamButton> buttons) {
        this.buttons = buttons;
    }
}
