/*
 * Shows the news list for one channel under a title bar whose background fades in as the list
 * scrolls. newInstance stores the channel in the arguments bundle, onCreate reads it back, and
 * lazyLoad passes it to the inherited getNewsListByChannel. onCreateView inflates the layout,
 * hands the list and load view to the inherited init methods, and attaches a scroll listener that
 * keeps a running offset in mTotalScrolledY and turns it into the title bar's alpha.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.widget.LoadView;

public class VideoFragment extends NewsFragment {

    private static final String CHANNEL = "channel";

    private int mChannel;

    private RelativeLayout rl_video;
    private TextView et_find_search;

    private int mTotalScrolledY;
    private int mTitleAlpha;
    private float distance;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Skips scroll events that arrive before onCreateView has bound the title bar or while
            // the inherited mActivity is null, since the pixel conversion needs a context.
            if (null == rl_video || null == mActivity) {
                return;
            }
            // Summing the per-event deltas gives the total vertical offset scrolled since the
            // listener was attached.
            mTotalScrolledY += dy;
            int distance = DensityUtil.dp2px(mActivity, 75f);
            LogUtil.d("-------------------onScrolled-----distance=" + distance);
            LogUtil.d("-------------------onScrolled-----mTotalScrolledY=" + mTotalScrolledY);
            // Fade the title bar in over the first 80% of the threshold distance
            if (mTotalScrolledY <= distance * 0.8f) {
                // Example: at density 2 the threshold is 150 px, so the fade range is 120 px, and
                // an offset of 60 gives scale 0.5 and alpha 127; the search text stays hidden
                // until the offset passes 120.
                float scale = (float) mTotalScrolledY / (distance * 0.8f);
                float alpha = scale * 255;
                mTitleAlpha = (int) alpha;
                et_find_search.setVisibility(View.INVISIBLE);
            } else {
                mTitleAlpha = 255;
                et_find_search.setVisibility(View.VISIBLE);
            }
            LogUtil.d("-------------------onScrolled-----mTitleAlpha=" + mTitleAlpha);
            rl_video.getBackground().setAlpha(mTitleAlpha);//0~255
        }
    };

    public static VideoFragment newInstance(int channel) {
        VideoFragment instance = new VideoFragment();
        Bundle args = new Bundle();
        args.putInt(CHANNEL, channel);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be built through newInstance, which puts the channel in the
        // arguments.
        mChannel = getArguments().getInt(CHANNEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        UltimateRecyclerView url_channel = view.findViewById(R.id.url_channel);
        url_channel.addOnScrollListener(mOnScrollListener);
        rl_video = view.findViewById(R.id.rl_video);
        et_find_search = view.findViewById(R.id.et_find_search);
        rl_video.setVisibility(View.VISIBLE);
        LoadView lv_channel = view.findViewById(R.id.lv_channel);
        initUltimateRecyclerView(url_channel);
        initLoadView(lv_channel);
        return view;
    }

    @Override
    protected void lazyLoad() {
        getNewsListByChannel(mChannel);
    }
}
