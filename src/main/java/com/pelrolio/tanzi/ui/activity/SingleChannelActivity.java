/*
 * Shows one channel's news list on a screen built on the share base class. The channel id comes
 * from the launch arguments. It is forwarded to a ChannelNewsFragment placed in the layout's
 * container, and it also picks the title string. News item clicks come back here and are handed to
 * the base class as share data. In landscape, a back press is turned into an event posted on the
 * default EventBus instead of leaving the screen.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.base.BaseShareActivity;
import com.pelrolio.tanzi.ui.fragment.ChannelNewsFragment;
import com.pelrolio.tanzi.ui.fragment.NewsFragment;

import org.greenrobot.eventbus.EventBus;

public class SingleChannelActivity extends BaseShareActivity implements NewsFragment.OnNewsItemClickListener {

    @Bind(R.id.ll_single_channel_container)
    LinearLayout layMainContainer;

    /**
     * Stays 0 when the arguments hold no "channelId". initContent reads it, so loadArguments must
     * have run first, or the fragment receives 0.
     */
    private long channelId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_channel;
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        channelId = arguments.getLong("channelId", 0);
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {
    }

    @Override
    protected void handleNetStatus(NetStatusHelper.NetStatusEvent netStatusEvent) {
    }

    @Override
    public void onNewsItemClick(NewsItem newsItem) {
        // Only records the clicked item as share data with fixed extra arguments; nothing is
        // opened from here.
        this.setShareData(newsItem, 151, null);
    }

    @Override
    protected View getContentView() {
        return layMainContainer;
    }

    @Override
    protected void onLayoutReady() {

    }

    @Override
    protected void initContent() {
        // The id is copied into a new Bundle under the same "channelId" key this activity was
        // given, so the fragment reads it the same way.
        Bundle args = new Bundle();
        args.putLong("channelId", channelId);
        ChannelNewsFragment channelNewsFragment = new ChannelNewsFragment();
        replaceFragmentWithArgs(R.id.ll_single_channel_container, channelNewsFragment, args);
        // The listener is set on the same instance just handed to replaceFragmentWithArgs, so that
        // fragment's item clicks reach onNewsItemClick.
        channelNewsFragment.setOnNewsItemClickListener(this);

    }

    @Override
    public int getTitleResId() {
        int resId;

        // Maps each known channel constant to its title string. The number in a resource name does
        // not follow the constant order: CD_BIG gives channel_5, while DEEP_BAGUA gives channel_3.
        // An id matching no constant falls back to the base title.
        if (channelId == C.Channel.CD_BIG) {
            resId = R.string.channel_5;
        } else if (channelId == C.Channel.DEEP_BAGUA) {
            resId = R.string.channel_3;
        } else if (channelId == C.Channel.SELECTED_VIDEO) {
            resId = R.string.channel_7;
        } else if (channelId == C.Channel.LOVELY_PET) {
            resId = R.string.channel_6;
        } else if (channelId == C.Channel.FUNLY_DUANZI) {
            resId = R.string.channel_9;
        } else if (channelId == C.Channel.ALL_GANHUO) {
            resId = R.string.channel_4;
        } else if (channelId == C.Channel.PLAY_QUIZ) {
            resId = R.string.channel_8;
        } else if (channelId == C.Channel.LOOK_RANDOM) {
            resId = R.string.channel_2;
        } else {
            resId = super.getTitleResId();
        }

        return resId;
    }

    @Override
    protected int getContainerResId() {
        return R.id.ll_single_channel_share_container;
    }

    @Override
    protected boolean isShareEnabled() {
        return false;
    }

    @Override
    protected boolean isAutoHideEnabled() {
        return true;
    }

    @Override
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back closes nothing here. It only posts an EventCenter built with 4 on the
        // default bus and leaves the reaction to a subscriber.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            EventBus.getDefault().post(new EventCenter(4));
        } else {
            // In portrait, a visible share panel is dismissed first, so one back press closes the
            // panel and the next one leaves the activity.
            if (shareFragment != null && shareFragment.isVisible()) {
                shareFragment.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }
}
