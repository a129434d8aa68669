/*
 * Stand-in for the live SDK's chat model (not served): how far a row's message got.
 */
package chat;

public enum SendState {
    SENDING, SEND_SUCCESS, SEND_FAIL
}
