// Stand-in for the customer service chat SDK (tinet): the chat session screen. The chat service is
// not rebuilt, so the session stays empty and asks for no permission (its host's listener, from
// getListener, would hear of such a request first).
package com.tinet.oskit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tinet.oskit.listener.SessionClickListener;
import com.tinet.oskit.listener.impl.SessionClickListenerImpl;

public class SessionFragment extends Fragment {

    public SessionClickListener getListener() {
        return new SessionClickListenerImpl(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
