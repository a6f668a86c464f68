/*
 * Declares the roles for picking interests, held as a list of Integer ids. The Model keeps the
 * selection through saveSelectedItems and getSelectedItems and submits it with
 * submitSelectedItems, whose result is typed BaseData<Object>.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.util.List;

public interface InterestContract {

    interface View extends BaseView<Presenter> {

        void changeTitle(String title);

        void setSelectedItems(List<Integer> items);

        void goMain();

        void finish();

        void showSnackbar(String content);

        void showToast(String msg);

        boolean isActive();
    }

    interface Model extends BaseModel{

        void saveSelectedItems(List<Integer> list);

        /**
         * Returns the list directly rather than through a listener.
         */
        List<Integer> getSelectedItems();

        void submitSelectedItems(List<Integer> list, OnRequestListener<BaseData<Object>> l);
    }

    interface Presenter extends BasePresenter {

        void updateTilte();

        void saveSelectedItems(List<Integer> list);

        void goNext();

        /**
         * Takes no list, unlike the Model method, so the presenter must supply one it already
         * holds.
         */
        void submitSelectedItems();
    }
}
