/*
 * Binds itself to the view at construction and, on start, only asks the view to build its news
 * list.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.contract.SelectContract;
import com.pelrolio.tanzi.model.SelectModel;

public class SelectPresenter implements SelectContract.Presenter {


    private SelectContract.View mView;
    private SelectContract.Model mModel;

    public SelectPresenter(SelectContract.View mView) {
        this.mView = mView;
        mModel = new SelectModel();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initNewsList();
    }

}
