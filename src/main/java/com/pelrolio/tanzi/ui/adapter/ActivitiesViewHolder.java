/*
 * Renders one activity into a recycled list row. bind first fills the annotated view fields
 * through ButterKnife.bind, then sizes the image from the screen width. It writes the title, the
 * date and an optional address, and builds an attendance line with its number enlarged and
 * coloured. It then sets the price text and a status icon, and finally starts a Glide load for the
 * picture. The constructor's context serves every resource lookup and each Glide request.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import com.pelrolio.tanzi.bk7.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.ActivityEntity;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;
import com.pelrolio.tanzi.util.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ActivitiesViewHolder extends UltimateRecyclerviewViewHolder {

    @Bind(R.id.img_news)
    ImageView imgNews;
    @Bind(R.id.txt_news_title)
    TextView txtTitle;
    @Bind(R.id.txt_activity_date)
    TextView txtActivityDate;
    @Bind(R.id.txt_activity_address)
    TextView txtAddress;
    @Bind(R.id.txt_attendance)
    TextView txtAttendance;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.img_status)
    ImageView imgStatus;

    private Context context;

    public ActivitiesViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bind(ActivityEntity item) {
        ButterKnife.bind(this, itemView);

        // Height is the screen width divided by 1.785, cast down: a width of 1080 gives about
        // 605.04, so 605.
        ViewGroup.LayoutParams layoutParams = imgNews.getLayoutParams();
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(context) / 1.785f);
        imgNews.setLayoutParams(layoutParams);
        //将标题、日期和地址赋值到对应控件
        txtTitle.setText(item.getTitle());
        txtActivityDate.setText(item.getDate());
        // Each branch sets visibility because the row may be reused after showing an item with, or
        // without, an address.
        if (TextUtils.isEmpty(item.getAddress())) {
            txtAddress.setVisibility(View.GONE);
        } else {
            txtAddress.setVisibility(View.VISIBLE);
            txtAddress.setText(item.getAddress());
        }

        String text = String.format(context.getString(R.string.text_activity_attendance)
                , item.getAttendance());
        SpannableString spannable = new SpannableString(text);
        // The span starts at index 2 and covers as many characters as the attendance value's text
        // has, so the formatted string must put the number right after two leading characters. For
        // example, 35 spans index 2 to 4, end exclusive.
        int length = item.getAttendance().toString().length();
        spannable.setSpan(new RelativeSizeSpan(1.2f), 2, 2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 2, 2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtAttendance.setText(spannable);
        // The same literal is shown for every item; nothing is read from item.
        txtPrice.setText("免费");

        // Values other than 0, 1 and 2 set no icon, so the view keeps the one it had.
        int status = item.getStatus();
        switch (status) {
            case 0:
                imgStatus.setImageResource(R.drawable.ic_activity_dns);
                break;
            case 1:
                imgStatus.setImageResource(R.drawable.ic_activity_ongoing);
                break;
            case 2:
                imgStatus.setImageResource(R.drawable.ic_activity_finished);
                break;
        }

        //设置图片
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            try {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // expected to run.
                String url = URLDecoder.decode(item.getImageUrl(), "UTF-8");
                // The suffix test is case-sensitive and needs no dot. Only a match takes the chain
                // with the extra asGif() and DiskCacheStrategy.SOURCE calls.
                if (url.endsWith("gif")) {
                    Glide.with(context)
                            .load(url)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.bg_image_foreground)
                            .centerCrop()
                            .into(imgNews);
                } else {
                    Glide.with(context)
                            .load(url)
                            .placeholder(R.drawable.bg_image_foreground)
                            .centerCrop()
                            .into(imgNews);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // No image: the picture of the item bound before goes, with its pending load.
            Glide.clear(imgNews);
        }

    }

}
