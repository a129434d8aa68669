package com.zaltenex.edu.module.textinput.expression.sticker;

/**
 * The room's stickers by the code they are sent as. The sticker art is the live SDK's and doesn't
 * ship here, so no code names one (0, no picture).
 */
public final class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    private StickerManager() {
    }

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public int getStickerId(String code) {
        return 0;
    }
}
