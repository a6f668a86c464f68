/*
 * Lays out an article's comments as one flat list: the first mHotCommentCount entries of
 * mCommentList are hot comments and the rest are latest ones. When tags are shown, a hot label row
 * comes first and a latest label row follows the hot block; these rows exist only in the counts
 * and view types. getContentViewTypes and getItem turn adapter positions into label rows or list
 * indexes. setHotComments resets everything, so it must come before setLatestComments, which only
 * appends.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.ui.adapter.holder.CommentDataHolder;
import com.pelrolio.tanzi.ui.adapter.holder.CommentHotHeaderHolder;
import com.pelrolio.tanzi.ui.adapter.holder.CommentLatestHeaderHolder;
import com.pelrolio.tanzi.ui.adapter.holder.CommentViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends UltimateViewAdapter<CommentViewHolder> {
    /**
     * View type codes shared by getContentViewTypes, onCreateContentViewHolder and
     * onBindViewHolder.
     */
    private static final int HOT_TAG = 17;
    private static final int LATEST_TAG = 18;
    private static final int COMMENT = 19;

    private Context mContext;
    private List<Comment> mHotCommentList;
    private List<Comment> mLatestCommentList;
    /**
     * The rows that are shown, hot first and then latest; the two side lists are passed to holders
     * when they bind.
     */
    private List<Comment> mCommentList;
    private CommentCallBack mCommentCallBack;
    /**
     * Number of leading hot entries in mCommentList; 0 means there is no hot block and no hot
     * label.
     */
    private int mHotCommentCount;
    /**
     * When false, no label rows are counted, typed or skipped, and every row binds with the latest
     * list.
     */
    private boolean isShowTag;

    public CommentAdapter(Context context) {
        super();
        mHotCommentList = new ArrayList<>();
        mLatestCommentList = new ArrayList<>();
        mCommentList = new ArrayList<>();
        isShowTag = true;
        mContext = context;
    }

    public List<Comment> getCommentList() {
        return mCommentList;
    }

    public void setShowTag(boolean showTag) {
        isShowTag = showTag;
    }

    public void setHotComments(List<Comment> comments, int total) {
        mCommentList.clear();
        mLatestCommentList.clear();
        // Without hot comments the count is 0, so no row is taken for a hot one.
        mHotCommentCount = 0;
        // Keeps a copy, so later additions leave the caller's list alone; an empty one stands for
        // a null list.
        mHotCommentList = comments != null ? new ArrayList<>(comments) : new ArrayList<Comment>();
        notifyDataSetChanged();
        if (comments != null && !comments.isEmpty()) {
            // Capped by total; for example 5 comments with a total of 3 gives a count of 3, so
            // only the first 3 are shown.
            mHotCommentCount = Math.min(total, comments.size());
            for (int i = 0; i < mHotCommentCount; i++){
                mCommentList.add(comments.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the new comment right after the hot block; with 3 hot comments it goes to index 3, the
     * first latest row.
     */
    public void refreshCommentStore(Comment comment) {
        if (mHotCommentCount > 0) {
            mCommentList.add(mHotCommentCount, comment);
        } else {
            mCommentList.add(0, comment);
        }
        mHotCommentList.add(comment);
        mLatestCommentList.add(comment);
        notifyDataSetChanged();
    }

    /**
     * The latest side list is de-duplicated with contains, so equals decides duplicates, but
     * mCommentList is not; a null list throws.
     */
    public void setLatestComments(List<Comment> comments) {
        for (int i = 0; i < comments.size(); i++) {
            if (!mLatestCommentList.contains(comments.get(i))) {
                mLatestCommentList.add(comments.get(i));
            }
        }
        // At most 10 comments are shown from each call, appended after whatever is already listed.
        for (int i = 0; i < 10 && i < comments.size(); i++){
            mCommentList.add(comments.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public CommentViewHolder getViewHolder(View view) {
        return new CommentViewHolder(view);
    }

    @Override
    public CommentViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case COMMENT:
                View commentView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, parent, false);
                CommentDataHolder commentHolder = new CommentDataHolder(commentView);
                commentHolder.setCallBack(mCommentCallBack);
                return commentHolder;
            case HOT_TAG:
                View hotTagView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_label, parent, false);
                return new CommentHotHeaderHolder(hotTagView);
            case LATEST_TAG:
                View latestTagView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_label, parent, false);
                return new CommentLatestHeaderHolder(latestTagView);
            // Any other view type throws, so getContentViewTypes must return only the three codes.
            default:
                throw new IllegalArgumentException("invalid view type =" + viewType);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // An empty list gives 0 rows, so labels never appear alone; 3 hot and 10 latest comments
        // with tags give 15 rows.
        int size = 0;
        if (mCommentList.size() > 0) {
            if(isShowTag) {
                size = (mHotCommentCount > 0) ? mCommentList.size() + 2 : mCommentList.size() + 1;
            }
            else{
                size = mCommentList.size();
            }
        }
        return size;
    }

    @Override
    public int getContentViewTypes(int position) {
        int viewType;
        // With 3 hot comments and tags, position 0 is the hot label, 1 to 3 are hot rows, 4 is the
        // latest label and 5 onward are latest rows; without hot comments only position 0 is a
        // label.
        if (mHotCommentCount > 0) {
            if (position == 0 && isShowTag) {
                viewType = HOT_TAG;
            } else {
                if (position == mHotCommentCount + 1 && isShowTag) {
                    viewType = LATEST_TAG;
                } else {
                    viewType = COMMENT;
                }
            }
        } else {
            if (position == 0 && isShowTag) {
                viewType = LATEST_TAG;
            } else {
                viewType = COMMENT;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder viewHolder, int position) {
        switch (getContentViewTypes(position)) {
            case HOT_TAG:
            case LATEST_TAG:
                viewHolder.bindDataWithView(null, null);
                break;
            case COMMENT:
                final Comment comment;
                // Positions 1 to mHotCommentCount are the hot block when tags are shown; otherwise
                // every row binds with the latest list.
                if (position <= mHotCommentCount && isShowTag) {
                    comment = getItem(position);
                    viewHolder.bindDataWithView(comment, mHotCommentList);
                } else {
                    comment = getItem(position);
                    viewHolder.bindDataWithView(comment, mLatestCommentList);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Maps a position to a list index: with 3 hot comments and tags, position 2 gives index 1 and
     * position 5 gives index 3; with no hot comments and tags, position 1 gives index 0.
     */
    public Comment getItem(int position) {
        boolean sub;
        if (getCustomHeaderView() != null) {
            position--;
        }
        sub = mHotCommentCount > 0 && isShowTag;
        if (sub && (position - 1) < mHotCommentCount) {
            position -= 1;
        } else {
            if (sub) {
                position -= 2;
            }
            else {
                if (isShowTag) {
                    position -= 1;
                }
            }
        }
        // Positions outside the list, such as one that lands before index 0, give null instead of
        // throwing.
        if (position < 0 || position >= mCommentList.size()) {
            return null;
        }
        return mCommentList.get(position);
    }

    /**
     * Each comment holder receives the callback when it is created, so rows made before
     * setCommentCallBack keep the value they were handed.
     */
    public interface CommentCallBack {
        void onPraiseComment(Comment comment);

        void onFloorClick(Comment comment);

        void goDetail(String h5Url);
    }

    public void setCommentCallBack(CommentCallBack commentCallBack) {
        mCommentCallBack = commentCallBack;
    }
}
