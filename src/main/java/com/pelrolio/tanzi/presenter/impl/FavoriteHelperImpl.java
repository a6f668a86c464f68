/*
 * Sends a favourite's removal and forgets it: removeFavorite starts the delete through a fresh
 * CollectModel and only logs the server's code and message, or the failure. No view or other
 * caller hears of the outcome.
 */
package com.pelrolio.tanzi.presenter.impl;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.presenter.FavoriteHelper;
import com.pelrolio.tanzi.util.LogUtil;

/**
 * Removes a favourite at the server ("UserCollection", delete); the outcome is only logged.
 */
public class FavoriteHelperImpl implements FavoriteHelper {

    @Override
    public void removeFavorite(final long id) {
        // A new CollectModel is made for each call and no state is kept between calls; the id goes
        // out as its decimal string, e.g. 42 as "42".
        new CollectModel().deleteCollectNews(String.valueOf(id), new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                // Logged whatever the result code, so a refused delete differs from a taken one
                // only in the logged code and message.
                LogUtil.i("删除收藏News(NewsId：" + id + ")：" + data.getResultCode() + " " + data.getResultMsg());
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("删除收藏News(NewsId：" + id + ")失败", e);
            }
        });
    }
}
