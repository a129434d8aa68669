/*
 * Stand-in for the live SDK's media service listener (not served).
 */
package com.zaltenex.edu.service.media;

public interface MediaListener {
    /** The quality (1 best to 6 worst) of a user's upstream and downstream; uid 0 is this user. */
    void onSignalLevel(long uid, int txQuality, int rxQuality);
}
