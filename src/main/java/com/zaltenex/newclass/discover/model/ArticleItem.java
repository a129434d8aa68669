package com.zaltenex.newclass.discover.model;

/** A choice in a discover list of types, such as a report type: its number and its name. */
public class ArticleItem {

    public final int type;
    public final String name;

    public ArticleItem(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
