package com.zaltenex.newclass.mall.goodsdetail.presenter;

/** The goods detail page's current presenter (version 3 of the load statistics): GoodsDetailPresenter2's merged loading. */
public class GoodsDetailPresenterV3 extends GoodsDetailPresenter2 {
    public GoodsDetailPresenterV3(GoodsDetailView view) {
        super(view);
    }
}
