/*
 * Holds the row types of a comment list. The base holder keeps the item view, its context and a
 * click listener; three inner holders extend it, look up their views when constructed and override
 * bind. The data holder draws one comment: avatar, a link line, like button, date, name, level,
 * text, and a FloorView of the comments it replies to, found by walking reply ids through the full
 * list. The two header holders only set a fixed label icon. Inner holders read listener from their
 * enclosing CommentViewHolder, so setListener must be called on that instance before bind.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import com.pelrolio.tanzi.bk7.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelrolio.library.util.Logger;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.CommentItem;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;
import com.pelrolio.tanzi.util.DateFormat;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.widget.GlideCircleTransform;
import com.pelrolio.tanzi.widget.floorview.FloorCommentList;
import com.pelrolio.tanzi.widget.floorview.FloorView;
import com.pelrolio.tanzi.widget.floorview.FloorViewFactory;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentViewHolder extends UltimateRecyclerviewViewHolder {
    public static final String TAG = CommentViewHolder.class.getSimpleName();
    /**
     * Same view as itemView; the data holder tags it with its comment and hangs the row click on
     * it.
     */
    protected View rootView;
    /**
     * Supplies the one click listener used for rows, sub floors and likes. Inner holders read it
     * as CommentViewHolder.this.listener, which is the enclosing instance's field, not their own
     * inherited one.
     */
    CommentClickListener listener;

    public CommentViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        context = itemView.getContext();
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public void bind(CommentItem item, List<CommentItem> items) {
    }

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing CommentViewHolder and
     * is created as outer.new CommentDataHolder(view).
     */
    public class CommentDataHolder extends CommentViewHolder {
        @Bind(R.id.floor_avatar_bg)
        ImageView floorAvatar;
        @Bind(R.id.floor_username)
        TextView floorUsername;
        @Bind(R.id.floor_user_lever)
        TextView floorUserLever;
        @Bind(R.id.floor_date)
        TextView floorDate;
        @Bind(R.id.floor_url)
        TextView floorUrl;
        @Bind(R.id.sub_floors)
        FloorView subFloors;
        @Bind(R.id.floor_content)
        TextView floorContent;
        @Bind(R.id.floor_like)
        Button floorLike;
        @Bind(R.id.floor_plus)
        TextView floorPlus;

        public CommentDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the view, then over 800 ms moves it 16 dp up and fades it from opaque to
         * transparent at the same time. AnimationEndListener gets the view for the end of the run.
         */
        private void animateIn(final View view) {
            view.setVisibility(View.VISIBLE);
            int dpOffset = DensityUtil.dp2px(view.getContext(), 16.0f);
            AnimatorSet anim = new AnimatorSet();
            ObjectAnimator dropDown = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dpOffset).setDuration(800);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0).setDuration(800);
            anim.playTogether(dropDown, fadeAnim);
            anim.addListener(new AnimationEndListener(view));
            anim.start();
        }

        // follows the chain of replied-to comments and collects each one
        private void collectReplies(CommentItem item, List<CommentItem> items, List<CommentItem> results) {
            // A reply id of 0 ends the walk. Each matching comment not yet collected is added,
            // then its own target is followed depth-first, so results run nearest first: if C
            // replies to B and B to A, starting at C gives [B, A]. The contains check stops loops
            // and repeats.
            long commentId = item.getReplyId();
            if (commentId != 0) {
                for (CommentItem childItem : items) {
                    if (childItem.getId() == commentId && !results.contains(childItem)) {
                        results.add(childItem);
                        collectReplies(childItem, items, results);
                    }
                }
            }
        }

        @SuppressLint("NewApi")
        private void bindData(CommentItem item, List<CommentItem> items) {
            // Made visible first because a recycled row may have hidden it; the branch below hides
            // it again when there is no URL.
            floorUrl.setVisibility(View.VISIBLE);
            // The tag carries the comment to the listener, which receives this button as the
            // clicked view on a like.
            floorLike.setTag(item);

            Logger.debug("", "comment user avatar is" + item.getAvatarUrl());
            // Avatars load circle-cropped, with the default icon as placeholder and on error.
            // Without a URL, the default is set directly, replacing a recycled row's avatar.
            if (!TextUtils.isEmpty(item.getAvatarUrl())) {
                Glide.with(getContext())
                        .load(item.getAvatarUrl())
                        .transform(new GlideCircleTransform(getContext()))
                        .placeholder(R.drawable.ic_login_default)
                        .error(R.drawable.ic_login_default)
                        .into(floorAvatar);
            } else {
                floorAvatar.setImageResource(R.drawable.ic_login_default);
            }

            if (!TextUtils.isEmpty(item.getUrl())) {
                String prefix = getContext().getString(R.string.my_comments_url_prefix);
                // Only the prefix is coloured: a prefix of 3 characters gets the span over 0 to 3,
                // and the title after it keeps the default colour.
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(prefix + item.getUrlTitle());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.yellow));
                spanBuilder.setSpan(foregroundColorSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                floorUrl.setText(spanBuilder);
                floorUrl.setOnClickListener(new ReplyClickListener(item));
            } else {
                floorUrl.setVisibility(View.GONE);
            }

            floorLike.setText(item.getLikeCount());
            floorLike.setOnClickListener(new LikeClickListener(item));

            // setCompoundDrawables draws with the bounds already set, so both drawables are sized
            // to their minimum width and height first.
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_comment_like_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable unlikedDrawable = getContext().getResources().getDrawable(R.drawable.ic_comment_like_default);
            unlikedDrawable.setBounds(0, 0, unlikedDrawable.getMinimumWidth(), unlikedDrawable.getMinimumHeight());
            // A liked comment shows the selected icon with the button disabled, so it can't be
            // liked again from this row. Otherwise the button is re-enabled for recycled rows.
            if (item.isLiked()) {
                floorLike.setCompoundDrawables(null, null, drawable, null);
                floorLike.setEnabled(false);
            } else {
                floorLike.setCompoundDrawables(null, null, unlikedDrawable, null);
                floorLike.setEnabled(true);
            }
            floorDate.setText(DateFormat.format(item.getTime()));
            floorUsername.setText(item.getUsername());
            // An empty level clears whatever text the view already shows.
            if (!TextUtils.isEmpty(item.getUserLevel())) {
                floorUserLever.setText(item.getUserLevel());
            } else {
                floorUserLever.setText("");
            }

            floorContent.setText(item.getContent());

            // Only a comment that replies to another gets sub floors. The FloorView is rebuilt on
            // every bind with the chain, a new factory and the bound drawable, then init is
            // called.
            if (item.getReplyId() != 0) {
                subFloors.setVisibility(View.VISIBLE);
                // findReplies gives null when no comment in items has the reply id, and that null
                // is what the list wraps.
                FloorCommentList list = new FloorCommentList(findReplies(item, items));
                subFloors.setComments(list);
                subFloors.setFactory(new FloorViewFactory());
                subFloors.setBoundDrawer(getContext().getResources().getDrawable(R.drawable.comment_floor_bound));
                subFloors.init();
                if (CommentViewHolder.this.listener != null) {
                    subFloors.setOnClickSubFloor(CommentViewHolder.this.listener.getOnClickListener());
                }
            } else {
                subFloors.setVisibility(View.GONE);
            }

        }

        /**
         * Reversal puts the far end of the chain first: [B, A] becomes [A, B]. An empty result is
         * returned as null, not an empty list.
         */
        private List<CommentItem> findReplies(CommentItem item, List<CommentItem> items) {
            // collect all children comments from items
            List<CommentItem> results = new ArrayList<>();
            collectReplies(item, items, results);
            if (results.size() > 0) {
                // reverse order
                Collections.reverse(results);
            } else {
                results = null;
            }
            return results;
        }

        /**
         * Likes the comment once: counts it, shows the liked button and the "+1", and hands the
         * button, tagged with the comment, to the list owner's listener, which sends the like.
         */
        final class LikeClickListener implements View.OnClickListener {

            private final CommentItem item;

            LikeClickListener(CommentItem item) {
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                item.setPraised(true);
                // The count is bumped only when it is all digits, so "12" becomes "13"; otherwise
                // it stays as is, while the item is still marked praised.
                if (TextUtils.isDigitsOnly(item.getPraiseCount())) {
                    item.setPraiseCount(String.valueOf(Integer.parseInt(item.getPraiseCount()) + 1));
                }
                floorLike.setText(item.getLikeCount());
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_comment_like_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                floorLike.setCompoundDrawables(null, null, drawable, null);
                floorLike.setEnabled(false);
                // The state changes here mirror the liked branch of bindData, so the row looks
                // liked without a rebind.
                animateIn(floorPlus);
                // Forwards the click with v, which is the like button tagged with the comment in
                // bindData.
                if (CommentViewHolder.this.listener != null) {
                    CommentViewHolder.this.listener.getOnClickListener().onClick(v);
                }
            }
        }

        @Override
        public void bind(CommentItem item, List<CommentItem> items) {
            // A null item or list skips the whole bind and leaves the row showing its previous
            // content.
            if (item != null && items != null) {
                rootView.setTag(item);
                if (CommentViewHolder.this.listener != null) {
                    rootView.setOnClickListener(CommentViewHolder.this.listener.getOnClickListener());
                }
                bindData(item, items);
            }
        }
    }

    public class CommentLatestHeaderHolder extends CommentViewHolder {
        @Bind(R.id.img_comment_label)
        ImageView imgLabel;

        public CommentLatestHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CommentItem item, List<CommentItem> items) {
            // none data binding for static views
            imgLabel.setImageResource(R.drawable.ic_comment_latest);
        }
    }

    public class CommentHotHeaderHolder extends CommentViewHolder {
        @Bind(R.id.img_comment_label)
        ImageView imgLabel;

        public CommentHotHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CommentItem item, List<CommentItem> items) {
            // none data binding for static views
            imgLabel.setImageResource(R.drawable.ic_comment_hot);
        }
    }
}
