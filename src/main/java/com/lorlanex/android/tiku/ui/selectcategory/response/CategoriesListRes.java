/*
 * Server reply on top of BaseRes. Its data field carries a list of categories.
 */
package com.lorlanex.android.tiku.ui.selectcategory.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.storage.bean.Categories;

import java.util.List;

public class CategoriesListRes extends BaseRes {
    public List<Categories> data;
}
