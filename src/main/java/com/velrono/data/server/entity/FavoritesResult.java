/*
 * An empty class with no fields, methods or superclass of its own.
 */
package com.velrono.data.server.entity;

public class FavoritesResult {
}
