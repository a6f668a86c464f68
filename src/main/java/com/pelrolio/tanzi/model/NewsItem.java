package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.News;

/**
 * A news item of the older screens: id, HTML title, image, attitude (1..8), type (1, 3, 5, 6
 * article, 2 video), its page and comment count, and whether the user keeps it.
 */
public class NewsItem extends ActionResult {

    public long id;

    public String title;

    public String imageUrl;

    public int mood;

    public boolean favorited;

    public int type;

    public String uri;

    public String commentCount;

    /** The same news as a current list gives it. */
    public static NewsItem from(News news) {
        NewsItem item = new NewsItem();
        item.id = Long.parseLong(news.getNewsId());
        item.title = news.getNewsTitle();
        item.imageUrl = news.getImageUrl();
        item.type = news.getArticleType();
        item.uri = news.getContentUrl();
        item.commentCount = news.getCommentCount();
        item.videoUrl = news.getVideoUrl();
        return item;
    }

    /** The video of a type 2 item. */
    public String videoUrl;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFavorite() {
        return favorited;
    }

    public void setFavorite(boolean favorite) {
        favorited = favorite;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
