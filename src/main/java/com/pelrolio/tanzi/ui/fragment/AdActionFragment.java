/*
 * Shows a single back button over an ad page, and tapping it finishes the hosting activity; the
 * rest is layout wiring, with event bus use turned off and empty lifecycle hooks.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.util.ClickUtil;
import com.pelrolio.tanzi.ui.base.BaseFragment;

public class AdActionFragment extends BaseFragment {

    @Bind(R.id.fab_back)
    ImageView imgBack;

    @OnClick({R.id.fab_back})
    public void onClick(View v) {
        // When ClickUtil reports a fast repeat tap, the click is dropped before finish is reached.
        if (ClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.fab_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_action;
    }

    @Override
    protected boolean needsEventBus() {
        // No events are received, so onEventReceived stays empty.
        return false;
    }

    @Override
    protected View getTargetView() {
        return imgBack;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onEventReceived(EventCenter e) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

}
