/*
 * Response whose data is the home page icon list, reusing the icon bean nested in the mall
 * category response; getData returns it unchanged, and it is null until filled.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;

import java.util.List;

/** The icon entries of the home page. */
public class IconListRes extends BaseRes {

    public List<CategoryAndIconListRes.DataBean.IconListBean> data;

    public List<CategoryAndIconListRes.DataBean.IconListBean> getData() {
        return data;
    }
}
