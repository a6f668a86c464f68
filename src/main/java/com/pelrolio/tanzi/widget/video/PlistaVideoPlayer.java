/*
 * Extends the JCVideoPlayer view with a back button, thumbnail, loading spinner, error view, mute
 * toggle and detail link, and shows or hides them by playback state. Playback events from the base
 * class (prepared, error, completion, progress ticks) go to an optional PlayCallBack. Progress and
 * time are reported only when they change. Mute state is shared: the static volume flag and saved
 * volume belong to every instance, and a toggle updates both this view and the first-floor player
 * in JCVideoPlayerManager. Entering fullscreen builds a second instance in the activity content
 * view, copies listeners, detail URL and thumbnail into it, and hands it the shared texture view.
 */
package com.pelrolio.tanzi.widget.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.util.NetworkUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public class PlistaVideoPlayer extends JCVideoPlayer {

    public ImageView backButton;

    public ImageView thumbImageView;

    public ProgressBar loadingProgressBar;

    public View errorView;

    //是否有声音
    public static boolean volume = true;

    /**
     * Gets start, progress, time, error and completion events; when null, no events are sent.
     */
    private PlayCallBack mPlayCallBack;

    public ImageView voiceView;

    /**
     * Music-stream volume saved just before muting and written back on unmute or completion;
     * static, so a fullscreen copy restores the same level.
     */
    private static int volumeValue;

    public TextView detailView;

    /**
     * Passed to the detail listener on click and copied into the fullscreen player.
     */
    private String detailUrl;

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public PlistaVideoPlayer(Context context) {
        super(context);
    }

    public PlistaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called while the view is built; finds the extra views in the layout from getLayoutId and
     * sends their clicks to onClick.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//默认为横屏
        backButton = findViewById(R.id.back);
        thumbImageView = findViewById(R.id.thumb);
        loadingProgressBar = findViewById(R.id.loading);
        errorView = findViewById(R.id.error);
        voiceView = findViewById(R.id.voice);
        detailView = findViewById(R.id.detail);
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        voiceView.setOnClickListener(this);
        detailView.setOnClickListener(this);
    }

    public void setPlayCallBack(PlayCallBack mPlayCallBack) {
        this.mPlayCallBack = mPlayCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.plista_video_player_layout;
    }

    /**
     * After base setup, sets the fullscreen icon and back button to match the screen mode and
     * hides the error view; other screen modes leave these views as they were. The mute icon is
     * read from the shared flag, so a new player shows a mute set by another instance.
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // screen: 0 normal, 1 list, 2 fullscreen
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.pvp_shrink);
            backButton.setVisibility(VISIBLE);
            errorView.setVisibility(INVISIBLE);
        } else if (currentScreen == SCREEN_LAYOUT_NORMAL || currentScreen == SCREEN_LAYOUT_LIST) {
            fullscreenButton.setImageResource(R.drawable.pvp_enlarge);
            backButton.setVisibility(GONE);
            errorView.setVisibility(INVISIBLE);
        }
        voiceView.setImageResource(volume ? R.drawable.pvp_voice_up : R.drawable.pvp_voice_down);
    }

    /**
     * Toggles the shared mute. Muting saves the current music volume and sets it to 0; unmuting
     * writes the saved level back. Flags of 0 mean no system volume UI appears. The first-floor
     * player's icon is also updated so both players match.
     */
    private void changeVoiceStatus() {
        if (volume) {
            volumeValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取系统音量
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            voiceView.setImageResource(R.drawable.pvp_voice_down);
            if (JCVideoPlayerManager.getFirstFloor() != null) {
                ((PlistaVideoPlayer) JCVideoPlayerManager.getFirstFloor()).voiceView.setImageResource(R.drawable.pvp_voice_down);
            }
            volume = false;
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeValue, 0);
            voiceView.setImageResource(R.drawable.pvp_voice_up);
            if (JCVideoPlayerManager.getFirstFloor() != null) {
                ((PlistaVideoPlayer) JCVideoPlayerManager.getFirstFloor()).voiceView.setImageResource(R.drawable.pvp_voice_up);
            }
            volume = true;
        }
    }

    /**
     * The base change runs first, then currentState sets which of the start button, thumbnail,
     * spinner and error view are visible. States not listed, such as auto complete, keep their
     * previous visibility.
     */
    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        switch (currentState) {
            case CURRENT_STATE_NORMAL: // normal
                startButton.setVisibility(VISIBLE);
                thumbImageView.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                errorView.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_PREPARING: // preparing
                startButton.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                loadingProgressBar.setVisibility(VISIBLE);
                errorView.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING: // playing
                startButton.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                errorView.setVisibility(INVISIBLE);
                break;
            // Unlike the normal state, pause shows the start button but keeps the thumbnail
            // hidden.
            case CURRENT_STATE_PAUSE: // paused
                startButton.setVisibility(VISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                errorView.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_ERROR: // error
                startButton.setVisibility(INVISIBLE);
                thumbImageView.setVisibility(INVISIBLE);
                loadingProgressBar.setVisibility(INVISIBLE);
                errorView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Hides the action bar and requests the fullscreen orientation before building the fullscreen
     * copy.
     */
    @Override
    public void startWindowFullscreen() {
        // Only one fullscreen player may exist: any earlier view with FULLSCREEN_ID is removed first.
        Log.i("JieCaoVideoPlayer", "startWindowFullscreen " + " [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());
        JCUtils.getAppCompActivity(getContext()).setRequestedOrientation(FULLSCREEN_ORIENTATION);//横向
        ViewGroup vp = JCUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        final View old = vp.findViewById(FULLSCREEN_ID);//不可R.id.xxx
        if (old != null) {
            vp.removeView(old);
        }
        // The texture view is shared through JCMediaManager and a view can have only one parent,
        // so it must leave this container before the new player adds it.
        textureViewContainer.removeView(JCMediaManager.textureView);
        try {
            JCVideoPlayer jcVideoPlayer = new PlistaVideoPlayer(getContext());
            jcVideoPlayer.setId(FULLSCREEN_ID);//不可R.id.xxx
            vp.addView(jcVideoPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // A new instance has no callback, listener, URL or thumbnail, so these are copied
            // before setUp; without them fullscreen would send no progress and could not open the
            // detail link.
            PlistaVideoPlayer pvp = (PlistaVideoPlayer) jcVideoPlayer;
            pvp.setPlayCallBack(mPlayCallBack);
            pvp.setOnDetailClickListener(onDetailClickListener);
            pvp.setDetailUrl(detailUrl);
            pvp.thumbImageView.setImageDrawable(thumbImageView.getDrawable());
            jcVideoPlayer.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            // The current state is applied after setUp so a playing or paused video keeps the
            // right controls in fullscreen.
            jcVideoPlayer.setUiWitStateAndScreen(currentState);
            jcVideoPlayer.addTextureView();
            JCVideoPlayerManager.setSecondFloor(jcVideoPlayer);
            JCVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each base progress update, works out the percent and the time text and calls the callback
     * only when a value changes: at most one progress event per percent and one time event per new
     * time string.
     */
    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // Integer percent, e.g. position 30000 ms of 120000 ms gives 3000000 / 120000 = 25. A
        // duration of 0 divides by 1 instead, so the value is position * 100.
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        if (progress != mProgress) {
            if (mPlayCallBack != null) {
                mPlayCallBack.onProgress(progress);
            }
            mProgress = progress;
        }
        String currentTime = JCUtils.stringForTime(position);
        String totalTime = JCUtils.stringForTime(duration);
        // The time event is keyed on the current time string only; the total is sent along with
        // it.
        if (!TextUtils.equals(currentTime, mCurrentTime)) {
            if (mPlayCallBack != null) {
                mPlayCallBack.onTime(currentTime, totalTime);
            }
            mCurrentTime = currentTime;
        }
    }

    @Override
    public void onClick(View v) {
        // states: 0 normal, 2 playing, 5 paused, 6 auto complete, 7 error
        if (v.getId() == R.id.back) {
            backPress();
        } else if (v.getId() == R.id.detail) {
            if (onDetailClickListener != null && !TextUtils.isEmpty(detailUrl)) {
                onDetailClickListener.onPlistaVideoDetailClick(detailUrl);
            }
        } else if (v.getId() == R.id.fullscreen) {
            // Fullscreen taps are ignored once playback has completed.
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) return;
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                //quit fullscreen
                backPress();
            } else {
                // From the normal state the start button is clicked first, so preparing begins
                // before the view moves to fullscreen.
                if (currentState == CURRENT_STATE_NORMAL) {
                    startButton.performClick();
                }
                onEvent(JCUserAction.ON_ENTER_FULLSCREEN); // enter fullscreen
                startWindowFullscreen();
            }
        } else if (v.getId() == R.id.start) {
            // From normal or error, the media is prepared and the event reports which of the two
            // states it was.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                prepareMediaPlayer();
                onEvent(currentState == CURRENT_STATE_ERROR ? JCUserAction.ON_CLICK_START_ERROR : JCUserAction.ON_CLICK_START_ICON);
            } else if (currentState == CURRENT_STATE_PLAYING) {
                onEvent(JCUserAction.ON_CLICK_PAUSE); // pause
                // Pause and resume call the shared media player directly, then set the UI state
                // themselves.
                JCMediaManager.instance().mediaPlayer.pause();
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onEvent(JCUserAction.ON_CLICK_RESUME); // resume
                JCMediaManager.instance().mediaPlayer.start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(JCUserAction.ON_CLICK_START_AUTO_COMPLETE); // restart after auto complete
                prepareMediaPlayer();
            }
        } else if (v.getId() == R.id.surface_container) {
            // A tap on the video surface retries after an error; otherwise it acts like the start
            // button.
            if (currentState == CURRENT_STATE_ERROR) {
                prepareMediaPlayer();
            } else {
                startButton.performClick();
            }
        } else if (v.getId() == R.id.thumb) {
            startButton.performClick();
        } else if (v.getId() == R.id.voice) {
            changeVoiceStatus();
        }
    }

    /**
     * onStart goes out before base preparation handling. On Wi-Fi the mute state is then toggled
     * once; off Wi-Fi it is kept.
     */
    @Override
    public void onPrepared() {
        if (mPlayCallBack != null) {
            mPlayCallBack.onStart();
        }

        super.onPrepared();

        if (NetworkUtil.isWifiConnectivity(getContext().getApplicationContext())) {
            changeVoiceStatus();
        }
    }

    /**
     * The callback is told of the error before the base switches to the error state.
     */
    @Override
    public void onError(int what, int extra) {
        if (mPlayCallBack != null) {
            mPlayCallBack.onError();
        }
        super.onError(what, extra);
    }

    /**
     * The callback hears of completion before the base handles it.
     */
    @Override
    public void onAutoCompletion() {
        if (mPlayCallBack != null) {
            mPlayCallBack.onComplete();
        }
        super.onAutoCompletion();
    }

    /**
     * Completion always ends unmuted: the flag is reset and both this icon and the first-floor
     * icon show sound on, so the next video starts audible.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        // restore the saved volume only if it was muted
        if (!volume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeValue, 0);
        }
        voiceView.setImageResource(R.drawable.pvp_voice_up);
        if (JCVideoPlayerManager.getFirstFloor() != null) {
            ((PlistaVideoPlayer) JCVideoPlayerManager.getFirstFloor()).voiceView.setImageResource(R.drawable.pvp_voice_up);
        }
        volume = true;
    }

    /**
     * Last reported values, starting at 0 and null: the first update at 0% sends no progress event
     * but always sends a time event.
     */
    private int mProgress;
    private String mCurrentTime;

    /**
     * Events sent from the player's overrides; onProgress gets the integer percent of duration.
     */
    public interface PlayCallBack {

        void onStart();

        void onProgress(int progress);

        void onTime(String currentTime, String totalTime);

        void onError();

        void onComplete();

    }

    /**
     * Called with detailUrl when the detail view is clicked, only when the URL is non-empty.
     */
    private OnDetailClickListener onDetailClickListener;

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public interface OnDetailClickListener {

        void onPlistaVideoDetailClick(String url);

    }

}
