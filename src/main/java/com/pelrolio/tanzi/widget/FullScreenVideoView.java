/*
 * Video view whose measured size is always the default display's full width and height, whatever
 * its parent allows.
 */
package com.pelrolio.tanzi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 忽略测量参数，将宽高设为屏幕大小。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The size comes from the window manager instead of the measure specs, so layout params
        // such as wrap_content have no effect here.
        setMeasuredDimension(manager.getDefaultDisplay().getWidth(), manager.getDefaultDisplay().getHeight());
    }
}
