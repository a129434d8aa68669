package model;

import com.velrono.data.server.discover.entity.GoodsArea;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;

import java.util.List;

import goodsmodel.BaseModel;

/** All that the goods detail page loads for one goods group, put together by the presenters. */
public class GoodsDetailBundle extends BaseModel {
    public GoodsGroupDetailBean goodsDetail;
    public List<GoodsGroupMultiSpecificationBean> multiSpecList;
    public List<GoodsArea> areas;
    public GoodsPinTuanInfo pinTuanInfo;
    public GoodsPintuanGroupInfo pinTuanGroupInfo;
    /** Shown when the group buy goods could not be loaded. */
    public String errorMessage;
    public GoodsGroupVIPRelativeInfo vipRelativeInfo;
}
