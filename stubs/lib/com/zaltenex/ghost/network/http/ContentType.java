/*
 * Stand-in for the maker's "ghost" network library (not served): the request body types.
 */
package com.zaltenex.ghost.network.http;

public enum ContentType {
    application_x_www_form_urlencoded, application_json
}
