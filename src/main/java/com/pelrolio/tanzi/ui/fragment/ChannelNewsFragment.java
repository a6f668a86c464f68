package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;

/**
 * One channel's news ("ChannelAt") for the old screens: the current ChannelFragment, its channel
 * given as the long argument "channelId".
 */
public class ChannelNewsFragment extends ChannelFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getArguments().putInt("channel", (int) getArguments().getLong("channelId"));
        super.onCreate(savedInstanceState);
    }
}
