/*
 * Loads the message and like lists page by page and hands each page to the view. Both loads take
 * one path: a refresh resets the model's cursor, and the model fetches the next page. A
 * PageListener then checks the result code, converts the page's rows through Gson into the view's
 * bean type with as, and calls showList. On a refusal or a failure it calls showError with the
 * server's message or a fixed network message.
 */
package com.pelrolio.tanzi.presenter.impl;

import com.google.gson.Gson;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.NoticeList;
import com.pelrolio.tanzi.bean.PraiseList;
import com.pelrolio.tanzi.contract.NoticeContract;
import com.pelrolio.tanzi.contract.PraiseContract;
import com.pelrolio.tanzi.entity.LikeMessage;
import com.pelrolio.tanzi.entity.MessageEntity;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.NoticeModel;
import com.pelrolio.tanzi.model.PraiseModel;
import com.pelrolio.tanzi.presenter.InfoListPresenter;
import com.pelrolio.tanzi.view.InfoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages and likes on the current models (NoticeModel, PraiseModel), which keep the paging
 * cursor. The rows reach the view as the beans its holders read: MessageEntity and LikeMessage.
 */
public class InfoListPresenterImpl implements InfoListPresenter {

    /**
     * One shared Gson, used only to copy rows from one bean type to another.
     */
    private static final Gson GSON = new Gson();

    private final InfoListView view;
    private final NoticeContract.Model messageModel = new NoticeModel();
    private final PraiseContract.Model likeModel = new PraiseModel();

    public InfoListPresenterImpl(InfoListView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.loadData();
    }

    @Override
    public void loadMessages(boolean isRefresh) {
        if (isRefresh) {
            // Must come before the load, so the request starts from the first page instead of the
            // page after the last one served.
            messageModel.resetRequestParmas();
        }
        messageModel.loadNotices(new PageListener<NoticeList>(isRefresh) {
            @Override
            List<?> rows(NoticeList page) {
                // Notice rows become MessageEntity rows; a null notice list stays null.
                return as(page.getNotices(), MessageEntity.class);
            }
        });
    }

    @Override
    public void loadLikes(boolean isRefresh) {
        if (isRefresh) {
            likeModel.resetRequestParmas();
        }
        likeModel.loadPraise(new PageListener<PraiseList>(isRefresh) {
            @Override
            List<?> rows(PraiseList page) {
                // Praise rows become LikeMessage rows in the same way.
                return as(page.getPraises(), LikeMessage.class);
            }
        });
    }

    /** The same rows read as the given subclass of their bean. */
    private static <T> List<T> as(List<?> rows, Class<T> type) {
        if (rows == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Object row : rows) {
            // Serialises the row to a JSON tree and reads it back as type, so fields whose JSON
            // names match carry over and the rest keep their defaults; an empty list gives an
            // empty list.
            list.add(GSON.fromJson(GSON.toJsonTree(row), type));
        }
        return list;
    }

    /** Hands one page to the view, or the server's message (or a network one) as an error. */
    private abstract class PageListener<T> implements OnRequestListener<BaseData<T>> {

        /**
         * The flag the page was asked with, handed back to showList with the rows.
         */
        private final boolean isRefresh;

        PageListener(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        abstract List<?> rows(T page);

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(BaseData<T> data) {
            // A non-zero code shows the server's message and no rows; code 0 with no data hands
            // null rows to the view.
            if (data.getResultCode() != 0) {
                view.showError(data.getResultMsg());
            } else {
                view.showList(data.getData() == null ? null : rows(data.getData()), isRefresh);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // Every failure shows the same fixed network text, whatever the exception.
            view.showError("网络异常！");
        }
    }
}
