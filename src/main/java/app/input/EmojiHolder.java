/*
 * Carries one EmojiIcon as a BaseEvent; the icon stays null until setEmojiIcon is called.
 */
package app.input;

import com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon;

import events.BaseEvent;

public class EmojiHolder extends BaseEvent {

    private EmojiIcon emojiIcon;

    public EmojiIcon getEmojiIcon() {
        return emojiIcon;
    }

    public void setEmojiIcon(EmojiIcon emojiIcon) {
        this.emojiIcon = emojiIcon;
    }
}
