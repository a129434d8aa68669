/*
 * Stand-in for the maker's live platform module (not served): the DRouter service that the
 * generated provider app.router.LivePlatformJServiceProvider makes. No code asks DRouter for it,
 * so it holds no members; live classes open through LivePlatformHelper.
 */
package com.lorlanex.android.liveplatform;

public class LivePlatformRouteService {
}
