/*
 * Stand-in for XXPermissions (not served): an interceptor the app hands to a request; the
 * stand-in keeps it but asks no questions of the user.
 */
package com.hjq.permissions;

public interface IPermissionInterceptor {
}
