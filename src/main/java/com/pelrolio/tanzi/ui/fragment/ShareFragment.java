/*
 * Shows a share panel whose buttons fly up from the bottom of the screen while the panel fades in,
 * and fly back down before the host removes it. newInstance stores the collected flag in the
 * arguments, and onViewCreated reads it, sets the collect icon and label, and starts the entrance
 * animations. Every bound click shares or collects through the host and then plays the same
 * animators in reverse. When the reversed fade ends, the host is asked to remove the panel. The
 * animators array and the isAnimPlaying flag are shared by both directions, so the reverse relies
 * on the array that startViewAnimations fills.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class ShareFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the collected flag that onViewCreated reads
     * back.
     */
    private static final String IS_COLLECTED = "is_collected";

    @BindView(R.id.iv_share_sina)
    ImageButton mIvSina;
    @BindView(R.id.iv_share_weixin)
    ImageButton mIvWeixin;
    @BindView(R.id.iv_share_pengyou)
    ImageButton mIvFriend;
    @BindView(R.id.iv_share_qq)
    ImageButton mIvQq;
    @BindView(R.id.iv_share_qzone)
    ImageButton mIvQzone;
    @BindView(R.id.iv_share_copy)
    ImageButton mIvCopy;
    @BindView(R.id.ll_share_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.iv_share_collect_img)
    ImageView mIvCollect;
    @BindView(R.id.tv_share_collect_status)
    TextView mTvCollect;
    @BindView(R.id.ll_share_root)
    LinearLayout mLlShareRoot;

    /**
     * One translation per button or row, in viewList order, plus the panel fade in the last slot;
     * playReverseAnimations runs these same objects backwards.
     */
    private ObjectAnimator[] animators;
    /**
     * Starts from the argument and is only ever set from false to true, in onClick.
     */
    private boolean isCollected;
    /**
     * Set while either direction runs, so a start or reverse requested meanwhile is dropped; only
     * listeners on the fade animator clear it.
     */
    private boolean isAnimPlaying;
    private OnShareListener mOnShareListener;

    public static ShareFragment newInstance(boolean isCollected) {
        Bundle args = new Bundle();
        args.putBoolean(IS_COLLECTED, isCollected);
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // Binds the annotated fields and routes clicks on the eight listed ids to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Callbacks reach the host if it implements OnShareListener; an old screen's host gets share
        // and removal through ShareFragmentListener and ShareFragmentCallback. Otherwise they are
        // skipped.
        if (context instanceof OnShareListener) {this.mOnShareListener = (OnShareListener) context;}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments that newInstance sets.
        isCollected = getArguments().getBoolean(IS_COLLECTED);
        setCollectStatus(isCollected);
        // The collect row is shown only when the host is DetailActivity; elsewhere it is GONE but
        // still animated.
        mLlCollect.setVisibility(mActivity instanceof DetailActivity ? View.VISIBLE : View.GONE);
        startViewAnimations();
    }

    private void setCollectStatus(boolean isCollected){
        if(isCollected){
            mIvCollect.setImageResource(R.drawable.ic_share_collect_after);
            mTvCollect.setText("已收藏");
        }else{
            mIvCollect.setImageResource(R.drawable.ic_share_collect_before);
            mTvCollect.setText("收藏");
        }
    }

    /**
     * Builds and starts the entrance animators and stores them for the reverse.
     */
    private void startViewAnimations() {
        if (isAnimPlaying) return;
        //此处viewList个数要等于下面animator数组的个数-1
        View[] viewList = {mIvSina, mIvWeixin, mIvFriend, mIvQq, mIvQzone, mIvCopy, mLlCollect};
        // Seven views give eight slots; index 7 holds the panel fade.
        animators = new ObjectAnimator[viewList.length + 1];
        int[] location = new int[2];
        for (int i = 0; i < viewList.length; i++) {
            viewList[i].getLocationOnScreen(location);
            viewList[i].setPivotX(0);
            viewList[i].setPivotY(0);
            // Starts the view 20 dp above the screen bottom: with a 1920 px screen, 20 dp = 60 px
            // and a view top of 1200, it starts 660 px lower than its place.
            float start = ScreenUtil.getScreenHeight(getActivity()) - DensityUtil.dp2px(getActivity(), 20) - location[1];
            // Overshoots 20 dp upward before settling at 0.
            float end = -DensityUtil.dp2px(getActivity(), 20);
            ObjectAnimator translationAnim = ObjectAnimator
                    .ofFloat(viewList[i], "translationY",start,end,0);
            // Views fall into groups of three: i=0,1,2 take 800, 900, 1000 ms; i=3,4,5 take 750,
            // 850, 950; i=6 takes 700.
            translationAnim.setDuration(200 + (i % 3) * 100 + 600 - i / 3 * 50);
            translationAnim.setRepeatMode(ValueAnimator.REVERSE);
            animators[i] = translationAnim;
            translationAnim.start();
            isAnimPlaying = true;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlShareRoot, "alpha", 0, 1);
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
        // The flag listener sits only on the 500 ms fade, so isAnimPlaying clears when the fade
        // ends, whatever the translations are doing.
        animators[animators.length - 1] = objectAnimator;
        animators[animators.length - 1].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimPlaying = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isAnimPlaying = false;

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public void playReverseAnimations() {
        if (isAnimPlaying) return;
        // Lengthens the fade to 1000 ms so that its reversed end, which triggers removal, comes no
        // earlier than the slowest translation (1000 ms at i=2).
        animators[animators.length -1].setDuration(1000);
        for (int i = 0; i < animators.length; i++) {
            // Each translation runs back through -20 dp to its start below; the fade goes from 1
            // to 0.
            animators[i].reverse();
            isAnimPlaying = true;
        }
        // The listener added in startViewAnimations stays attached as well, so both clear the flag
        // when this fade ends.
        animators[animators.length - 1].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removal prefers OnShareListener, then a ShareFragmentCallback host; if neither
                // is present, the panel stays.
                isAnimPlaying = false;
                if (mOnShareListener != null){
                    mOnShareListener.onRemoveShareFragment();
                } else if (getActivity() instanceof ShareFragmentCallback) {
                    ((ShareFragmentCallback) getActivity()).dismissShareFragment();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

                // A cancelled exit clears the flag but requests no removal.
                isAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Also bound to the root layout, so a tap anywhere on the panel ends in the exit animations.
     */
    @OnClick({R.id.iv_share_weixin, R.id.iv_share_pengyou, R.id.iv_share_qq, R.id.iv_share_qzone, R.id.iv_share_copy,R.id.iv_share_sina,R.id.ll_share_collect,R.id.ll_share_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_weixin:
                //微信
                share(C.ShareChannel.WEICHAT);
                break;
            case R.id.iv_share_pengyou:
                //朋友圈
                share(C.ShareChannel.WEICHAT_CIRCLE);
                break;
            case R.id.iv_share_sina:
                //微博
                share(C.ShareChannel.SINA_WEIBO);
                break;
            case R.id.iv_share_qq:
                //QQ
                share(C.ShareChannel.QQ);
                break;
            case R.id.iv_share_qzone:
                //QQ空间
                share(C.ShareChannel.QQ_ZONE);
                break;
            case R.id.iv_share_copy:
                //复制链接
                share(C.ShareChannel.COPY_LINK);
                break;
            case R.id.ll_share_collect:
                // Collecting happens once: a tap when already collected, or with no
                // OnShareListener, only closes the panel.
                if(!isCollected){
                    if(mOnShareListener != null){
                        // A token of "0" opens LoginActivity instead of collecting.
                        if (TanziConfig.getInstance().token.equals("0")) {
                            startActivity(LoginActivity.class);
                        }else {
                            // The local state and label change before the host is told, and the
                            // listener is only ever called with true.
                            isCollected = true;
                            setCollectStatus(true);
                            mOnShareListener.onCollect(true);
                        }
                    }
                }
                break;
        }
        // Returns at once while the entrance is still running, so such a tap shares without
        // closing.
        playReverseAnimations();
    }

    /**
     * type is a C.ShareChannel value. It goes to OnShareListener, otherwise to a
     * ShareFragmentListener host, otherwise it is dropped.
     */
    private void share(int type) {
        if(mOnShareListener != null){mOnShareListener.onShare(type);}
        else if (getActivity() instanceof ShareFragmentListener) {((ShareFragmentListener) getActivity()).shareTo(type);}
    }

    /**
     * Shows the panel again: the collect state and the entrance animations.
     */
    public void refresh() {
        setCollectStatus(isCollected);
        // Does nothing if animations are still playing.
        startViewAnimations();
    }

    /**
     * Closes the panel: the exit animations, then the host takes it away.
     */
    public void dismiss() {
        playReverseAnimations();
    }

    /**
     * Host callbacks: onShare receives the channel, onCollect is called only with true, and
     * onRemoveShareFragment is called after the exit animations end.
     */
    public interface OnShareListener{
        void onShare(int type);
        void onCollect(boolean isCollected);
        void onRemoveShareFragment();
    }

    /**
     * Host of an old screen (ui.base.BaseShareActivity): shares to the target tapped (0 to 5).
     */
    public interface ShareFragmentListener {
        void shareTo(int to);
    }

    /**
     * Host of an old screen: takes the panel away once its exit animations have ended.
     */
    public interface ShareFragmentCallback {
        void dismissShareFragment();
    }
}
