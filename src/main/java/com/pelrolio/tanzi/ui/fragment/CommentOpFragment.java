/*
 * Presents reply, copy and report actions for a comment as a dialog fragment that fades in when
 * its view is created. Taps on the three buttons are not handled here but broadcast on the default
 * EventBus, with the button's id as the event code and the tapped view as data; whichever
 * subscriber listens for those ids acts on them. Taps anywhere else on the root layout go to the
 * parent class's onClick.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.util.ClickUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import org.greenrobot.eventbus.EventBus;

public class CommentOpFragment extends ShareDialogFragment implements View.OnClickListener {

    @Bind(R.id.bt_reply)
    Button btReply;

    @Bind(R.id.bt_copy)
    Button btCopy;

    @Bind(R.id.bt_report)
    Button btReport;

    @Bind(R.id.lay_comment_op)
    View layRoot;

    @Override
    @OnClick({R.id.bt_reply, R.id.bt_copy, R.id.bt_report, R.id.lay_comment_op})
    public void onClick(View v) {
        // When ClickUtil reports a fast double click, nothing is posted and the parent's onClick
        // is not called.
        if (ClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.bt_reply:
                EventBus.getDefault().post(new EventCenter<>(R.id.bt_reply, v));
                break;
            case R.id.bt_copy:
                EventBus.getDefault().post(new EventCenter<>(R.id.bt_copy, v));
                break;
            case R.id.bt_report:
                EventBus.getDefault().post(new EventCenter<>(R.id.bt_report, v));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_op;
    }

    @Override
    protected boolean needsEventBus() {
        // The fragment only posts events and never subscribes, so it opts out of event bus
        // registration.
        return false;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        startFadeInAnimation();
    }

    private void startFadeInAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(layRoot, "alpha", 0.0F, 1.0F);
        animator.setDuration(500);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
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
