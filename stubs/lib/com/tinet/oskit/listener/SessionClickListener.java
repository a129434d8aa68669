// Stand-in for the customer service chat SDK (tinet): what the session screen tells its host.
package com.tinet.oskit.listener;

public interface SessionClickListener {

    /** The session starts asking for these permissions (to send pictures or voice). */
    void onStartRequestPermissionsCallback(String[] permissions, int requestCode);
}
