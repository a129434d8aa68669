/*
 * Stand-in for the live SDK's chat model (not served): who a chat row comes from.
 */
package chat;

public enum ChatRole {
    NORMAL, SYSTEM, CUSTOMER_SERVICE
}
