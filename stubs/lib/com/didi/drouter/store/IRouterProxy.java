/*
 * Stand-in for DRouter (not served): the interface of the proxies its build plugin generated
 * (app.router.*Provider): newInstance() makes the routed or service object without reflection,
 * execute() calls one of its methods by name.
 */
package com.didi.drouter.store;

import android.content.Context;

public interface IRouterProxy {

    Object newInstance(Context context);

    Object execute(Object instance, String methodName, Object[] args) throws RemovedMethodException;

    /** Thrown by execute() for a method that the proxy does not expose. */
    class RemovedMethodException extends Exception {
    }
}
