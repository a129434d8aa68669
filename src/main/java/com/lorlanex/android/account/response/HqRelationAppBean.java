package com.lorlanex.android.account.response;

import java.io.Serializable;

/** Another app of the maker that the same account logs in to: its name and logo. */
public class HqRelationAppBean implements Serializable {

    public String name;
    public String logoUrl;
}
