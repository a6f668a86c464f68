/*
 * Row holders for an information center list, with one kind for system messages and one for likes.
 * Each holder binds its views in the constructor, and bindData later fills them from a
 * MessageEntity or LikeMessage. Binding a message whose id is above the one stored in TanziConfig
 * records that id, clears the unread flag, saves and posts an event on the default EventBus. Taps
 * on a message's news area go to an OnMessageClickListener set on that holder.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.entity.LikeMessage;
import com.pelrolio.tanzi.entity.MessageEntity;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;
import com.pelrolio.tanzi.util.ClickUtil;
import com.pelrolio.tanzi.util.DateFormat;
import com.pelrolio.tanzi.widget.GlideCircleTransform;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * Both subclasses are inner classes, so creating one needs an enclosing InfoCenterViewHolder, and
 * their image loads use that enclosing holder's context.
 */
public class InfoCenterViewHolder extends UltimateRecyclerviewViewHolder {

    private Context context;
    protected OnMessageClickListener messageListener;

    public InfoCenterViewHolder(Context context, View itemView) {

        super(itemView);
        this.context = context;
    }

    public void setMessageListener(OnMessageClickListener messageListener) {

        this.messageListener = messageListener;
    }

    /**
     * The base form does nothing; subclasses cast the object to their own entity type, so passing
     * the wrong type throws ClassCastException.
     */
    public void bindData(Object object) {

    }

    public class MessageViewHolder extends InfoCenterViewHolder {

        @Bind(R.id.txt_title)
        TextView txtContent;
        @Bind(R.id.txt_news_title)
        TextView txtNewsTitle;
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.lay_news)
        FrameLayout layNews;
        private MessageEntity message;
        private TanziConfig messageBadge;

        public MessageViewHolder(Context context, View itemView) {

            super(context, itemView);
            // Views must be bound here, before any bindData call, because bindData writes to the
            // bound fields directly.
            ButterKnife.bind(this, itemView);
            messageBadge = TanziConfig.getInstance();
        }

        @Override
        public void bindData(Object object) {

            super.bindData(object);
            this.message = (MessageEntity) object;
            txtContent.setText(message.getTitle());

            // Only a newer message moves the stored mark. With a stored id of 5, binding message 7
            // saves 7 and posts once, while binding 7 again or 3 changes nothing.
            if (messageBadge.messageId < message.getId()) {
                messageBadge.messageId = message.getId();
                messageBadge.hasMessage = false;
                messageBadge.save();
                EventBus.getDefault().post(new EventCenter(10));
            }

            // An empty or null news title hides the whole news block, and the news title and image
            // views are then not touched.
            if (TextUtils.isEmpty(message.getNewsTitle())) {
                layNews.setVisibility(View.GONE);
            } else {
                layNews.setVisibility(View.VISIBLE);
                txtNewsTitle.setText(message.getNewsTitle());
                if (!TextUtils.isEmpty(message.getNewsImage())) {
                    try {
                        // The stored image address is URL-decoded first; an unsupported encoding
                        // only prints the stack trace and loads nothing.
                        String imageUrl = URLDecoder.decode(message.getNewsImage(), "UTF-8");
                        //判断是否是gif
                        if (imageUrl.endsWith("gif")) {
                            // An address ending in gif is loaded as an animation with its source
                            // data cached on disk. Other addresses load as still images; both are
                            // center-cropped over the same placeholder.
                            Glide.with(InfoCenterViewHolder.this.context).load(imageUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.bg_image_foreground).centerCrop().into(imgNews);
                        } else {
                            Glide.with(InfoCenterViewHolder.this.context).load(imageUrl).placeholder(R.drawable.bg_image_foreground).centerCrop().into(imgNews);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // No image: the picture of the message bound before goes, with its pending load.
                    Glide.clear(imgNews);
                }
            }
        }

        @OnClick(R.id.lay_news_content)
        public void onClick(View v) {

            // A tap that ClickUtil judges too soon after the previous one is dropped before the
            // listener is reached.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.lay_news_content:
                    if (messageListener != null) {
                        // Hands over the entity from the last bindData, which is null if the
                        // holder has not been bound yet.
                        messageListener.onMessageClick(message);
                    }
                    break;
            }
        }
    }

    public class MyLikeViewHolder extends InfoCenterViewHolder {

        @Bind(R.id.txt_content)
        TextView txtContent;
        @Bind(R.id.txt_nickname)
        TextView txtNickname;
        @Bind(R.id.img_face)
        ImageView imgFace;
        @Bind(R.id.txt_date)
        TextView txtDate;
        private LikeMessage likeItem;

        public MyLikeViewHolder(Context context, View itemView) {

            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(Object object) {

            super.bindData(object);
            this.likeItem = (LikeMessage) object;
            txtContent.setText(likeItem.getContent());
            txtNickname.setText(likeItem.getNickname());
            txtDate.setText(DateFormat.format(likeItem.getCreateTime()));
            // With an avatar address the picture loads circle-cropped over the default image.
            // Without one the default image is set at once, which also replaces an avatar left
            // from an earlier row.
            if (!TextUtils.isEmpty(likeItem.getAvatarUrl())) {
                Glide.with(InfoCenterViewHolder.this.context).load(likeItem.getAvatarUrl()).placeholder(R.drawable.ic_login_default).transform(new GlideCircleTransform(InfoCenterViewHolder.this.context)).into(imgFace);
            } else {
                imgFace.setImageResource(R.drawable.ic_login_default);
            }
        }
    }

    /**
     * Receives the message whose news area was tapped; MessageViewHolder calls it only when one is
     * set.
     */
    public interface OnMessageClickListener {
        public void onMessageClick(MessageEntity msgItem);
    }
}
