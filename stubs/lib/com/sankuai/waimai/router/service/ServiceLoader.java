/*
 * Stand-in for WMRouter (not served): keeps the implementations that generated code registers for
 * an interface, by key.
 */
package com.sankuai.waimai.router.service;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLoader {

    private static final Map<Class<?>, Map<String, Class<?>>> SERVICES = new HashMap<>();

    private ServiceLoader() {
    }

    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        Map<String, Class<?>> impls = SERVICES.get(interfaceClass);
        if (impls == null) {
            impls = new HashMap<>();
            SERVICES.put(interfaceClass, impls);
        }
        impls.put(key, implementClass);
    }
}
