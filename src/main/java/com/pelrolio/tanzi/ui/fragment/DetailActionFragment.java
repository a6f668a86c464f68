/*
 * Drives the floating action buttons on a news detail screen: share, back, comments and favorite.
 * The article arrives with event code 9, which refreshes the favorite icon and the comment badge.
 * A Boolean arrives with event code 3, which records the new favorite state, plays a scale pulse
 * and refreshes the icon. Share, comments and the favorite toggle are handed to the hosting
 * DetailActivity, which is cached in onViewCreated.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelrolio.library.util.Logger;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.base.BaseFragment;
import com.pelrolio.tanzi.util.ClickUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class DetailActionFragment extends BaseFragment  {
    public final static String TAG = DetailActionFragment.class.getSimpleName();
    @Bind(R.id.fab_comment)
    ImageView fabComment;

    @Bind(R.id.fab_favorite)
    ImageView fabFavorite;

    @Bind(R.id.txt_comment_count)
    TextView txtCommentCount;

    /**
     * Host cached in onViewCreated; the share and favorite clicks use it, so they rely on the host
     * being a DetailActivity.
     */
    private DetailActivity mActivity;
    /**
     * Null until event code 9 delivers the article; the favorite click branch and
     * updateFavoriteIcon check for that.
     */
    private NewsItem mDetail;

    @OnClick({R.id.fab_share, R.id.fab_back, R.id.fab_comment, R.id.fab_favorite})
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.fab_share:
                Logger.debug(TAG, "click share fragment");
                mActivity.showShareDialog();
                break;
            case R.id.fab_back:
                getActivity().finish();
                break;
            case R.id.fab_comment:
                DetailActivity activity = (DetailActivity) getActivity();
                activity.openComments();
                break;
            case R.id.fab_favorite:
                //if login
                if (TanziConfig.getInstance().token.equals("0")) {
                    // Reached when the token equals "0": a toast is shown, then a register prompt
                    // is posted 700 ms later on the window's decor view.
                    showToast(R.string.notification_not_registered);
                    getActivity().getWindow().getDecorView().postDelayed(new RegisterPromptRunnable(this), 700);
                } else if (mDetail != null) {
                    // Requests the opposite of the current state. The icon is not changed here; it
                    // changes only when event code 3 or 9 arrives.
                    mActivity.getFavoritePresenter().setFavorite(mDetail.getId(), !mDetail.isFavorite());
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_action;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected View getTargetView() {
        return fabComment;
    }

    @Override
    protected void onViewCreated() {
        mActivity = (DetailActivity) getActivity();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onEventReceived(EventCenter e) {
        switch (e.getEventCode()) {
            case 3:
                Boolean isFavorite = (Boolean) e.getData();
                mDetail.setFavorite(isFavorite);
                playFavoriteAnimation();
                updateFavoriteIcon();
                break;
            case 9:
                mDetail = (NewsItem) e.getData();
                updateFavoriteIcon();
                showCommentCount(mDetail.getCommentCount());
                break;

        }
    }

    private void showCommentCount(String commentCount) {
        // Compares as strings, so a count of "0" hides the badge while keeping its space
        // (INVISIBLE), and a null count falls to the else branch.
        if (TextUtils.equals("0", commentCount)) {
            txtCommentCount.setVisibility(View.INVISIBLE);
        } else {
            txtCommentCount.setVisibility(View.VISIBLE);
            txtCommentCount.setText(commentCount);
        }
    }

    private void updateFavoriteIcon() {
        // With no article loaded yet, the plain icon is shown.
        if (mDetail != null && mDetail.isFavorite()) {
            fabFavorite.setImageResource(R.drawable.ic_favorite_select);
        } else {
            fabFavorite.setImageResource(R.drawable.ic_favorite);
        }
    }

    @Override
    protected void initView() {

    }



    public void playFavoriteAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Scales from 1 to 2 and back to 1 on both axes together over 500 ms with ease in and out,
        // so the icon pulses and ends at its normal size.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(fabFavorite, "scaleX", 1f, 2f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(fabFavorite, "scaleY", 1f, 2f, 1f);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
