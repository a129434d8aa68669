/*
 * Stand-in for WMRouter (io.github.meituan-dianping:router, not served): a generated route table,
 * which registers its routes on the handler it is given.
 */
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {

    void init(UriAnnotationHandler handler);
}
