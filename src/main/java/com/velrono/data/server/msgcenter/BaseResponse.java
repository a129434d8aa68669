/*
 * A class with no members and no superclass other than Object, unlike the BaseRes subclasses
 * beside it.
 */
package com.velrono.data.server.msgcenter;

public class BaseResponse {
}
