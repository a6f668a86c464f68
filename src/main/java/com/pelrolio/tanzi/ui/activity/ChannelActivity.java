/*
 * Shows one channel's news. startedBy passes an int channel code, and onCreate reads it, sets a
 * title chosen from that code and adds a ChannelFragment for it. As the fragment's video-share
 * listener, it opens a share panel. Back closes that panel first, then is offered to the video
 * player, and only then leaves the screen.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.ui.fragment.ChannelFragment;
import com.pelrolio.tanzi.ui.fragment.NewsFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class ChannelActivity extends ShareActivity implements
		NewsFragment.OnVideoShareListener {
	@BindView(R.id.tv_white_title_bar_title)
	TextView mTvTitle;
	@BindView(R.id.ll_white_title_bar)
	LinearLayout mLlTitle;

	private static final String CHANNEL = "channel";

	public static void startedBy(BaseActivity baseActivity, int channel) {
		Intent intent = new Intent(baseActivity, ChannelActivity.class);
		intent.putExtra(CHANNEL, channel);
		baseActivity.startActivity(intent);
	}

	private int mChannel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		ButterKnife.bind(this);
		try {
			Intent intent = getIntent();
			// If the extra is absent, the code is -1. That leads to the default title unless some
			// C.Channel constant equals -1.
			mChannel = intent.getIntExtra(CHANNEL, -1);
			init();
		} catch (Exception e) {
		}
	}

	private void init() {
		initTitle();
		initFragment();
	}

	private void initFragment() {
		ChannelFragment channelFragment = ChannelFragment.newInstance(mChannel);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_channel_container, channelFragment).commit();
	}

	private void initTitle() {
		String title;
		// Each known channel code maps to its own title. Any other code, such as -1 from a missing
		// extra, falls to the default title.
		switch (mChannel) {
		case C.Channel.LOOK_RANDOM:
			title = "随便看看";
			break;
		case C.Channel.DEEP_BAGUA:
			title = "深度八卦";
			break;
		case C.Channel.ALL_GANHUO:
			title = "全是干货";
			break;
		case C.Channel.CD_BIG:
			title = "成都Big榜";
			break;
		case C.Channel.LOVELY_PET:
			title = "萌萌宠物";
			break;
		case C.Channel.SELECTED_VIDEO:
			title = "精选视频";
			break;
		case C.Channel.PLAY_QUIZ:
			title = "来玩测试";
			break;
		case C.Channel.FUNLY_DUANZI:
			title = "搞笑段子";
			break;
		default:
			title = "谈资";
			break;
		}
		mTvTitle.setText(title);
	}

	@Override
	public void onVideoShare(News news) {
		// A video share goes into this screen's share container with the VIDEO type and a null
		// last argument.
		addShareFragment(R.id.fl_channel_share_container, news,
				C.ShareType.VIDEO, null);
	}

	@OnClick(R.id.iv_white_title_bar_back)
	public void onClick() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// The open share panel takes Back first. Only when none is open is the video player
		// offered the key, and only when it returns false does the screen close.
		if (canCancelShare()) {
			cancelShare();
			return;
		}
		if (JCVideoPlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}

}
