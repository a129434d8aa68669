/*
 * Stand-in for WMRouter (not served): keeps the routes a generated table registers (path to
 * activity class name). The app opens no route through WMRouter.
 */
package com.sankuai.waimai.router.common;

import com.sankuai.waimai.router.core.UriInterceptor;

import java.util.HashMap;
import java.util.Map;

public class UriAnnotationHandler {

    private final Map<String, String> routes = new HashMap<>();

    public void register(String scheme, String host, String path, String className, boolean exported,
            UriInterceptor... interceptors) {
        routes.put(path, className);
    }
}
