/*
 * Stand-in for the courseware SDK's track description (private SDK, not served). The players here
 * report no tracks; a track is a lecture item of the pack.
 */
package com.yy.yycwpack;

public class TrackInfo extends CwLectureItem {
}
