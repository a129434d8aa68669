/*
 * Describes one icon of the home tab's icon row through IChannelIcon, and the constructor used
 * decides what the icon carries. The category constructor leaves url null. The link constructor
 * leaves secondCategory at 0 and all at false. iconRes starts at 0 and is the only value that can
 * change after construction, through setIconRes.
 */
package com.lorlanex.android.examchannel.model;

/**
 * An icon of the home tab's icon row: type 1 is an exam category (its second category id, and
 * whether it is the "all" entry), type 2 a link (its url).
 */
public class HomeCategoryItem implements IChannelIcon {
    private final int type;
    private int secondCategory;
    private boolean all;
    private String url;
    private final String title;
    private final String iconUrl;
    private final String tag;
    private int iconRes;

    public HomeCategoryItem(int type, int secondCategory, boolean all, String title, String iconUrl, String tag) {
        this.type = type;
        this.secondCategory = secondCategory;
        this.all = all;
        this.title = title;
        this.iconUrl = iconUrl;
        this.tag = tag;
    }

    /**
     * For this link form, getSecondCategory returns 0 and isAll returns false.
     */
    public HomeCategoryItem(int type, String url, String title, String iconUrl, String tag) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.iconUrl = iconUrl;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public boolean isAll() {
        return all;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
