/*
 * Stand-in for the carrier one-key login SDK's page settings (not served; a sign-in service that
 * is not rebuilt here): the login page that the stand-in client never shows takes no settings.
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
}
