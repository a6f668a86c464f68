package com.pelrolio.tanzi.widget.floorview;

import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.model.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The older comment holder's floors: its replied-to comments, root first, as FloorView takes them.
 * A null list means no floors.
 */
public class FloorCommentList extends SubComments {

    public FloorCommentList(List<CommentItem> comments) {
        super(comments == null ? null : new ArrayList<Comment>(comments));
    }
}
