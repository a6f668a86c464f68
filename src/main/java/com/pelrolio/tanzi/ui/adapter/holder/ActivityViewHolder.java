/*
 * Fills a list row for one activity: it sizes the cover to the screen width, shows name,
 * description and an optional address, highlights the join count, maps the status code to a badge
 * and starts the cover load. bindDataWithView runs ButterKnife.bind on each call, which fills the
 * @BindView fields through ActivityViewHolder_ViewBinding before any of them is used. The held
 * Activity serves both the screen-width lookup and image loading.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.ActivityEntity;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ActivityViewHolder extends UltimateRecyclerviewViewHolder {

    /**
     * Used as the context for ScreenUtil and ImageLoader; the holder keeps this reference for its
     * whole life.
     */
    private Activity mActivity;


    @BindView(R.id.iv_item_activities_img)
    ImageView mIvImg;
    @BindView(R.id.iv_item_activities_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_item_activities_title)
    TextView mTvTitle;
    @BindView(R.id.tv_item_activities_date)
    TextView mTvDate;
    @BindView(R.id.tv_item_activities_address)
    TextView mTvAddress;
    @BindView(R.id.tv_item_activities_attendance)
    TextView mTvAttendance;
    @BindView(R.id.tv_item_activities_price)
    TextView mTvPrice;


    public ActivityViewHolder(Activity activity, View itemView) {
        super(itemView);
        mActivity = activity;

    }

    public void bindDataWithView(ActivityEntity data) {
        // Binding here rather than in the constructor means the view fields are only set once this
        // runs, so nothing may touch them before the first bind.
        ButterKnife.bind(this, itemView);
        ViewGroup.LayoutParams params = mIvImg.getLayoutParams();
        // Height follows width at a ratio of 1.785; for example, a 1080 px wide screen gives 1080
        // / 1.785 = 605 px after truncation.
        params.height = (int) (ScreenUtil.getScreenWidth(mActivity) / 1.785f);
        mIvImg.setLayoutParams(params);
        mTvTitle.setText(data.getName());
        mTvDate.setText(data.getDescription());
        // Both branches set visibility because a recycled row may still carry the state of the
        // entry shown before it.
        if (TextUtils.isEmpty(data.getAddress())) {
            mTvAddress.setVisibility(View.GONE);
        }else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(data.getAddress());
        }
        String text = String.format("已有%1$s人参加", data.getJoinNum());
        SpannableString spannableString = new SpannableString(text);
        // The span starts after the two characters of 已有 and covers exactly the digits: join
        // number "35" gives 已有35人参加, with indices 2 to 4 enlarged 1.2 times and colored.
        // getJoinNum must not be null, since its length is read.
        int start = 2;
        int end = data.getJoinNum().length() + 2;
        spannableString.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xfff27536), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvAttendance.setText(spannableString);

        mTvPrice.setText("免费");

        // 0 即将开始, 1 正在进行, 2 已经结束
        switch (data.getStatus()) {
            case 0:
                mIvStatus.setImageResource(R.drawable.ic_activity_dns);
                break;
            case 1:
                mIvStatus.setImageResource(R.drawable.ic_activity_ongoing);
                break;
            case 2:
                mIvStatus.setImageResource(R.drawable.ic_activity_finished);
                break;
        }

        // With an empty cover URL no load is issued, and the cover of the activity bound before
        // goes, with its pending load.
        if (!TextUtils.isEmpty(data.getCoverImg())) {
            try {
                // The suffix test runs on the decoded URL, so an encoded path still counts as a
                // gif. URLDecoder also turns each + into a space.
                String decode = URLDecoder.decode(data.getCoverImg(), "UTF-8");
                if (decode.endsWith(".gif")) {
                    ImageLoader.loadGif(mActivity, decode, mIvImg, R.drawable.bg_image_foreground);
                } else {
                    ImageLoader.load(mActivity, decode, mIvImg, R.drawable.bg_image_foreground);
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                LogUtil.e("活动ImageUrl解析错误", e);
                e.printStackTrace();
            }
        } else {
            Glide.clear(mIvImg);
        }
    }
}
