/*
 * Links the view, presenter and model types for the select screen; the view sets up its news list
 * and reports whether it is still active.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;

/**
 * @describe 精选界面Contract
 */

public interface SelectContract
{
    interface View extends BaseView<Presenter> {
        void initNewsList();

        boolean isActive();
    }

    interface Presenter extends BasePresenter {}

    interface Model extends BaseModel {}
}
