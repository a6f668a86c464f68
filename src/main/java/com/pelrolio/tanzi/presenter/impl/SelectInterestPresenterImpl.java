/*
 * Connects the interest picker to InterestModel. loadInterests reads the locally saved choices and
 * hands them to the view, and cacheInterests only saves them locally. submitInterests sends the
 * list to the server and tells the view only when the server refuses it or the call fails.
 */
package com.pelrolio.tanzi.presenter.impl;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.contract.InterestContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.InterestModel;
import com.pelrolio.tanzi.presenter.SelectInterestPresenter;
import com.pelrolio.tanzi.view.InterestView;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests on the current InterestModel: kept in TanziConfig.interest, submitted as "MyFavor".
 * A refusal or a failed submit is shown through the view.
 */
public class SelectInterestPresenterImpl implements SelectInterestPresenter {

    private final InterestView view;
    private final InterestContract.Model model = new InterestModel();

    public SelectInterestPresenterImpl(InterestView view) {
        this.view = view;
    }

    @Override
    public void loadInterests() {
        List<Integer> saved = model.getSelectedItems();
        // A null saved list becomes an empty one, so the view never gets null.
        view.showInterests(saved != null ? saved : new ArrayList<Integer>());
    }

    @Override
    public void submitInterests(List<Integer> interests) {
        model.submitSelectedItems(interests, new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                // Code 0 shows nothing; the view hears only of a refusal, through showProgress
                // with the server's message.
                if (data.getResultCode() != 0) {
                    view.showProgress(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed call shows a fixed timeout text through the same showProgress, whatever
                // the exception.
                view.showProgress("网络超时！");
            }
        });
    }

    @Override
    public void cacheInterests(List<Integer> interests) {
        // Saves without any request; only submitInterests sends the list.
        model.saveSelectedItems(interests);
    }
}
