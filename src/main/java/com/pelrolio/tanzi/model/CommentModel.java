/*
 * Fetches replies and comment lists page by page and sends comment actions: praise, new comment
 * and report. loadReplies and loadCommentList share the same page and timeStamp cursors. Call
 * resetRequestParams before switching lists or restarting, or the second list starts from the
 * first one's position. Every request calls onStart, runs on the IO scheduler, delivers on the
 * main thread, and passes the response or error straight to the listener.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.bean.CommentList;
import com.pelrolio.tanzi.bean.Reply;
import com.pelrolio.tanzi.contract.CommentContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentModel implements CommentContract.Model {

    /**
     * Page cursor from the last response; null means the first page. Shared by both list loaders.
     */
    private String page;
    /**
     * Time cursor from the last response, sent together with page and reset together with it.
     */
    private String timeStamp;


    /**
     * Clears both cursors so that the next load asks for the first page.
     */
    @Override
    public void resetRequestParams() {
        this.timeStamp = null;
        this.page = null;
    }


    @Override
    public void loadReplies(final OnRequestListener<BaseData<Reply>> onRequestListener) {
        onRequestListener.onStart();
        RetrofitManager
                .getInstance()
                .getApiService()
                .requestReplies(timeStamp, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Reply>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Reply> replyBaseData) {
                        // Both cursors are overwritten from the data as given, so a null page or
                        // timestamp there is stored and sent as null next time. A null response or
                        // null data keeps the old cursors.
                        if (replyBaseData != null && replyBaseData.getData() != null) {
                            page = replyBaseData.getData().getPage();
                            timeStamp = replyBaseData.getData().getTimeStamp();
                        }
                        onRequestListener.onSuccess(replyBaseData);
                    }
                });
    }


    @Override
    public void loadCommentList(String id, final OnRequestListener<BaseData<CommentList>> onRequestListener) {
        onRequestListener.onStart();
        // The comment list adds the news id to the shared cursors. The id is not tracked, so
        // changing ids without a reset carries the old cursors over.
        RetrofitManager
                .getInstance()
                .getApiService()
                .requestComments(id, timeStamp, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<CommentList>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<CommentList> data) {
                        if (data != null && data.getData() != null) {
                            page = data.getData().getPage();
                            timeStamp = data.getData().getTimeStamp();
                        }
                        onRequestListener.onSuccess(data);
                    }
                });
    }


    /**
     * 评论点赞
     *
     * @param id 评论id
     */
    @Override
    public void submitPraise(String id, final OnRequestListener<BaseData<Object>> onRequestListener) {
        onRequestListener.onStart();
        // Praise sends only the comment id. onSuccess fires for any parsed response, so the
        // listener must check the result code itself.
        RetrofitManager
                .getInstance()
                .getApiService()
                .sumibtPraise(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Object> baseData) {
                        onRequestListener.onSuccess(baseData);
                    }
                });
    }


    /**
     * 提交评论
     *
     * @param comment 评论信息
     */
    @Override
    public void submitComment(Comment comment, final OnRequestListener<BaseData<Comment>> onRequestListener) {
        onRequestListener.onStart();
        // Only the content, news id and parent id are read from the Comment and sent.
        RetrofitManager
                .getInstance()
                .getApiService()
                .addComment(comment.getContent(), comment.getNewsId(), comment.getParentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Comment>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Comment> data) {
                        onRequestListener.onSuccess(data);
                    }
                });
    }


    @Override
    public void report(String id, String type, final OnRequestListener<BaseData<Object>> onRequestListener) {
        onRequestListener.onStart();
        // A report sends the comment id and a type string; this model neither checks the result
        // nor touches the cursors.
        RetrofitManager
                .getInstance()
                .getApiService()
                .reportComment(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Object> data) {
                        onRequestListener.onSuccess(data);
                    }
                });
    }
}
