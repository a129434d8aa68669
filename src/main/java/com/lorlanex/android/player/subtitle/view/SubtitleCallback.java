package com.lorlanex.android.player.subtitle.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What a subtitle host is told by the player: its position, style changes, a subtitle file, release. */
public interface SubtitleCallback {
    void updatePosition(long position);

    void refreshColors();

    void refreshTextSize();

    void refreshStyle();

    void addSubtitleStream(@NonNull String filePath, @Nullable String filePathExtensionName);

    void release();
}
