/*
 * Builds the guide screen's swipeable pages. The adapter makes a new fragment for each position
 * and passes it the drawable id in its arguments under the key "image". The fragment then turns
 * that id into a single ImageView. The number of pages is fixed by the drawable array.
 */
package com.pelrolio.tanzi.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrolio.tanzi.R;

/**
 * The guide's pages, one fragment each. Their artwork is not in the project, so each page shows a
 * plain placeholder picture.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    /**
     * Array order is page order, and getCount reads this length, so adding an id here adds a page.
     */
    private static final int[] PAGES = {R.drawable.bg_guide_1, R.drawable.bg_guide_2, R.drawable.bg_guide_3};

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new GuidePageFragment();
        Bundle args = new Bundle();
        // The pager asks only for positions 0 to getCount() - 1, so this index stays inside PAGES.
        args.putInt("image", PAGES[position]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    /** One guide page: its picture, full screen. */
    public static class GuidePageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(inflater.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This reads the id that getItem stored. Fragment arguments survive recreation, so a
            // restored page shows the same picture.
            image.setImageResource(getArguments().getInt("image"));
            return image;
        }
    }
}
