package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.SecondCategoryWindowBean;

import java.util.List;

/** The exam categories that have lives (/category/getLiveCategoryList). */
public class LiveCategoryListRes extends BaseRes {
    public List<SecondCategoryWindowBean> data;
}
