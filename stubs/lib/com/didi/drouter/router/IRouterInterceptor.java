/*
 * Stand-in for DRouter (not served): an interceptor that a route runs before its activity opens.
 * handle() must end, at once or later, in request.getInterceptor().onContinue() (go on to the next
 * interceptor, then the activity) or onInterrupt(code) (the route stops there).
 */
package com.didi.drouter.router;

public interface IRouterInterceptor {

    void handle(Request request);
}
