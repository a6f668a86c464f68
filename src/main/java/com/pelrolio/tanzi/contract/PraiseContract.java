/*
 * Declares the roles for a paged praise list, method for method like NoticeContract with Praise
 * types in place of Notice: Model.loadPraise reports BaseData<PraiseList> and View.addPraises
 * takes a List<Praise> with a hasMore flag.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Praise;
import com.pelrolio.tanzi.bean.PraiseList;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.util.List;

public interface PraiseContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void showLoadSuccess();

        void addPraises(List<Praise> datas, boolean hasMore);

        void showLoadFailure();

        void shoNoMore();

        void loadMoreFailure();

        boolean isActive();

        void showSnackBar(String msg);

        void showEmpty();
    }

    interface Model extends BaseModel {

        void loadPraise(OnRequestListener<BaseData<PraiseList>> l);

        void resetRequestParmas();
    }

    interface Presenter extends BasePresenter {

        /**
         * refresh and loadMore take no arguments, so the page choice stays with the Model.
         */
        void refresh();

        void loadMore();
    }
}
