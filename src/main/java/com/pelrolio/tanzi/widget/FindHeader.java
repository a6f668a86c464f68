/*
 * Inflates a header holding a banner image and eight channel labels, sizes the banner to the
 * screen width, and reports taps to one listener. Construction inflates and binds the views. A
 * banner tap goes to clickbanner, while each label maps to a C.Channel value that is passed to
 * clickChannel. The listener can be set at any time, and taps made before it is set are dropped.
 */
package com.pelrolio.tanzi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.util.ScreenUtil;

public class FindHeader extends FrameLayout {

    private Context mContext;
    @BindView(R.id.iv_header_find_frag_banner)
    ImageView mIvBanner;
    OnFindHeaderClickListenr onFindHeaderClickListenr;

    /**
     * The context is later cast to Activity to read the screen width, so it must be an Activity or
     * construction fails with a ClassCastException.
     */
    public FindHeader(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Passing true attaches the inflated layout as a child of this view. Binding must follow
        // so that mIvBanner is non-null before its layout params are read below.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_find_fragment, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, header);
        //轮播图片按比例适配
        ViewGroup.LayoutParams headlp = mIvBanner.getLayoutParams();
        headlp.width = ScreenUtil.getScreenWidth((Activity) mContext);
        // Keeps a 750:214 aspect ratio; for a 1080-pixel-wide screen the height is 1080 * 214 /
        // 750 = 308.16, truncated to 308.
        headlp.height = (int) (ScreenUtil.getScreenWidth((Activity) mContext) * 214 / 750f);
        mIvBanner.setLayoutParams(headlp);
    }

    @OnClick({R.id.iv_header_find_frag_banner, R.id.tv_find_header_chengdu, R.id.tv_find_header_bagua, R.id.tv_find_header_video, R.id.tv_find_header_pet, R.id.tv_find_header_duanzi, R.id.tv_find_header_ganhuo, R.id.tv_find_header_quiz, R.id.tv_find_header_random})
    public void onClick(View view) {
        if (onFindHeaderClickListenr == null) {
            return;
        }
        // Stays 0 only if the view id matches no case, and that 0 is still passed to clickChannel.
        int code = 0;
        switch (view.getId()) {
            case R.id.iv_header_find_frag_banner:
                //轮播图
                onFindHeaderClickListenr.clickbanner();
                // Returning here keeps a banner tap from also firing clickChannel.
                return;
            case R.id.tv_find_header_random:
                code = C.Channel.LOOK_RANDOM;
                break;
            case R.id.tv_find_header_bagua:
                code = C.Channel.DEEP_BAGUA;
                break;
            case R.id.tv_find_header_ganhuo:
                //干货推荐
                code = C.Channel.ALL_GANHUO;
                break;
            case R.id.tv_find_header_chengdu:
                code = C.Channel.CD_BIG;
                break;
            case R.id.tv_find_header_pet:
//                萌宠天地
                code = C.Channel.LOVELY_PET;
                break;
            case R.id.tv_find_header_video:
//                video
                code = C.Channel.SELECTED_VIDEO;
                break;
            case R.id.tv_find_header_quiz:
                code = C.Channel.PLAY_QUIZ;
                break;
            case R.id.tv_find_header_duanzi:
                code = C.Channel.FUNLY_DUANZI;
                break;
            default:
                break;
        }
        onFindHeaderClickListenr.clickChannel(code);
    }

    public void setOnFindHeaderClickListenr(OnFindHeaderClickListenr onFindHeaderClickListenr) {
        this.onFindHeaderClickListenr = onFindHeaderClickListenr;
    }

    public interface OnFindHeaderClickListenr {
        void clickbanner();

        void clickChannel(int code);
    }

    public ImageView getHeaderBanner() {
        return mIvBanner;
    }
}
