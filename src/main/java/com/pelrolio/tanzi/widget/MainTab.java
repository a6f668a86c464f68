/*
 * Bottom tab bar of four tabs, each a clickable container with an icon and a label. A tap maps the
 * container to an index from 0 to 3, recolors the labels, switches the icons between their checked
 * and normal images, and tells the listener the new and previous index. changeHomeIcon can replace
 * the home tab's checked icon with the ic_back_up image, and that choice is remembered for later
 * selections.
 */
package com.pelrolio.tanzi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;

public class MainTab extends FrameLayout {
    @BindView(R.id.iv_main_page_tab_home)
    ImageView mIvHome;
    @BindView(R.id.iv_main_page_tab_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_main_page_tab_find)
    ImageView mIvFind;
    @BindView(R.id.iv_main_page_tab_more)
    ImageView mIvMore;
    private OnTabSelectListener onTabSelectListener;


    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.tv_my)
    TextView tvMy;

    /**
     * Set by changeHomeIcon and read by setTabSelected(0), so the home tab keeps the ic_back_up
     * image across tab switches until the flag is cleared.
     */
    private boolean isHomeIconUp;
    /**
     * Starts at 0, so the first tap reports home as the previous tab.
     */
    private int oldIndex = 0;

    public MainTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_page_tab, this, true);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.ll_main_page_tab_home, R.id.ll_main_page_tab_video, R.id.ll_main_page_tab_more, R.id.ll_main_page_tab_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_page_tab_home:
                select(0);
                break;
            case R.id.ll_main_page_tab_video:
                select(1);
                break;
            case R.id.ll_main_page_tab_find:
                select(2);
                break;
            case R.id.ll_main_page_tab_more:
                select(3);
                break;
        }
    }

    /**
     * The highlighted label gets #ffc155 and the other three get #fbefcc. An index outside 0 to 3
     * leaves the label colors unchanged.
     */
    private void select(int index) {
        if (index == 0) {
            tvHome.setTextColor(Color.parseColor("#ffc155"));
            tvVideo.setTextColor(Color.parseColor("#fbefcc"));
            tvFind.setTextColor(Color.parseColor("#fbefcc"));
            tvMy.setTextColor(Color.parseColor("#fbefcc"));
        } else if (index == 1) {
            tvHome.setTextColor(Color.parseColor("#fbefcc"));
            tvVideo.setTextColor(Color.parseColor("#ffc155"));
            tvFind.setTextColor(Color.parseColor("#fbefcc"));
            tvMy.setTextColor(Color.parseColor("#fbefcc"));
        } else if (index == 2) {
            tvHome.setTextColor(Color.parseColor("#fbefcc"));
            tvVideo.setTextColor(Color.parseColor("#fbefcc"));
            tvFind.setTextColor(Color.parseColor("#ffc155"));
            tvMy.setTextColor(Color.parseColor("#fbefcc"));
        } else if (index == 3) {
            tvHome.setTextColor(Color.parseColor("#fbefcc"));
            tvVideo.setTextColor(Color.parseColor("#fbefcc"));
            tvFind.setTextColor(Color.parseColor("#fbefcc"));
            tvMy.setTextColor(Color.parseColor("#ffc155"));
        }
        setTabSelected(index);
        // Tapping the tab that is already selected still calls the listener, with newIndex equal
        // to oldIndex.
        if (onTabSelectListener != null)
            onTabSelectListener.onTabSelect(index, oldIndex);
        // Updated after the callback so the listener still sees the previous index.
        oldIndex = index;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * Every icon is reset to its normal image first, so only one tab ends up with a highlighted
     * image. Any index other than 1 to 3 highlights home, but only index 0 honors isHomeIconUp.
     * Because this is public, callers can change icons without recoloring labels or notifying the
     * listener.
     */
    public void setTabSelected(int index) {
        mIvHome.setImageResource(R.drawable.ic_home_normal);
        mIvVideo.setImageResource(R.drawable.ic_video_normal);
        mIvFind.setImageResource(R.drawable.ic_find_normal);
        mIvMore.setImageResource(R.drawable.ic_mine_normal);
        if (index == 0) {
            mIvHome.setImageResource(isHomeIconUp ? R.drawable.ic_back_up : R.drawable.ic_home_checked);
        } else if (index == 1) {
            mIvVideo.setImageResource(R.drawable.ic_video_checked);
        } else if (index == 2) {
            mIvFind.setImageResource(R.drawable.ic_find_checked);
        } else if (index == 3) {
            mIvMore.setImageResource(R.drawable.ic_mine_checked);
        } else {
            mIvHome.setImageResource(R.drawable.ic_home_checked);
        }
    }

    public void changeHomeIcon(boolean isUp) {
        isHomeIconUp = isUp;
        // Sets the home image immediately, whichever tab is currently showing.
        mIvHome.setImageResource(isUp ? R.drawable.ic_back_up : R.drawable.ic_home_checked);
    }

    public interface OnTabSelectListener {
        void onTabSelect(int newIndex, int oldIndex);
    }
}
