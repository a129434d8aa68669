/*
 * An empty class: no fields, no methods, only the default constructor.
 */
package com.velrono.data.server.discover.entity;

public class SocialCircleBean {
}
