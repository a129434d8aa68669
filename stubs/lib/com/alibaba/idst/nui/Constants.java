/* Stand-in for the Alibaba NUI speech SDK's constants (see NativeNui). */
package com.alibaba.idst.nui;

public final class Constants {
    public enum LogLevel { LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum NuiEvent { EVENT_ASR_RESULT, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_ERROR, EVENT_DIALOG_EX }

    public enum NuiVprEvent { EVENT_VPR_RESULT }

    public enum VadMode { TYPE_P2T, TYPE_VAD }

    public static final class NuiResultCode {
        public static final int ENGINE_NOT_AVAILABLE = 240999;
    }
}
