/*
 * Builds a three-column grid of twelve colored interest tiles and tracks which ones the user has
 * picked. Each tile is inflated from one layout, filled from the same index of three parallel
 * resource arrays, and tagged with that index. A tap toggles the tile's check icon with a scale
 * animation, updates the list of selected indexes and reports the whole list to the listener.
 * setItemSelected restores earlier choices by showing their icons and adding their indexes.
 */
package com.pelrolio.tanzi.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.util.ClickUtil;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class InterestView extends GridLayout {


    private Context mContext;
    /**
     * Holds the check icons in tile order, so position i is the icon of tile i; setItemSelected
     * relies on this to look icons up by index.
     */
    private List<ImageView> mIvSelectedList;
    OnItemClickListener onItemClickListener;
    /**
     * Holds the selected tile indexes in tap order, unsorted; the same list object is handed to
     * the listener on every tap.
     */
    private List<Integer> mSelectedItems;

    //选择模块的背景图片
    private int[] imageRes = {R.drawable.ic_interest_game, R.drawable.ic_interest_duanzi,
            R.drawable.ic_interest_entertainment, R.drawable.ic_intrest_welfare, R.drawable.ic_interest_travel,
            R.drawable.ic_interest_book, R.drawable.ic_interest_foodie, R.drawable.ic_interest_foreigner,
            R.drawable.ic_interest_movie, R.drawable.ic_interest_health, R.drawable.ic_interest_belle,
            R.drawable.ic_interest_pet};
    //选择模块的背景颜色
    private int[] colorRes = {R.color.interest_game, R.color.interest_duanzi,
            R.color.interest_entertainment, R.color.interest_welfare, R.color.interest_travel,
            R.color.interest_book, R.color.interest_foodie, R.color.interest_foreigner,
            R.color.interest_movie, R.color.interest_health, R.color.interest_bella,
            R.color.interest_pet};
    //选择模块的文字
    private int[] textRes = {R.string.digital, R.string.duanzi, R.string.entertainment,
            R.string.welfare, R.string.travel, R.string.tips, R.string.foodie, R.string.foreigner,
            R.string.movie, R.string.health, R.string.belle, R.string.pet};

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mIvSelectedList = new ArrayList<>();
        mSelectedItems = new ArrayList<>();
        init();
    }

    private void init() {
        int columnCount = 3;
        // Integer division gives 12 / 3 = 4 rows. The three resource arrays are read with the same
        // index, so they must have equal lengths.
        int rowCount = imageRes.length / columnCount;
        setColumnCount(columnCount);
        setRowCount(rowCount);
        setOrientation(HORIZONTAL);
        for (int index = 0; index < imageRes.length; index++) {
            int row = index / columnCount;
            int column = index % columnCount;
            Spec rowSpec = GridLayout.spec(row);
            Spec columnSpec = GridLayout.spec(column, 1f);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_interest_v, this,
                    false);
            LayoutParams lp = new LayoutParams(rowSpec, columnSpec);
            // The 2dp margins go only between tiles, so the last row gets no bottom margin and the
            // last column no right margin.
            if (row != rowCount - 1)
                lp.bottomMargin = DensityUtil.dp2px(TanziApp.getInstance(), 2);
            if (column != columnCount - 1)
                lp.rightMargin = DensityUtil.dp2px(TanziApp.getInstance(), 2);
            int egde = DensityUtil.dp2px(getContext(), 20);
            // Tile width splits the screen width minus a 20dp edge across three columns, and the
            // height keeps a 230:150 aspect ratio. If the edge comes to 60 pixels on a 1080-pixel
            // screen, the width is (1080 - 60) / 3 = 340 and the height is 340 * 150 / 230 =
            // 221.7, truncated to 221.
            int itemWidth = (ScreenUtil.getScreenWidth((Activity) getContext()) - egde) / columnCount;
            int itemHeight = (int) (itemWidth * 150f / 230f);
            lp.height = itemHeight;
            lp.width = itemWidth;
            ImageView ivItem = view.findViewById(R.id.iv_item_interest);
            TextView tvItem = view.findViewById(R.id.tv_item_interest);
            ImageView ivSelect = view.findViewById(R.id.iv_item_interest_select);
            mIvSelectedList.add(ivSelect);
            view.setBackgroundResource(colorRes[index]);
            ivItem.setImageResource(imageRes[index]);
            tvItem.setText(textRes[index]);
            view.setTag(index);
            view.setLayoutParams(lp);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防抖
                    if (ClickUtil.isFastDoubleClick())
                        return;
                    // Selection state is read from the check icon's visibility, not from
                    // mSelectedItems, so the two must be kept in step.
                    boolean isSelected = ivSelect.getVisibility() == VISIBLE;
                    int index = (int) v.getTag();
                    if (isSelected) {
                        // The contains checks stop a toggle from adding a repeated index. remove
                        // is given an Integer so that it removes the value rather than the element
                        // at that position.
                        if (mSelectedItems.contains(index))
                            mSelectedItems.remove(Integer.valueOf(index));
                    } else {
                        if (!mSelectedItems.contains(index))
                            mSelectedItems.add(index);
                    }
                    if (onItemClickListener != null) {
                        // The listener receives the new state, which is the opposite of what the
                        // icon showed before the tap.
                        onItemClickListener.onItemClick(mSelectedItems, index, !isSelected);
                    }
                    startItemSeletAnim(ivSelect, !isSelected);
                }
            });
            addView(view);
        }

    }

    /**
     * Converts a count into rows in groups of seven: each full seven adds three rows, and a
     * remainder of 1 to 3 adds one, 4 or 5 adds two, and 6 adds three. For 10, 10 / 7 = 1 gives 3
     * and the remainder of 3 adds 1, returning 4; zero returns 0.
     */
    public int getRowNumber(int number) {
        int result = number / 7;
        int unit = number % 7;
        result *= 3;
        if (unit > 0) {
            if (unit <= 3) {
                result += 1;
            }
            if (unit > 3 && unit <= 5) {
                result += 2;
            }
            if (unit > 5)
                result += 3;
        }
        return result;
    }

    private void startItemSeletAnim(ImageView view, boolean isIn) {
        // The icon must be made visible before it scales in, or the animation would run on a
        // hidden view.
        if (isIn && view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        ObjectAnimator animatorX;
        ObjectAnimator animatorY;
        if (isIn) {
            // The pivot is set to the center. Scaling in goes 0 to 2 to 1, overshooting before it
            // settles, and scaling out goes 1 to 2 to 0; both run over 600 ms.
            animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0f, 2f, 1f});
            animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0f, 2f, 1f});
        } else {
            animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 2f, 0f});
            animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 2f, 0f});
        }
        animatorX.setDuration(600);
        animatorY.setDuration(600);
        // One listener is enough because both animators start together with the same duration.
        // Hiding at the end leaves the icon INVISIBLE, so the next tap reads the tile as
        // unselected.
        animatorY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isIn)
                    view.setVisibility(INVISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.start();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Each index must be a valid tile position from 0 to 11, or the list lookup throws
     * IndexOutOfBoundsException. The icons appear without animation.
     */
    public void setItemSelected(List<Integer> selectedData) {
        for (Integer index :
                selectedData) {
            mIvSelectedList.get(index).setVisibility(VISIBLE);
        }
        mSelectedItems.addAll(selectedData);
    }

    public interface OnItemClickListener {
        void onItemClick(List<Integer> selectedData, int index, boolean isSelected);
    }
}
