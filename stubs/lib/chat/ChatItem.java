/*
 * Stand-in for the live SDK's chat model (not served): one row of the room's message list, made
 * from an IM message (a local tip, fromUid 0, is a system row) and its sender.
 */
package chat;

import com.zaltenex.im.content.MessageContent;
import com.zaltenex.im.content.TextContent;

import message.Message;
import user.UserInfo;

public class ChatItem {
    private final Message message;
    private final SenderInfo senderInfo;
    private final MessageContent content;
    private CharSequence displayText;

    public ChatItem(Message message, UserInfo sender) {
        this.message = message;
        this.senderInfo = new SenderInfo(sender);
        this.content = new TextContent(message.getText());
    }

    /** The sender as the IM knows them. */
    public static class SenderInfo {
        private final UserInfo user;

        SenderInfo(UserInfo user) {
            this.user = user;
        }

        /** The IM hands the sender as it holds them; nothing to fetch again here. */
        public void refresh() {
        }
    }

    public long getFromId() {
        return message.getFromUid();
    }

    public SenderInfo getSenderInfo() {
        return senderInfo;
    }

    public CharSequence getNickName() {
        return senderInfo.user == null ? "" : senderInfo.user.name;
    }

    public MessageContent getContent() {
        return content;
    }

    public ChatRole getRole() {
        return message.getFromUid() == 0 ? ChatRole.SYSTEM : ChatRole.NORMAL;
    }

    /** The text as formatted for display, once a row has formatted it. */
    public CharSequence getTag() {
        return displayText;
    }

    public void setDisplayText(CharSequence displayText) {
        this.displayText = displayText;
    }

    /** The server keeps what was sent: a row here is sent, or a local tip. */
    public SendState getSendState() {
        return SendState.SEND_SUCCESS;
    }

    public boolean isRevoked() {
        return false;
    }

    public String getRevokerName() {
        return null;
    }

    public CharSequence getSystemText() {
        return message.getText();
    }
}
