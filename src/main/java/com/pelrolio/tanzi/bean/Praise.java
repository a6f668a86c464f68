/*
 * Holds one like on a comment as Gson maps it from snake_case keys: the comment's id and text, the
 * time of the like, and the liking user's nickname and avatar. The fields are declared after their
 * accessors, which does not affect Gson binding.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞用户的信息类
 */

public class Praise {
    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentCcontent() {
        return commentCcontent;
    }

    public void setCommentCcontent(String commentCcontent) {
        this.commentCcontent = commentCcontent;
    }

    public long getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(long praiseTime) {
        this.praiseTime = praiseTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("comment_content")
    private String commentCcontent;
    /**
     * praiseTime is read from "zantime" into a long; a missing key leaves it 0.
     */
    @SerializedName("zantime")
    private long praiseTime;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;

}
