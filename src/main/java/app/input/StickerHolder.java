/*
 * Carries one Sticker as a BaseEvent; the sticker stays null until setSticker is called.
 */
package app.input;

import com.zaltenex.edu.module.textinput.expression.sticker.Sticker;

import events.BaseEvent;

public class StickerHolder extends BaseEvent {

    private Sticker sticker;

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

}
