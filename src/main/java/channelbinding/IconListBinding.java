/*
 * Binds channel_icon_list, whose root is itself a ChannelIconTab, so rootView and channelIconTab
 * always hold the same object.
 */
package channelbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

import com.lorlanex.android.examchannel.widget.ChannelIconTab;

/** Binds R.layout.channel_icon_list, a channel's row of icons. */
public final class IconListBinding implements ViewBinding {

    private final ChannelIconTab rootView;

    public final ChannelIconTab channelIconTab;

    private IconListBinding(ChannelIconTab rootView) {
        this.rootView = rootView;
        this.channelIconTab = rootView;
    }

    @Override
    @NonNull
    public ChannelIconTab getRoot() {
        return rootView;
    }

    @NonNull
    public static IconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand on request. The cast fails unless the layout's
        // root is a ChannelIconTab, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.channel_icon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new IconListBinding((ChannelIconTab) root);
    }
}
