/*
 * Stand-in for the live SDK's IM (not served; its server can't be had): the kinds of conversation.
 */
package message;

public enum ConversationType {
    CUSTOMER_SERVICE, GROUP
}
