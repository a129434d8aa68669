/*
 * Response whose data is the list of chapters holding the user's favourite questions.
 */
package com.lorlanex.android.tiku.data.favorite;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class CategoryFavoriteRes extends BaseRes {
    public List<CategoryFavoriteBean> data;
}
