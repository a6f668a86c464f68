/*
 * Bottom tab bar with home, find and more tabs, inflated into this FrameLayout. A tap on a tab
 * container arrives at onClick through the view binder, and onClick maps the container id to index
 * 0, 1 or 2 before calling updateSelection. setTabSelected enters the same path from code.
 * updateSelection first resets every icon to its normal image, then marks the chosen one checked,
 * then passes the index to the registered OnTabSelectListener.
 */
package com.pelrolio.tanzi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;

public class HomePageTab extends FrameLayout {

    private OnTabSelectListener tabSelectListener;

    public HomePageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run in the constructor: the icon fields stay null until binding fills them, and
        // updateSelection dereferences them.
        bindViews(context);
    }

    private void updateSelection(int tabIndex){
        mIvHome.setImageResource(R.drawable.ic_home_normal);
        mIvFind.setImageResource(R.drawable.ic_find_normal);
        mIvMore.setImageResource(R.drawable.ic_mine_normal);
        if (tabIndex == 0){
            mIvHome.setImageResource(R.drawable.ic_home_checked);
        }else if (tabIndex == 1){
            mIvFind.setImageResource(R.drawable.ic_find_checked);
        }else if (tabIndex == 2){
            mIvMore.setImageResource(R.drawable.ic_mine_checked);
        }else {
            // Any index outside 0 to 2 shows home as checked, but the listener still receives the
            // original index, e.g. setTabSelected(5) highlights home and reports 5.
            mIvHome.setImageResource(R.drawable.ic_home_checked);
        }
        if(tabSelectListener!=null) {
            tabSelectListener.onTabSelected(tabIndex);
        }
    }

    private void bindViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's views become children of this FrameLayout, and the
        // returned view is this view itself.
        View view = inflater.inflate(R.layout.hone_page_tab, this, true);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.ll_home_page_tab_hone, R.id.ll_home_page_tab_find, R.id.ll_home_page_tab_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_page_tab_hone:
                updateSelection(0);
                break;
            case R.id.ll_home_page_tab_find:
                updateSelection(1);
                break;
            case R.id.ll_home_page_tab_more:
                updateSelection(2);
                break;
        }
    }

    @Bind(R.id.iv_home_page_tab_home)
    ImageView mIvHome;
    @Bind(R.id.iv_home_page_tab_find)
    ImageView mIvFind;
    @Bind(R.id.iv_home_page_tab_more)
    ImageView mIvMore;

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops
     * notifications without stopping icon updates.
     */
    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void setTabSelected(int position){
        updateSelection(position);
    }
}
