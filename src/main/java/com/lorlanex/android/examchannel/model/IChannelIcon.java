package com.lorlanex.android.examchannel.model;

/** An entry of a channel's icon row: its title, its picture (a url or a drawable) and where it leads. */
public interface IChannelIcon {
    String getTitle();

    String getIconUrl();

    int getIconRes();

    String getTag();

    String getUrl();
}
