/*
 * Declares the roles for a comment thread that also lists replies. Presenter.refresh and loadMore
 * take no arguments; init is the presenter method that receives the isReply flag and the id.
 * Results reach the View as addComments or addReplies, each with a hasMore flag.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.bean.CommentList;
import com.pelrolio.tanzi.bean.Reply;
import com.pelrolio.tanzi.http.OnRequestListener;

public interface CommentContract {

    interface View extends BaseView<Presenter> {

        void showLoadSuccess();

        void showNoMore();

        void showLoading();

        void showLoadFailure();

        void addComments(CommentList commentList, boolean hasMore);

        void addNewComment(Comment c);

        /**
         * Reports whether the submit succeeded, with needClearState as a second, independent flag.
         */
        void updateSubmitState(boolean success, boolean needClearState);

        void showToast(String msg);

        boolean isActive();

        void showSnackBar(String msg);

        /**
         * refreshFailure carries a message, loadMoreFailure none.
         */
        void refreshFailure(String msg);

        void loadMoreFailure();

        void addReplies(Reply reply, boolean hasMore);
    }

    interface Model extends BaseModel {

        void loadCommentList(String id, OnRequestListener<BaseData<CommentList>> l);

        /**
         * Returns a Comment in BaseData, the type View.addNewComment takes.
         */
        void submitComment(Comment c, OnRequestListener<BaseData<Comment>> l);

        /**
         * Takes no id, unlike loadCommentList, so the reply target is held by the Model
         * implementation.
         */
        void loadReplies(OnRequestListener<BaseData<Reply>> l);

        void resetRequestParams();


        void submitPraise(String id, OnRequestListener<BaseData<Object>> l);

        void report(String id, String reason, OnRequestListener<BaseData<Object>> l);
    }

    interface Presenter extends BasePresenter {

        void init(boolean isReply, String id);

        void refresh();

        void loadMore();

        void submitComment(Comment c);

        void submitPraise(String id);

        void report(String id, String reason);

    }
}
