/*
 * Shows a swipeable gallery of image URLs from the launching intent, opening at the one that was
 * tapped. onCreate binds the views and reads the current URL and the list, then init builds one
 * ImageFragment per URL and hands them to the ViewPager. The back, share and download icons all go
 * to onClick, which tells them apart by view id. Share and download both act on the URL at the
 * pager's current position.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.http.SaveImageTask;
import com.pelrolio.tanzi.ui.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends ShareActivity {
    @BindView(R.id.vp_image)
    ViewPager mVp;
    @BindView(R.id.iv_image_back)
    ImageView mIvBack;
    @BindView(R.id.iv_image_share)
    ImageView mIvShare;
    @BindView(R.id.iv_image_download)
    ImageView mIvDownload;
    private List<ImageFragment> mImageFragments;
    private List<String> mUrlList;
    private String mUrl;

    private static final String URL = "url";
    private static final String URL_LIST = "url_list";

    /**
     * curUrl should be an element of list, because init looks up its position there to choose the
     * first page.
     */
    public static void startedBy(BaseActivity activity, String curUrl, ArrayList<String> list) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra(URL, curUrl);
        intent.putStringArrayListExtra(URL_LIST, list);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        try {
            mUrl = getIntent().getStringExtra(URL);
            mUrlList = getIntent().getStringArrayListExtra(URL_LIST);
            init();
        } catch (Exception e) {

        }
    }

    private void init() {
        mImageFragments = new ArrayList<>();
        // Fragments are created in list order, so page i shows mUrlList.get(i). shareImage and
        // downLoadImage rely on this to map the pager position back to a URL.
        for (String url : mUrlList) {
            ImageFragment imageFragment = ImageFragment.newInstance(url);
            mImageFragments.add(imageFragment);
        }
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mImageFragments.get(i);
            }

            @Override
            public int getCount() {
                return mImageFragments.size();
            }
        };
        // Keeps every page except the current one alive off screen, so none is rebuilt while
        // swiping; with five URLs the limit is four, which covers all five pages.
        mVp.setOffscreenPageLimit(mUrlList.size() - 1);
        mVp.setAdapter(fragmentPagerAdapter);
        // indexOf compares with equals, so when a URL appears twice the pager opens at its first
        // occurrence.
        int curIndex = mUrlList.indexOf(mUrl);
        mVp.setCurrentItem(curIndex);
    }

    @OnClick({R.id.iv_image_back, R.id.iv_image_share, R.id.iv_image_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image_back:
                finish();
                break;
            case R.id.iv_image_share:
                shareImage();
                break;
            case R.id.iv_image_download:
                downLoadImage();
                break;
            default:
                break;
        }
    }

    /**
     * 分享图片集
     */
    private void shareImage() {
        String url = mUrlList.get(mVp.getCurrentItem());
        addShareFragment(R.id.fl_image_share_container, new News(),
                C.ShareType.IMAGE, url);
    }

    private void downLoadImage() {
        String url = mUrlList.get(mVp.getCurrentItem());
       // The task is given the application instance rather than this activity, so the save does
       // not depend on the gallery screen staying open.
       new SaveImageTask(TanziApp.getInstance()).execute(url);
    }

    @Override
    public void onBackPressed() {
        // An open share panel takes the back key first; the screen closes only when no panel is
        // open.
        if (canCancelShare()) {
            cancelShare();
        } else {
            super.onBackPressed();
        }
    }
}
