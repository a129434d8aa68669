package model;

import com.velrono.data.server.entity.CourseGroup;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.renvinix.entity.RenviNixBean;
import com.velrono.data.server.study.entity.NewBannerBean;

import java.util.List;

/** An exam channel's home, as its sections load together: banners, lives, course groups, goods and its WeChat assistant. */
public class WechatSaleEvent {

    public List<NewBanner> banner;
    public List<GoodsLiveDetailBean> liveList;
    public List<NewBannerBean> bannerList;
    public List<CourseGroup> courseGroups;
    public List<GoodsGroupListBean> goodsGroups;
    public RenviNixBean renviNix;
}
