/*
 * Stand-in for the live SDK (not served): the services a live room hands its components.
 */
package service;

public enum ServiceType {
    Launcher, IM, Course, Media, Interactive
}
