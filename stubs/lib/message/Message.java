/*
 * Stand-in for the live SDK's IM (not served; its server can't be had): one text message of a
 * conversation, or a local tip (fromUid 0) that was never sent.
 */
package message;

public class Message {
    private final ConversationType conversationType;
    private final long fromUid;
    private final long toUid;
    private final String text;

    public Message(ConversationType conversationType, long fromUid, long toUid, String text) {
        this.conversationType = conversationType;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.text = text;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public String getText() {
        return text;
    }
}
