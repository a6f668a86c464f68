package com.pelrolio.tanzi.http.download;

import android.os.Handler;
import android.os.Looper;

import com.pelrolio.tanzi.app.TanziApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe 把图片下载到缓存目录（同一地址只下载一次），完成后在主线程回调文件
 */
public class ImageDownLoader
{
    private static ImageDownLoader sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageDownLoader getInstance()
    {
        if (sInstance == null) {
            sInstance = new ImageDownLoader();
        }
        return sInstance;
    }

    public void download(String url, final DownloadCallBack callBack)
    {
        final File file = new File(TanziApp.getInstance().getCacheDir(), "image_" + Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            callBack.downloadFileSuccess(file);
            return;
        }
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, final IOException e)
            {
                mHandler.post(() -> callBack.downloadFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                File temp = new File(file.getPath() + ".tmp");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (final IOException e) {
                    temp.delete();
                    mHandler.post(() -> callBack.downloadFailure(e));
                    return;
                }
                temp.renameTo(file);
                mHandler.post(() -> callBack.downloadFileSuccess(file));
            }
        });
    }
}
