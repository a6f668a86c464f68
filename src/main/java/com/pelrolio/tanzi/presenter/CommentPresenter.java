/*
 * Loads and pages either a news item's comment list or a set of replies, and submits praises, new
 * comments and reports. init must run before start, refresh or loadMore, because the flag and
 * newsId it stores choose which request load sends and which news it targets. Both list paths use
 * the same first-load, refresh and load-more flags and the same result handling, and they end
 * their failures through showListFailure. Each action method sends one model request and reports
 * the outcome through the view or a toast.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.bean.CommentList;
import com.pelrolio.tanzi.bean.Reply;
import com.pelrolio.tanzi.contract.CommentContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.CommentModel;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ToastUtil;

public class CommentPresenter implements CommentContract.Presenter {
    private CommentContract.View mView;
    private CommentContract.Model mModel;
    /**
     * load reads this to choose between replies and the comment list; it stays false until init
     * sets it.
     */
    private boolean onlyLoadReplies;
    /**
     * Only the comment-list request sends this id; the replies request takes none.
     */
    private String newsId;

    public CommentPresenter(CommentContract.View view) {
        mView = view;
        mModel = new CommentModel();
        mView.setPresenter(this);
    }

    @Override
    public void init(boolean onlyLoadReplies, String newsId) {
        this.onlyLoadReplies = onlyLoadReplies;
        this.newsId = newsId;
    }

    @Override
    public void start() {
        load(true, true);
    }

    @Override
    public void refresh() {
        load(false, true);
    }

    @Override
    public void loadMore() {
        load(false, false);
    }

    /**
     * The entry points pass these flags: start (true, true), refresh (false, true), loadMore
     * (false, false).
     */
    private void load(final boolean isFirstIn, final boolean isRefresh) {
        if (onlyLoadReplies) {
            loadReplies(isFirstIn, isRefresh);
        } else {
            loadCommentList(isFirstIn, isRefresh);
        }
    }

    private void loadCommentList(final boolean isFirstIn, final boolean isRefresh) {
        mModel.loadCommentList(newsId, new OnRequestListener<BaseData<CommentList>>() {
            @Override
            public void onStart() {
                if (isFirstIn) {
                    mView.showLoading();
                }
                // Paging is reset from inside onStart, so a refresh relies on the model calling
                // onStart before it reads its request parameters.
                if (isRefresh) {
                    mModel.resetRequestParams();
                }
            }

            @Override
            public void onSuccess(BaseData<CommentList> data) {
                if (!mView.isActive()) return;
                if (isFirstIn) {
                    // A first load ends its loading state with showLoadSuccess even when the code
                    // below turns out to be an error.
                    mView.showLoadSuccess();
                }
                if (data.getResultCode() == 0) {
                    LogUtil.i("评论列表加载成功");
                    loadCommentsSuccess(data.getData(), isRefresh);
                } else if (data.getResultCode() == 402) {
                    mView.showNoMore();
                } else {
                    LogUtil.i("评论列表加载失败：" + data.getResultMsg());
                    // Codes other than 0 and 402 end a refresh or a load more with its own failure.
                    showListFailure(isRefresh, data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (!mView.isActive()) return;
                // A first load shows the full-screen failure. Otherwise showListFailure gets a
                // fixed network-error message: a failed refresh calls refreshFailure with it, and
                // a failed load more only calls loadMoreFailure.
                if (isFirstIn) {
                    mView.showLoadFailure();
                } else {
                    showListFailure(isRefresh, "网络异常");
                }
            }
        });
    }

    // A refresh shows its failure with the message, a load more only ends.
    private void showListFailure(boolean isRefresh, String msg) {
        if (isRefresh) {
            mView.refreshFailure(msg);
        } else {
            mView.loadMoreFailure();
        }
    }

    /**
     * Unlike replies, a non-null CommentList is passed to the view without looking inside it.
     */
    private void loadCommentsSuccess(CommentList commentList, boolean isRefresh) {
        if (commentList == null) {
            mView.showNoMore();
        } else {
            mView.addComments(commentList, isRefresh);
        }
    }

    /**
     * Mirrors loadCommentList with the same flags and handling, but asks the model for replies and
     * hands the payload to loadRepliesSuccess.
     */
    private void loadReplies(final boolean isFirstIn, final boolean isRefresh) {
        mModel.loadReplies(new OnRequestListener<BaseData<Reply>>() {
            @Override
            public void onStart() {
                if (isFirstIn) {
                    mView.showLoading();
                }
                if (isRefresh) {
                    mModel.resetRequestParams();
                }
            }

            @Override
            public void onSuccess(BaseData<Reply> data) {
                if (!mView.isActive()) return;
                if (isFirstIn) {
                    mView.showLoadSuccess();
                }
                if (data.getResultCode() == 0) {
                    LogUtil.i("评论列表加载成功");
                    loadRepliesSuccess(data.getData(), isRefresh);
                } else if (data.getResultCode() == 402) {
                    mView.showNoMore();
                } else {
                    LogUtil.i("评论列表加载失败：" + data.getResultMsg());
                    showListFailure(isRefresh, data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (!mView.isActive()) return;
                if (isFirstIn) {
                    mView.showLoadFailure();
                } else {
                    showListFailure(isRefresh, "网络异常");
                }
            }
        });
    }

    /**
     * A null Reply, or one whose comment list is null, ends the list; an empty but non-null list
     * still goes to addReplies.
     */
    private void loadRepliesSuccess(Reply reply, boolean isRefresh) {
        if (reply == null) {
            mView.showNoMore();
        } else if (reply.getComments() != null) {
            mView.addReplies(reply, isRefresh);
        } else {
            mView.showNoMore();
        }
    }

    /**
     * A successful praise is only logged. A non-zero code shows the server message as a toast, a
     * network failure shows a snackbar, and neither checks whether the view is active.
     */
    @Override
    public void submitPraise(final String commentId) {
        mModel.submitPraise(commentId, new OnRequestListener<BaseData<Object>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                if (data.getResultCode() == 0) {
                    LogUtil.i("点赞(评论ID：" + commentId + ")成功");
                } else {
                    LogUtil.i("点赞(评论ID：" + commentId + ")失败");
                    mView.showToast(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("点赞(评论ID：" + commentId + ")失败", e);
                mView.showSnackBar("网络异常！");
            }
        });
    }

    /**
     * The view's submit state goes through three pairs: (true, false) when the request starts,
     * (false, true) once the server accepts the comment, and (false, false) on a rejected code or
     * a network failure. The returned comment is added only while the view is active, but a
     * rejected code resets the state and toasts the server message regardless.
     */
    @Override
    public void submitComment(final Comment comment) {
        mModel.submitComment(comment, new OnRequestListener<BaseData<Comment>>() {
            @Override
            public void onStart() {
                mView.updateSubmitState(true, false);
            }

            @Override
            public void onSuccess(BaseData<Comment> data) {
                if (data.getResultCode() == 0) {
                    LogUtil.i("添加评论成功！");
                    if (mView.isActive()) {
                        mView.updateSubmitState(false, true);
                        mView.addNewComment(data.getData());
                    }
                } else {
                    mView.updateSubmitState(false, false);
                    ToastUtil.show(data.getResultMsg());
                    LogUtil.i("添加评论失败：" + data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("添加评论失败", e);
                if (mView.isActive()) {
                    mView.showSnackBar("网络异常！");
                    mView.updateSubmitState(false, false);
                }
            }
        });
    }

    /**
     * Success is only logged. A server error or a network failure shows a snackbar, and both
     * callbacks leave the view alone when it is inactive.
     */
    @Override
    public void report(String commentId, String reason) {
        mModel.report(commentId, reason, new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                if (!mView.isActive()) return;
                if (data.getResultCode() == 0) {
                    LogUtil.i("举报提交成功！");
                } else {
                    LogUtil.i("举报提交失败：" + data.getResultMsg());
                    mView.showSnackBar(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("举报提交失败", e);
                if (mView.isActive()) {
                    mView.showSnackBar("网络异常！");
                }
            }
        });
    }

}
