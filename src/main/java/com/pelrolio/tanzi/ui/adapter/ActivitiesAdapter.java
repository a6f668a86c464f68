/*
 * Shows a list of ActivityEntity rows in an UltimateViewAdapter, inflating item_activities for
 * each content row and letting ActivityViewHolder fill it. Every content row has the same view
 * type. When the base class has a custom header view, adapter positions are one ahead of list
 * indexes.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.ActivityEntity;
import com.pelrolio.tanzi.ui.adapter.holder.ActivityViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesAdapter extends UltimateViewAdapter<ActivityViewHolder> {

    private List<ActivityEntity> mActivityEntities;
    private Activity mActivity;

    public ActivitiesAdapter(Activity activity) {
        super();
        mActivity = activity;
        mActivityEntities = new ArrayList<>();
    }

    /**
     * With isRefresh the list is cleared before the new entries are appended; otherwise it only
     * grows. A null list makes addAll throw.
     */
    public void addActivityEntities(List<ActivityEntity> activityEntities, boolean isRefresh){
        if(isRefresh){
            mActivityEntities.clear();
            notifyDataSetChanged();
        }
        mActivityEntities.addAll(activityEntities);
        notifyDataSetChanged();
    }

    @Override
    public ActivityViewHolder getViewHolder(View view) {
        // Wraps an existing view without inflating anything, unlike onCreateContentViewHolder.
        return new ActivityViewHolder(mActivity, view);
    }

    @Override
    public ActivityViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_activities, parent, false);
        return new ActivityViewHolder(mActivity, v);
    }

    @Override
    public int getContentViewTypes(int position) {
        // A single content view type, so every content row uses the same holder and layout.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return mActivityEntities.size();
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder viewHolder, int position) {
        // With a header, position 0 is the header and positions 1 to size are bound; without one,
        // positions 0 to size minus 1 are. For 3 entries and a header, positions 1, 2 and 3 map to
        // indexes 0, 1 and 2.
        if (position < getItemCount() && (customHeaderView != null ? position <= mActivityEntities.size() : position < mActivityEntities.size()) && (customHeaderView == null || position > 0)) {
            ActivityEntity activityEntity = getItem(position);
            if (activityEntity != null) {
                viewHolder.bindDataWithView(activityEntity);
            }
        }
    }

    /**
     * Subtracts one for the header and returns null past the end; with a header, callers pass
     * positions above 0, as onBindViewHolder does.
     */
    public ActivityEntity getItem(int position) {
        if (customHeaderView != null)
            position--;
        if (position < mActivityEntities.size())
            return mActivityEntities.get(position);
        else
            return null;
    }

}
