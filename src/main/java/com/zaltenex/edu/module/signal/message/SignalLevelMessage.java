package com.zaltenex.edu.module.signal.message;

import signal.SignalLevel;

/** The live room's connection changed to this level. */
public class SignalLevelMessage {
    public final SignalLevel level;

    public SignalLevelMessage(SignalLevel level) {
        this.level = level;
    }
}
