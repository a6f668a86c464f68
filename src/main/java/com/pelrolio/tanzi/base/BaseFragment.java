/*
 * Base class for fragments hosted by a BaseActivity. It keeps the host as mActivity and can
 * register with the default EventBus for the fragment's lifetime. Every Event it receives is
 * passed on the main thread to onEventBusCome for subclasses to handle. Helpers start another
 * activity by class, optionally finishing the host.
 */
package com.pelrolio.tanzi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelrolio.tanzi.eventbus.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：mActivity为宿主Activity；isRegisterEventBus()为true时接收事件总线的Event
 */
public class BaseFragment extends Fragment {
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, so isRegisterEventBus must
        // return the same value both times.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(mActivity, clz));
    }

    public void startActivityAndFinishSelf(Class<?> clz) {
        startActivity(clz);
        mActivity.finish();
    }

    /**
     * 是否接收事件总线的事件，默认不接收
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(Event event) {
        onEventBusCome(event);
    }

    /**
     * 收到事件，子类按eventCode处理
     */
    protected void onEventBusCome(Event event) {
    }
}
