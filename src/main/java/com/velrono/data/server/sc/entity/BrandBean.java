/*
 * Declares no members, so an instance holds no state of its own.
 */
package com.velrono.data.server.sc.entity;

public class BrandBean {
}
