package com.pelrolio.tanzi.widget.floorview;

import com.pelrolio.tanzi.bean.Comment;

import java.util.List;

/**
 * The replied-to comments shown as floors, root comment first. A null list means no floors.
 */
public class SubComments {

    private final List<Comment> mComments;

    public SubComments(List<Comment> comments) {
        mComments = comments;
    }

    public int size() {
        return mComments == null ? 0 : mComments.size();
    }

    public Comment get(int index) {
        return mComments.get(index);
    }
}
