/*
 * Stand-in for DRouter (not served): how an interceptor lets a request go on or stops it.
 */
package com.didi.drouter.router;

public interface InterceptorCallback {

    void onContinue();

    void onInterrupt(int code);
}
