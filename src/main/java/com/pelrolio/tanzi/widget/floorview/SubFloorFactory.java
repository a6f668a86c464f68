/*
 * Builds one floor in code, without a layout file: a vertical LinearLayout with 8dp padding that
 * holds a title row and, 4dp below it, the comment's content. In the title row the commenter's
 * name takes the width that is left and the floor number sits at its natural width on the right.
 * FloorView calls buildSubFloor once per comment and sets each floor's tag and click listener
 * itself.
 */
package com.pelrolio.tanzi.widget.floorview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.tanzi.bean.Comment;

/**
 * Builds the view of one floor: the commenter's name with the floor number on the right, and the
 * comment's content below.
 */
public class SubFloorFactory {

    /**
     * @param floorNumber 1 for the root comment, counting up towards the newest reply
     */
    public View buildSubFloor(Comment comment, int floorNumber, ViewGroup parent) {
        Context context = parent.getContext();
        // Sizes are converted from dp with the screen's density, so 8dp is 16px at density 2.
        int padding = dp2px(context, 8);

        LinearLayout floor = new LinearLayout(context);
        floor.setOrientation(LinearLayout.VERTICAL);
        floor.setPadding(padding, padding, padding, padding);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);

        TextView name = new TextView(context);
        name.setTextColor(0xff3f6fb5);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        name.setSingleLine(true);
        name.setText(comment.getCommentUserName());
        // A width of 0 with weight 1 gives the name all the width left after the number, which
        // pushes the number to the right edge; the single line keeps a long name from making the
        // row taller.
        titleRow.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView number = new TextView(context);
        number.setTextColor(0xff999999);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        number.setText(String.valueOf(floorNumber));
        titleRow.addView(number, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        floor.addView(titleRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setTextColor(0xff333333);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setText(comment.getContent());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content's top margin is the 4dp gap below the title row.
        contentParams.topMargin = dp2px(context, 4);
        floor.addView(content, contentParams);
        return floor;
    }

    private static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of down: 3dp at density
        // 1.5 is 4.5, plus 0.5 gives 5; 4dp at 1.5 is 6.0, plus 0.5 gives 6.5, which casts to 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
