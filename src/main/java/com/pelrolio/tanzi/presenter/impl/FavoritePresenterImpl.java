/*
 * Drives the favourites screen and the article page's favourite toggle. loadFavorites turns each
 * page from CollectModel into NewsItems marked favorited and hands them to the view, or null on an
 * error. removeFavorite tells the view a row went only when the server answers code 0. setFavorite
 * adds through a fresh DetailModel or removes through the shared model, and on code 0 posts the
 * new state on the default EventBus; a failed add or remove is only logged by Reply.
 */
package com.pelrolio.tanzi.presenter.impl;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.CollectList;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.model.DetailModel;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.presenter.FavoritePresenter;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.view.FavoriteView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * FavoritePresenter on the current models: the list through CollectModel ("GetUserCollection"),
 * add through DetailModel and remove through CollectModel ("UserCollection"). The view may be null
 * for a caller that only uses setFavorite.
 */
public class FavoritePresenterImpl implements FavoritePresenter {

    /**
     * May be null only while loadFavorites and removeFavorite are never called; setFavorite does
     * not read it.
     */
    private final FavoriteView mView;
    /**
     * Keeps the page cursor; a refresh takes a new one, as the model has no reset.
     */
    private CollectModel mModel = new CollectModel();

    public FavoritePresenterImpl(FavoriteView view) {
        mView = view;
    }

    @Override
    public void loadFavorites(final boolean refresh) {
        if (refresh) {
            // Swapping the model drops the old cursor, so this request is for the first page;
            // later removals also go through this new model.
            mModel = new CollectModel();
        }
        // Without refresh the same model asks for the page after the last one it served.
        mModel.requestCollectNews(new OnRequestListener<BaseData<CollectList>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<CollectList> data) {
                List<NewsItem> items = new ArrayList<>();
                // Rows are built only when the code is 0 and the list is present; every item is
                // marked favorited, since this list holds only favourites.
                if (data.getResultCode() == 0 && data.getData().getNewsList() != null) {
                    for (News news : data.getData().getNewsList()) {
                        NewsItem item = NewsItem.from(news);
                        item.favorited = true;
                        items.add(item);
                    }
                } else if (data.getResultCode() != 402) {
                    ToastUtil.show(data.getResultMsg());
                    items = null;
                }
                // The view gets back the same refresh flag the load was started with.
                mView.onDataLoaded(items, refresh);
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("收藏列表加载失败", e);
                // A network failure hands null, like a refused load, but shows no toast.
                mView.onDataLoaded(null, refresh);
            }
        });
    }

    @Override
    public void removeFavorite(long id) {
        mModel.deleteCollectNews(String.valueOf(id), new Reply() {
            @Override
            public void onSuccess(BaseData<Object> data) {
                // Only code 0 reaches the view; onItemRemoved carries no id, and any other code
                // only toasts the server's message.
                if (data.getResultCode() == 0) {
                    mView.onItemRemoved();
                } else {
                    ToastUtil.show(data.getResultMsg());
                }
            }
        });
    }

    @Override
    public void setFavorite(long id, final boolean favorite) {
        // One reply serves both directions, and favorite is captured so the event carries the
        // state that was asked for, e.g. setFavorite(7, false) posts EventCenter(3, false) once
        // the delete is taken.
        Reply reply = new Reply() {
            @Override
            public void onSuccess(BaseData<Object> data) {
                if (data.getResultCode() == 0) {
                    EventBus.getDefault().post(new EventCenter<>(3, favorite));
                } else {
                    ToastUtil.show(data.getResultMsg());
                }
            }
        };
        if (favorite) {
            // Adding goes through a fresh DetailModel; removing reuses the list's CollectModel.
            new DetailModel().collectNews(String.valueOf(id), reply);
        } else {
            mModel.deleteCollectNews(String.valueOf(id), reply);
        }
    }

    /**
     * An add or remove call; a failed call is only logged.
     */
    private abstract static class Reply implements OnRequestListener<BaseData<Object>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(Throwable e) {
            LogUtil.w("收藏操作失败", e);
        }
    }
}
