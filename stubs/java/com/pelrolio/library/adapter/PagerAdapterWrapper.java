/*
 * Stands for PagerAdapterWrapper of the maker's library com.pelrolio.library, never published;
 * written from its callers. It wraps a pager adapter that takes its pages' data (DataAdapter),
 * hands it the data, passes the pages through, and tells a listener when the pager's current page
 * changes.
 */
package com.pelrolio.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PagerAdapterWrapper<T> extends PagerAdapter {

    /** Implemented by the wrapped adapter: it shows one page per item. */
    public interface DataAdapter<T> {
        void setData(List<T> data);
    }

    private final PagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPage;

    public PagerAdapterWrapper(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<T> data) {
        ((DataAdapter<T>) adapter).setData(data);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
        if (position != currentPage) {
            currentPage = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
