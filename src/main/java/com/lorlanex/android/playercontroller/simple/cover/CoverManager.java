package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;

import playerbase.receiver.b_2;
import playerbase.receiver.m_2;

/**
 * Static helpers. A null group is a no-op, and every add or remove checks presence first, so
 * repeated calls change nothing.
 */
public class CoverManager {

    /**
     * The portrait and horizontal tags are kept mutually exclusive: the other one is removed
     * before this one is added.
     */
    public static void showHorizontalCover(Context context, m_2 receiverGroup, b_2 cover) {
        if (receiverGroup == null) return;

        // 移除竖屏遮罩
        if (receiverGroup.d("controller_cover_portrait") != null) {
            receiverGroup.g("controller_cover_portrait");
        }

        // 添加横屏遮罩
        if (receiverGroup.d("controller_cover_horizontal") == null) {
            // If the tag is already present, the existing cover stays and the passed one is not
            // added.
            receiverGroup.c("controller_cover_horizontal", cover);
        }
    }

    public static void showPortraitCover(Context context, m_2 receiverGroup, b_2 cover) {
        if (receiverGroup == null) return;

        // 移除横屏遮罩
        if (receiverGroup.d("controller_cover_horizontal") != null) {
            receiverGroup.g("controller_cover_horizontal");
        }

        // 添加竖屏遮罩
        if (receiverGroup.d("controller_cover_portrait") == null) {
            receiverGroup.c("controller_cover_portrait", cover);
        }
    }

    public static void addCoverIfAbsent(Context context, m_2 receiverGroup, b_2 cover, String coverTag) {
        if (receiverGroup == null) return;
        if (receiverGroup.d(coverTag) == null) {
            receiverGroup.c(coverTag, cover);
        }
    }

    public static void removeCover(m_2 receiverGroup, String coverTag) {
        if (receiverGroup == null) return;
        if (receiverGroup.d(coverTag) != null) {
            receiverGroup.g(coverTag);
        }
    }
}
