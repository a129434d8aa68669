/*
 * Puts the URI annotation initializer into ServiceLoader under IUriAnnotationInit, keyed by its
 * full class name, so lookups by that interface can find it only after a() has run.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_2e803f7ca2395f742b14bcd93cc91c00;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_22e14f56b4163733325ab8bf9f732f12 {

    public static void a() {
        ServiceLoader.put(
                IUriAnnotationInit.class,
                "com.sankuai.waimai.router.generated.UriAnnotationInit_2e803f7ca2395f742b14bcd93cc91c00",
                UriAnnotationInit_2e803f7ca2395f742b14bcd93cc91c00.class,
                false);
    }

}
