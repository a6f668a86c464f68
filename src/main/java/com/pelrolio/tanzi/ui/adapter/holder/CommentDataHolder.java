/*
 * Fills a comment row with an avatar, a link to the source article, the like button and its count,
 * date, user name, level and text. For a reply, it also shows a nested stack of the comments it
 * answers, which addComment builds by walking parent ids through the full list with addSubFloors
 * and searchParentComments. Clicks on the row, the link and each floor go to the
 * CommentAdapter.CommentCallBack from setCallBack; mRootView and mContext come from
 * CommentViewHolder. The like listener writes the praised flag and count back into the Comment
 * itself, so a later bind of the same object shows them.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ui.adapter.CommentAdapter;
import com.pelrolio.tanzi.util.DateFormat;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.widget.floorview.FloorView;
import com.pelrolio.tanzi.widget.floorview.SubComments;
import com.pelrolio.tanzi.widget.floorview.SubFloorFactory;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentDataHolder extends CommentViewHolder {

    @BindView(R.id.iv_item_comment_floor_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_item_comment_floor_username)
    TextView mTvUsername;
    @BindView(R.id.tv_item_comment_floor_user_lever)
    TextView mTvUserLever;
    @BindView(R.id.tv_item_comment_floor_date)
    TextView mTvDate;
    @BindView(R.id.tv_item_comment_floor_url)
    TextView mTvUrl;
    @BindView(R.id.fv_item_comment_sub_floors)
    FloorView mFvSubFloors;
    @BindView(R.id.tv_item_comment_floor_content)
    TextView mTvContent;
    @BindView(R.id.btn_item_comment_floor_like)
    Button mBtnLike;
    @BindView(R.id.tv_item_comment_floor_plus)
    TextView mTvPlus;
    /**
     * May be null; each click handler checks it first, so a missing callback only drops the event.
     */
    private CommentAdapter.CommentCallBack mCallBack;


    public void setCallBack(CommentAdapter.CommentCallBack callBack) {
        mCallBack = callBack;
    }

    public CommentDataHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindDataWithView(final Comment comment, List<Comment> comments) {
        // On null input the views keep whatever the previous bind left.
        if (comment == null || comments == null) {
            return;
        }
        // The listener captures this call's comment and replaces the one set by an earlier bind.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onFloorClick(comment);
                }
            }
        });
        addComment(comment, comments);
    }

    private void addComment(final Comment comment, List<Comment> sortedComments) {
        // Set to visible first, because a recycled row may have hidden it for an entry without a
        // link.
        mTvUrl.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(comment.getCommentUserAvater())) {
            ImageLoader.loadCircleImage(mContext, comment.getCommentUserAvater(), mIvAvatar, R.drawable.ic_login_default);
        } else {
            // Setting the default explicitly replaces the avatar of the previously shown comment.
            mIvAvatar.setImageResource(R.drawable.ic_login_default);
        }
        if (!TextUtils.isEmpty(comment.getNewsUrl())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("原文：" + comment.getNewsTitle());
            int color = 0xfffdd63a;
            // Indices 0 to 3 cover the three characters of 原文：, so only that label is colored, not
            // the title.
            ssb.setSpan(new ForegroundColorSpan(color), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvUrl.setText(ssb);
            mTvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.goDetail(comment.getNewsUrl());
                    }
                }
            });
        } else {
            mTvUrl.setVisibility(View.GONE);
        }
        mBtnLike.setText(comment.getPraiseCount());
        mBtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // -1 marks an unparsable count. In that case the stored count is left as it is,
                // and only the icon and flag change.
                int praiseNum = -1;
                try {
                    praiseNum = Integer.valueOf(comment.getPraiseCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.e("赞数量解析错误", e);
                }
                // The flag flips before the branch, so the first branch handles a new like.
                comment.setPraised(!comment.isPraised());
                if (comment.isPraised()) {
                    playPlusAnim(mTvPlus);
                    if (mCallBack != null) {
                        // The callback sees the comment before its count is raised.
                        mCallBack.onPraiseComment(comment);
                    }
                    if (praiseNum != -1) {
                        // For example, the count "12" becomes "13".
                        comment.setPraiseCount(String.valueOf(praiseNum + 1));
                    }
                    Drawable top = mContext.getResources().getDrawable(R.drawable.ic_comment_like_select);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set first.
                    // The icon goes in the right-hand slot.
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    ((Button) v).setCompoundDrawables(null, null, top, null);
                    // Disabling the button after a like stops a second tap from counting it again.
                    v.setEnabled(false);
                } else {
                    if (praiseNum != -1) {
                        // For example, "13" goes back to "12".
                        comment.setPraiseCount(String.valueOf(praiseNum - 1));
                    }
                    Drawable top = mContext.getResources().getDrawable(R.drawable.ic_comment_like_default);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    ((Button) v).setCompoundDrawables(null, null, top, null);

                }
                // Compares the count after this click, so 9999 liked shows "1万+".
                if (praiseNum != -1 && Integer.valueOf(comment.getPraiseCount()) >= 10000) {
                    ((Button) v).setText("1万+");
                } else {
                    ((Button) v).setText(comment.getPraiseCount());
                }
            }
        });

        // The icon and enabled state follow the stored flag, so a comment already liked shows the
        // selected icon on a disabled button after recycling.
        Drawable likeSelected = mContext.getResources().getDrawable(R.drawable.ic_comment_like_select);
        likeSelected.setBounds(0, 0, likeSelected.getMinimumWidth(), likeSelected.getMinimumHeight());

        Drawable likeDefaut = mContext.getResources().getDrawable(R.drawable.ic_comment_like_default);
        likeDefaut.setBounds(0, 0, likeDefaut.getMinimumWidth(), likeDefaut.getMinimumHeight());

        if (comment.isPraised()) {
            mBtnLike.setCompoundDrawables(null, null, likeSelected, null);
            mBtnLike.setEnabled(false);
        } else {
            mBtnLike.setCompoundDrawables(null, null, likeDefaut, null);
            mBtnLike.setEnabled(true);
        }

        mTvDate.setText(DateFormat.format(comment.getCreatTime()));
        mTvUsername.setText(comment.getCommentUserName());
        // An empty level clears the text a previously bound comment left.
        if (!TextUtils.isEmpty(comment.getUserLever())) {
            mTvUserLever.setText(comment.getUserLever());
        } else {
            mTvUserLever.setText("");
        }
        mTvContent.setText(comment.getContent());
        // A parent id of "0" marks a top-level comment, which gets no floors.
        if (!TextUtils.equals(comment.getParentId(), "0")) {
            mFvSubFloors.setVisibility(View.VISIBLE);
            // the chain of parent comments is shown as nested floors
            SubComments subComments = new SubComments(addSubFloors(comment, sortedComments));
            mFvSubFloors.setComments(subComments);
            mFvSubFloors.setFactory(new SubFloorFactory());

            mFvSubFloors.setBoundDrawer(mContext.getResources().getDrawable(R.drawable.comment_floor_bound));

            mFvSubFloors.setOnClickSubFloor(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // The cast expects each sub-floor view to carry its Comment as its tag.
                        mCallBack.onFloorClick((Comment) v.getTag());
                    }
                }
            });

            // init is called last, after the comments, factory, bound drawer and click listener
            // are all set.
            mFvSubFloors.init();
        } else {
            mFvSubFloors.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the ancestors of c oldest first, or null when none is found in the list. For
     * example, if C3 answers C2 and C2 answers top-level C1, the walk collects [C2, C1] and the
     * reverse gives [C1, C2].
     */
    private List<Comment> addSubFloors(Comment c, List<Comment> comments) {
        List<Comment> subs = new ArrayList<>();

        searchParentComments(c, comments, subs);

        if (!subs.isEmpty()) {
            Collections.reverse(subs);
            return subs;
        } else {
            return null;
        }
    }

    /**
     * Walks up the parent chain depth first. Each listed comment whose id equals c's parent id and
     * is not yet collected is added, and its own parent is searched next. The contains check stops
     * the walk when ids repeat or form a loop.
     */
    private void searchParentComments(Comment c, List<Comment> comments, List<Comment> subs) {
        if (!TextUtils.equals(c.getParentId(), "0")) {
            for (Comment comment : comments) {
                if (TextUtils.equals(comment.getCommentId(), c.getParentId()) && !contains(subs, comment)) {
                    subs.add(comment);
                    searchParentComments(comment, comments, subs);
                }
            }
        }
    }

    /**
     * Matches by comment id, not by object identity, so two copies of one comment count as the
     * same.
     */
    private boolean contains(List<Comment> comments, Comment comment) {
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(comments.get(i).getCommentId(), comment.getCommentId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the view, moves it 16 dp up while fading it out over 800 ms, and hides it at the end.
     */
    private void playPlusAnim(final View v) {
        v.setVisibility(View.VISIBLE);

        int h = DensityUtil.dp2px(v.getContext(), 16);

        AnimatorSet set = new AnimatorSet();

        // Explicit start values reset translation to 0 and alpha to 1 on each run, since the
        // previous run ends at -h and 0.
        ObjectAnimator translate = ObjectAnimator.ofFloat(v, "translationY", 0, -h).setDuration(800);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1, 0).setDuration(800);

        set.playTogether(translate, alpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE takes the finished view out of the layout until the next like.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        set.start();
    }
}
