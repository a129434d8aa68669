/*
 * Which camera is in use: front or back.
 */
package app.state2;

public enum CameraFacing {
    Front,
    Back
}
