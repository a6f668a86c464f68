/*
 * Feeds the banner ViewPager. Each page is an ImageView created on demand, filled by Glide from
 * the item's image url and removed when the pager drops it. setData swaps the list, and since
 * getItemPosition returns POSITION_NONE, every page is then rebuilt.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelrolio.library.adapter.PagerAdapterWrapper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per banner news item: its image, full size. New data redraws every page.
 */
public class BannerPagerAdapter extends PagerAdapter implements PagerAdapterWrapper.DataAdapter<NewsItem> {

    private final Activity activity;
    private List<NewsItem> banners = new ArrayList<>();

    public BannerPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(List<NewsItem> data) {
        // The caller's list is held, not copied; it must not be null, as getCount reads its size.
        banners = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The url is percent-decoded first, and the placeholder shows until the image arrives.
        Glide.with(activity).load(Uri.decode(banners.get(position).imageUrl)).placeholder(R.drawable.bg_image_foreground).into(image);
        container.addView(image);
        // The view itself is the page key, which isViewFromObject compares by identity.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so new images show; e.g. three banners replaced by two give two fresh pages.
        return POSITION_NONE;
    }
}
