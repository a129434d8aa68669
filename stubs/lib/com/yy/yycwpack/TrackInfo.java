/*
 * Stand-in for the courseware SDK's track description (private SDK, not served). The players here
 * report no tracks, so it carries nothing.
 */
package com.yy.yycwpack;

public class TrackInfo {
}
