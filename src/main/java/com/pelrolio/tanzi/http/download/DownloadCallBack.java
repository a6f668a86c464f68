package com.pelrolio.tanzi.http.download;

import android.graphics.Bitmap;

import java.io.File;

/**
 * @describe 图片下载结果，在主线程回调
 */
public interface DownloadCallBack
{
    void downloadFileSuccess(File file);

    void downloadSuccess(Bitmap bitmap);

    void downloadFailure(Exception e);
}
