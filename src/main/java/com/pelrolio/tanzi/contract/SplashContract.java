/*
 * Defines the splash screen's roles. The model fetches the start image. The view shows it as an
 * image or video advert and opens its link inside or outside the app. The presenter then sends the
 * view on to the interest screen or the main screen.
 */
package com.pelrolio.tanzi.contract;

import android.content.Context;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.StartImage;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.io.File;

public interface SplashContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();

        /**
         * 设置图片样式的广告
         * */
        void setImage(File file, boolean isAd, int type);

        /**
         * 设置视频样式的广告
         * */
        void setVideo(String videoPath, boolean isAd, int type);

        void openBannerWithOutter(String linkUrl);

        void openBannerWithInner(String linkUrl);

        void goInterest();

        void goMain();

        /**
         * Lets the presenter get a Context from the view.
         */
        Context backContext();
    }

    interface Presenter extends BasePresenter {
        void goNext();

        void openBannerLink();
    }

    interface Model extends BaseModel
    {
        void requestStartImage(OnRequestListener<BaseData<StartImage>> startImageDataOnRequestListener);
    }
}
