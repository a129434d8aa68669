package com.lorlanex.android.tiku.data.favorite;

import java.util.List;

/** A chapter of a category with the user's favourite questions in it, and its sections. */
public class CategoryFavoriteBean {
    public long id;
    public String name;
    public List<Long> questionIds;
    public List<CategoryFavoriteBean> childrenList;
}
