/*
 * Stand-in for the live SDK's IM (not served): a tip shown in the conversation, not sent.
 */
package tips;

import message.Message;

public final class TipMessageFactory {

    private TipMessageFactory() {
    }

    public static Message create(String tip) {
        return new Message(null, 0, 0, tip);
    }
}
