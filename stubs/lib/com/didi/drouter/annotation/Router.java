/*
 * Stand-in for DRouter (io.github.didi:drouter-api, not served): marks an activity as the target
 * of a route path, with the interceptors the route runs first. The route table reads it at run time
 * (see com.didi.drouter.router.RouterStore), as the build plugin that made the table is not here.
 */
package com.didi.drouter.annotation;

import com.didi.drouter.router.IRouterInterceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {

    String path();

    Class<? extends IRouterInterceptor>[] interceptor() default {};
}
