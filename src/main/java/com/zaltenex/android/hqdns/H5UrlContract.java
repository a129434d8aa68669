/*
 * Declares a generic HTTP client contract. Each call builds a request from a URL, optional header
 * and parameter tables and optional signing values, and returns the response as a caller-chosen
 * type. Most calls come in a Class<T> form and a java.lang.reflect.Type form; the Type form can
 * carry parameterized types such as List<Foo>. Every method may throw any Exception.
 */
package com.zaltenex.android.hqdns;

import java.lang.reflect.Type;
import java.util.Hashtable;

/**
 * The parameter tables are Hashtable, so they cannot hold null keys or values.
 */
public interface H5UrlContract {

    <T> T fetchWithHeaders(String url, Hashtable<String, String> headers, Hashtable<String, String> params,
                           String sign, String nonce, Class<T> clazz) throws Exception;

    <T> T fetchWithHeadersType(String url, Hashtable<String, String> headers, Hashtable<String, String> params,
                               String sign, String nonce, Type dataType) throws Exception;

    <T> T fetchSimple(String url, Hashtable<String, String> params, Class<T> clazz) throws Exception;

    <T> T postWithHeaders(String url, Hashtable<String, String> headers, Hashtable<String, String> params,
                          Class<T> clazz) throws Exception;

    <T> T postWithHeadersType(String url, Hashtable<String, String> headers, Hashtable<String, String> params,
                              Type dataType) throws Exception;

    <T> T fetchSimpleType(String url, Hashtable<String, String> params, Type dataType) throws Exception;

    <T> T fetchPlain(String url, Hashtable<String, String> params, Class<T> clazz) throws Exception;

    <T> T fetchWithAuth(String url, Hashtable<String, String> params, String sign, String nonce, Class<T> clazz) throws Exception;

    <T> T fetchWithKeys(String url, String keyInClip, String secretInClip, Type dataType) throws Exception;

    <T> T fetchWithKeysClass(String url, String keyInClip, String secretInClip, Class<T> clazz) throws Exception;

    <T> T postForm(String url, Hashtable<String, String> headers, Hashtable<String, String> params,
                   Class<T> clazz) throws Exception;

    <T> T postFormType(String url, Hashtable<String, String> headers, Hashtable<String, String> params,
                       Type dataType) throws Exception;

    /**
     * Returns a String rather than an object converted to a requested type.
     */
    String postString(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception;

    /**
     * Counterpart of postString, taking the same header and parameter tables.
     */
    String getString(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception;

    <T> T fetchWithAuthType(String url, Hashtable<String, String> params, String key,
                            String secret, Type dataType) throws Exception;

    <T> T fetchPlainType(String url, Hashtable<String, String> params, Type dataType) throws Exception;
}
