package com.lorlanex.android.tiku.data.favorite;

import com.lorlanex.android.platform.server.BaseRes;

public class CategoryFavoriteRes extends BaseRes {
}
