/*
 * A header view for the find page that inflates its own layout and turns taps into two callbacks.
 * The banner image reports onBannerClick, and each category label reports onCategoryClick with the
 * C.Channel constant that its id maps to. The listener is set through setOnFindHeaderClickListenr,
 * and while it is null every tap is ignored.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;

public class FindFragHeader extends FrameLayout {

    @Bind(R.id.iv_header_find_frag_banner)
    ImageView mIvBanner;
    private Context mContext;

    @OnClick({R.id.iv_header_find_frag_banner, R.id.tv_find_header_chengdu,
            R.id.tv_find_header_bagua, R.id.tv_find_header_video,
            R.id.tv_find_header_pet, R.id.tv_find_header_duanzi,
            R.id.tv_find_header_ganhuo, R.id.tv_find_header_quiz,
            R.id.tv_find_header_random})
    public void onClick(View v) {
        // Checked first, so a tap before a listener is set does nothing, including a tap on the
        // banner.
        if (mListener == null) return;

        if (v.getId() == R.id.iv_header_find_frag_banner) {
            mListener.onBannerClick();
            return;
        }

        // Starts at 0, which is the value an id missing from the switch would report.
        int category = 0;
        switch (v.getId()) {
            case R.id.tv_find_header_chengdu:
                category = C.Channel.CD_BIG;
                break;
            case R.id.tv_find_header_bagua:
                category = C.Channel.DEEP_BAGUA;
                break;
            case R.id.tv_find_header_video:
                category = C.Channel.SELECTED_VIDEO;
                break;
            case R.id.tv_find_header_pet:
                category = C.Channel.LOVELY_PET;
                break;
            case R.id.tv_find_header_duanzi:
                category = C.Channel.FUNLY_DUANZI;
                break;
            case R.id.tv_find_header_ganhuo:
                category = C.Channel.ALL_GANHUO;
                break;
            case R.id.tv_find_header_quiz:
                category = C.Channel.PLAY_QUIZ;
                break;
            case R.id.tv_find_header_random:
                category = C.Channel.LOOK_RANDOM;
                break;

        }

        mListener.onCategoryClick(category);
    }

    public ImageView getHeaderBanner() {
        return mIvBanner;
    }

    OnFindHeaderClickListener mListener;

    public void setOnFindHeaderClickListenr(OnFindHeaderClickListener listener) {
        this.mListener = listener;
    }

    public interface OnFindHeaderClickListener {
        void onCategoryClick(int channelId);

        void onBannerClick();
    }


    public FindFragHeader(Context context) {
        super(context);
        // Stored before initView, which inflates with this context.
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout becomes this FrameLayout's child and the
        // returned view is this header itself, which ButterKnife then searches for the bound ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_find_fragment, this, true);
        // Replaces any layout params with full width and content height.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
    }
}
