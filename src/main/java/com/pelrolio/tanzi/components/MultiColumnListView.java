/*
 * Lays out a flat list of items as rows of `column` cells inside a pull-to-refresh list. setData
 * splits the list into one map per row, keyed by column index, creates and attaches the adapter on
 * its first call and notifies it. ColumnAdapter inflates a row with one cell per column and sizes
 * each cell from screenWidth. It then fills each cell from the row map and hides cells that have
 * no item. Each cell gets a ColumnItemClickListener that passes its item to the registered
 * listener. setColumn and setScreenWidth must be called before setData, because rows are split by
 * column and cells are sized when a row is first inflated.
 */
package com.pelrolio.tanzi.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.ActionResult;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.ImageLoaderUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiColumnListView<T extends ActionResult> extends
		PullToRefreshListView {

    public interface OnMultiListItemClickListener<T extends ActionResult> {
		void onItemClick(T t);
	}

	/**
	 * Cells per row. It must be positive before setData, which divides by it.
	 */
	private int column;
	/**
	 * One map per row, with keys from 0 to column - 1. The last row lacks the keys past the end of
	 * the data.
	 */
	private List<HashMap<Integer, T>> rows = new ArrayList<HashMap<Integer, T>>();

	/**
	 * The list last passed to setData or setDataList. setDataList alone does not rebuild rows.
	 */
	private List<T> dataList;
	/**
	 * May be null; each click checks it before calling it.
	 */
	OnMultiListItemClickListener<T> onMultiListItemClickListener;

	/**
	 * Created and attached by the first setData call only.
	 */
	private MultiColumnListView<T>.ColumnAdapter adapter;
	private LayoutInflater inflater;
	private int screenWidth;

	public MultiColumnListView(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
	}

	public MultiColumnListView(Context context, Mode mode) {
		super(context, mode);
		inflater = LayoutInflater.from(context);
	}

	public MultiColumnListView(Context context, Mode mode,
			AnimationStyle animStyle) {
		super(context, mode, animStyle);
		inflater = LayoutInflater.from(context);
	}

	public int getColumn() {
		return column;
	}

	public List<T> getDataList() {
		return dataList;
	}

	public OnMultiListItemClickListener<T> getOnMultiListItemClickListener() {
		return onMultiListItemClickListener;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	// update data
	@SuppressLint("UseSparseArrays")
	public void setData(List<T> dataList) {
		setDataList(dataList);

		rows.clear();
		int rowCount;
		// Rounds the row count up. For example, 7 items in 3 columns give 7 % 3 = 1, so 7 / 3 + 1
		// = 3 rows. An empty list gives 0 rows.
		if (dataList.size() % column == 0) {
			rowCount = dataList.size() / column;
		} else {
			rowCount = dataList.size() / column + 1;
		}

		for (int i = 0; i < rowCount; i++) {
			HashMap<Integer, T> items = new HashMap<Integer, T>();
			for (int j = 0; j < column; j++) {
				// Stops at the end of the data, so for 7 items the third row holds only key 0
				// (index 6).
				if (column * i + j < dataList.size()) {
					items.put(j, dataList.get(column * i + j));
				}

			}
			rows.add(items);
		}

		// Later calls reuse the same adapter and only notify it, so the list keeps its adapter
		// across refreshes.
		if (adapter == null) {
			adapter = new ColumnAdapter();
			setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only stores the list. Rows and the adapter are untouched until setData runs.
	 */
	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}

	public void setOnMultiListItemClickListener(
			OnMultiListItemClickListener<T> onMultiListItemClickListener) {
		this.onMultiListItemClickListener = onMultiListItemClickListener;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	final class ColumnAdapter extends BaseAdapter {

		/**
		 * Shows the default thumbnail while loading, for an empty URI and on failure. Images are
		 * cached in memory and on disk.
		 */
		private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_thumbnail).showImageForEmptyUri(R.drawable.default_thumbnail).showImageOnFail(R.drawable.default_thumbnail)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true).build();

		@Override
		public int getCount() {
			// Counts rows, not items, so the list has one entry per row.
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HashMap<Integer, T> itemMap = rows.get(position);
			LinearLayout container = (LinearLayout) convertView;
			// A recycled container keeps its column children and their holders, so cells are built
			// only for a new row.
			if (container == null) {
				container = (LinearLayout) inflater.inflate(
						R.layout.layout_multicolumnlist_row_container, parent,
						false);

				for (int i = 0; i < column; i++) {
					View v = inflater.inflate(
							R.layout.layout_home_gridview_item, container,
							false);
					ViewHolder h = new ViewHolder();
					h.title = v.findViewById(R.id.title);
					h.image = v.findViewById(R.id.image);
					h.imageFrame = v.findViewById(R.id.image_frame);
                    // The frame is a column's share of the width and two thirds as tall. For
                    // example, screenWidth 1080 with 2 columns gives 540 by 1080*2/6 = 360.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / column, screenWidth * 2 / (column * 3));
                    h.imageFrame.setLayoutParams(params);
                    // Adds 6dp padding on the sides and 8dp on top, with none at the bottom.
                    h.imageFrame.setPadding(DensityUtil.dp2px(getContext(), 6.0F), DensityUtil.dp2px(getContext(), 8.0F), DensityUtil.dp2px(getContext(), 6.0F), 0);
					// Stores the holder so the binding loop below can reach the views of a
					// recycled cell.
					v.setTag(h);
					container.addView(v);
				}
			}

			for (int i = 0; i < column; i++) {
				final T item = itemMap.get(i);
				View child = container.getChildAt(i);
				ViewHolder h = (ViewHolder) child.getTag();

				// Cells past the end of the data go INVISIBLE rather than GONE, so they keep their
				// space and the filled cells keep their widths.
				if (item != null && h != null) {
					// Only NewsItem sets text, image and overlay. Other item types just become
					// visible with whatever the cell held before.
					if (item instanceof NewsItem) {
						NewsItem news = (NewsItem) item;
						// An empty title clears whatever a recycled cell showed before.
						if (!TextUtils.isEmpty(news.title)) {
							h.title.setText(Html.fromHtml(news.title));
						} else {
							h.title.setText("");
							Log.e("MultiColumnListView",
									"news title is null!!!");
						}
						ImageLoaderUtil.init(parent.getContext());
						ImageLoaderUtil.displayImage(Uri.decode(news.imageUrl), h.image, displayOptions);
                        // overlay matching the attitude chosen for this news item
                        Drawable foreground = null;
                        // Any mood outside 1 to 8 leaves foreground null, so setForeground clears
                        // an overlay left from a recycled cell.
                        switch (news.mood) {
                            case 1:
                                foreground = getResources().getDrawable(R.drawable.foreground_zan);
                                break;
                            case 2:
                                foreground = getResources().getDrawable(R.drawable.foreground_ha);
                                break;
                            case 3:
                                foreground = getResources().getDrawable(R.drawable.foreground_jing);
                                break;
                            case 4:
                                foreground = getResources().getDrawable(R.drawable.foreground_jiong);
                                break;
                            case 5:
                                foreground = getResources().getDrawable(R.drawable.foreground_meng);
                                break;
                            case 6:
                                foreground = getResources().getDrawable(R.drawable.foreground_nu);
                                break;
                            case 7:
                                foreground = getResources().getDrawable(R.drawable.foreground_tu);
                                break;
                            case 8:
                                foreground = getResources().getDrawable(R.drawable.foreground_che);
                                break;
                        }
                        h.imageFrame.setForeground(foreground);
					}

					// A recycled cell may have been hidden while it showed a short last row.
					if (child.getVisibility() != View.VISIBLE) {
						child.setVisibility(View.VISIBLE);
					}
				} else {
					child.setVisibility(View.INVISIBLE);
				}

				// A new listener is bound each time so the cell reports the item it shows now, not
				// the one it showed before recycling. For an empty cell the item is null.
				child.setOnClickListener(new ColumnItemClickListener(item));
			}
			return container;
		}

	}

	/** Hands a tapped cell's item to the list's item listener. */
	final class ColumnItemClickListener implements OnClickListener {

		/**
		 * Captured at bind time; it is null for cells past the end of the data.
		 */
		private final T item;

		ColumnItemClickListener(T item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			if (onMultiListItemClickListener != null) {
				onMultiListItemClickListener.onItemClick(item);
			}
		}
	}

	/**
	 * Holds a cell's views, found once at inflation and kept as the cell's tag.
	 */
	static final class ViewHolder {
		TextView title;
		ImageView image;
        FrameLayout imageFrame;
	}

}
