/*
 * Model extending BaseModel whose only content is one public course detail bean field.
 */
package com.zaltenex.newclass.integration.entity;

import com.velrono.data.server.integration.entity.IntegrationCourseDetailBean;

import goodsmodel.BaseModel;

public class IntegrationGoodsDetailInfoModel extends BaseModel {
    public IntegrationCourseDetailBean integrationGoodsDetail;
}
