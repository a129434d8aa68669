package com.zaltenex.edu.module.camcontrol.message;

/** The user's camera in the live room was turned on or off. */
public class CameraEvent {
}
