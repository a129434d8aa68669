package com.zaltenex.edu.module.livepreview.entity;

/** The live room's preview: its content and the next live. */
public class LivePreviewInfo {
}
