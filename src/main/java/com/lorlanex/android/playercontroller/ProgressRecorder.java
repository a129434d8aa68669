/*
 * Contract for saving the current playback position and reading back the stored one.
 */
package com.lorlanex.android.playercontroller;

public interface ProgressRecorder {
    /**
     * 存储视频进度
     */
    void saveCurrentProgress();

    /**
     * 获取视频进度
     *
     * @return 视频进度
     */
    long getSavedPosition();
}
