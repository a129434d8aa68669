/*
 * Stand-in for WMRouter (not served): the type of the interceptors a generated route table
 * registers with its routes. The app opens no route through WMRouter, so no member of it is called.
 */
package com.sankuai.waimai.router.core;

public interface UriInterceptor {
}
