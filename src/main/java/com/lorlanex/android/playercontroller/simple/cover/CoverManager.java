/*
 * Static helpers that add or remove covers on a BaseReceiverGroup by tag, ignoring a null group.
 * Each add first checks getCover, so a cover already registered under the tag is kept and the
 * passed one is dropped. Each remove is skipped when nothing is registered under the tag. The two
 * orientation helpers swap the "controller_cover_portrait" and "controller_cover_horizontal" tags
 * so that only one of them is present.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;

import playerbase.receiver.BaseCover;
import playerbase.receiver.BaseReceiverGroup;
import playerbase.event.BundlePool;

public class CoverManager {

    /**
     * If "controller_cover_horizontal" is already registered, the passed cover is ignored and the
     * existing instance stays attached.
     */
    public static void showHorizontalCover(Context context, BaseReceiverGroup receiverGroup, BaseCover cover) {
        if (receiverGroup == null) return;

        // 移除竖屏遮罩
        if (receiverGroup.getCover("controller_cover_portrait") != null) {
            receiverGroup.removeCover("controller_cover_portrait");
        }

        // 添加横屏遮罩
        if (receiverGroup.getCover("controller_cover_horizontal") == null) {
            receiverGroup.addCover("controller_cover_horizontal", cover);
        }
    }

    public static void showPortraitCover(Context context, BaseReceiverGroup receiverGroup, BaseCover cover) {
        if (receiverGroup == null) return;

        // 移除横屏遮罩
        if (receiverGroup.getCover("controller_cover_horizontal") != null) {
            receiverGroup.removeCover("controller_cover_horizontal");
        }

        // 添加竖屏遮罩
        if (receiverGroup.getCover("controller_cover_portrait") == null) {
            receiverGroup.addCover("controller_cover_portrait", cover);
        }
    }

    /**
     * A tag that is already taken keeps its current cover, so a second call with a new instance
     * adds nothing.
     */
    public static void addCoverIfAbsent(Context context, BaseReceiverGroup receiverGroup, BaseCover cover, String coverTag) {
        if (receiverGroup == null) return;
        if (receiverGroup.getCover(coverTag) == null) {
            receiverGroup.addCover(coverTag, cover);
        }
    }

    public static void removeCover(BaseReceiverGroup receiverGroup, String coverTag) {
        if (receiverGroup == null) return;
        if (receiverGroup.getCover(coverTag) != null) {
            receiverGroup.removeCover(coverTag);
        }
    }
}
