/*
 * Stand-in for the maker's "ghost" network library (not served): the request body types.
 */
package com.zaltenex.ghost.network.http;

public enum HttpContentType {
    application_x_www_form_urlencoded("application/x-www-form-urlencoded"), application_json("application/json");

    public final String value;

    HttpContentType(String value) {
        this.value = value;
    }
}
