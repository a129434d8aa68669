package com.lorlanex.android.platform.model;

/**
 * How a dialog button looks: the main action, the question bank's main action, or a plain one.
 */
public enum ButtonStyle {
    TYPE_POSITIVE, TYPE_TIKU_POSITIVE, TYPE_NEUTRAL
}
