// Stand-in for the customer service chat SDK (tinet): the session screen's default listener.
package com.tinet.oskit.listener.impl;

import androidx.fragment.app.Fragment;

import com.tinet.oskit.listener.SessionClickListener;

public class SessionClickListenerImpl implements SessionClickListener {

    protected final Fragment fragment;

    public SessionClickListenerImpl(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartRequestPermissionsCallback(String[] permissions, int requestCode) {
    }
}
