package com.zaltenex.android.hqdns;

import java.lang.reflect.Type;
import java.util.Hashtable;

/**
 * Hand-built requests with a table of parameters, answered as JSON and parsed into the given
 * class. GET sends the parameters in the query; POST and request send them as a form.
 */
public interface HttpRequester {

    <T> T get(String url, Hashtable<String, String> params, Class<T> cls) throws Exception;

    <T> T post(String url, Hashtable<String, String> params, Class<T> cls) throws Exception;

    /** Returns the body as it came. */
    String post(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception;

    <T> T request(String url, Hashtable<String, String> params, Class<T> cls) throws Exception;

    /** With no params the request is a GET, otherwise a form POST. */
    <T> T request(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Class<T> cls) throws Exception;

    <T> T requestForType(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Type type) throws Exception;
}
