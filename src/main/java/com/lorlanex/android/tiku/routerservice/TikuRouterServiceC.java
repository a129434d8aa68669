package com.lorlanex.android.tiku.routerservice;

/**
 * A DRouter service that the generated provider (app.router) makes. No code asks DRouter for its
 * function, so it holds no members.
 */
public class TikuRouterServiceC {
}
