/*
 * Shows the news list for a single channel and reuses the list and loading-view setup inherited
 * from NewsFragment. newInstance stores the channel number in the fragment arguments. onCreate
 * reads it back, and lazyLoad uses it to request that channel's news.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.LoadView;

/**
 * 功能：各新闻频道
 */

public class ChannelFragment extends NewsFragment {

    /**
     * Fragment参数
     */

    private static final String CHANNEL = "channel";
    /**
     * 当前显示的频道
     */
    private int mChannel;

    private int mTotalScrolledY;

    /**
     * Use this factory rather than the constructor: onCreate reads the channel from the arguments
     * and fails if there are none.
     */
    public static ChannelFragment newInstance(int channel) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHANNEL,channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannel = getArguments().getInt(CHANNEL);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_channel,container,false);

        // Both widgets are looked up directly and passed to the parent class helpers, which
        // configure them.
        UltimateRecyclerView urlChannel = root.findViewById(R.id.url_channel);
        LoadView lvChannel = root.findViewById(R.id.lv_channel);

        initUltimateRecyclerView(urlChannel);
        initLoadView(lvChannel);

        return root;
    }
    @Override
    protected void lazyLoad() {
        // Loads only when the parent class triggers lazyLoad, using the channel captured in
        // onCreate.
        getNewsListByChannel(mChannel);
    }
}
