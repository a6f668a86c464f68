package com.pelrolio.tanzi.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The standard JieCao player of the video rows. It tells an OnVideoPreparedListener when a video
 * is prepared and starts to play.
 */
public class TanziVideoPlayer extends JCVideoPlayerStandard {

    private OnVideoPreparedListener mOnVideoPreparedListener;

    public TanziVideoPlayer(Context context) {
        super(context);
    }

    public TanziVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        mOnVideoPreparedListener = listener;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (mOnVideoPreparedListener != null) {
            mOnVideoPreparedListener.onVideoPrepared();
        }
    }
}
