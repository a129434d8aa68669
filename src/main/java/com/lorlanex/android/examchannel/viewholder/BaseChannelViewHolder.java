package com.lorlanex.android.examchannel.viewholder;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.BaseViewHolder2;

/** A row of a channel's home tab, built on its view binding; channelType is the tab's channel. */
public class BaseChannelViewHolder extends BaseViewHolder2 {
    protected final int channelType;

    public BaseChannelViewHolder(ViewBinding binding, int channelType) {
        super(binding.getRoot());
        this.channelType = channelType;
    }
}
