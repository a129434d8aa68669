package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCCourseDownloadGoodsListRes extends BaseRes {

    /** A product of the downloadable goods. */
    public static class ProductsDTO {
    }
}
