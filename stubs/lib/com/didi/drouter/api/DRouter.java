/*
 * Stand-in for DRouter (not served): the entry point that builds a request for a route path.
 */
package com.didi.drouter.api;

import com.didi.drouter.router.Request;

public final class DRouter {

    private DRouter() {
    }

    public static Request build(String path) {
        return new Request(path);
    }
}
