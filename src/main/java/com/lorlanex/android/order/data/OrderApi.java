package com.lorlanex.android.order.data;

import Bi.c_2;
import Bi.e_2;
import Bi.f_2;
import Bi.o_2;
import Bi.t_2;

import com.lorlanex.android.order.data.delivery.LogisticsDetailRes;
import com.lorlanex.android.order.data.delivery.LogisticsListRes;
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryConfirmCountRes;
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes;
import com.lorlanex.android.order.data.invoice.InvoiceCompanyRes;
import com.lorlanex.android.repository.base.BooleanRes;

import io.reactivex.Observable;

import qh.l_2;
import qh.m_2;

/**
 * Order, delivery and invoice endpoints. Each call returns an RxJava Observable of the typed
 * response.
 */
public interface OrderApi {

    /**
     * Confirms the delivery address of one order. mOrderId and orderId are primitive longs, so
     * both are always sent.
     */
    @e_2
    @o_2("/delivery/userBuyDeliveryConfirm")
    @l_2
    Observable<BooleanRes> userBuyDeliveryConfirm(
            @c_2("address") @l_2 String address,
            @c_2("addressConfirmStatus") int addressConfirmStatus,
            @c_2("addressDetail") @l_2 String addressDetail,
            @c_2("mOrderId") long mOrderId,
            @c_2("mobile") @l_2 String mobile,
            @c_2("name") @l_2 String name,
            @c_2("orderId") long orderId);
    /**
     * 获取用户订单地址确认数量
     * @param addressConfirmStatus 地址确认状态
     */
    @f_2("/delivery/getUserBuyDeliveryConfirmCount")
    @l_2
    Observable<UserBuyDeliveryConfirmCountRes> getUserBuyDeliveryConfirmCount(
            @t_2("passport") @l_2 String passport,
            @t_2("addressConfirmStatus") int addressConfirmStatus);

    /**
     * 查询用户订单物流列表
     */
    @f_2("/delivery/v2/queryUserBuyDeliveryList")
    @l_2
    Observable<UserBuyDeliveryListRes> getUserBuyDeliveryList(@t_2("passport") @l_2 String passport, @t_2("buyOrderId") @m_2 Long buyOrderId);

    /**
     * 查询单个快递的物流详情
     *
     * @param deliveryNo 物流单号
     */
    @f_2("/delivery/100/buyOrderDeliveryNo100/queryList")
    @m_2
    Observable<LogisticsDetailRes> getLogisticsDetailInfo(@t_2("passport") @m_2 String passport, @t_2("deliveryNo") @m_2 String deliveryNo);

    /**
     * Paged logistics list: from and rows select the page. buyOrderId is a boxed Long and may be
     * null.
     */
    @f_2("/delivery/sys/userBuyDelivery/queryList")
    @m_2
    Observable<LogisticsListRes> getLogisticsList(@t_2("passport") @m_2 String passport,
                                                  @t_2("buyOrderId") @m_2 Long buyOrderId,
                                                  @t_2("from") int from,
                                                  @t_2("rows") int rows);


    /**
     * Several order ids travel in one string parameter. The reply maps string keys to
     * InvoiceCompany entries.
     */
    @f_2("/trade/invoice/getInvoiceCompanyByOrderIdList")
    @l_2
    Observable<InvoiceCompanyRes> getInvoiceCompanyByOrderIdList(
            @t_2("buyOrderIds") @l_2 String buyOrderIds);

}
