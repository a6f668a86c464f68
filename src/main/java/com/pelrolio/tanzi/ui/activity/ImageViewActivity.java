/*
 * Full-screen viewer for one image whose address arrives in the "Uri" intent extra. initData
 * decodes the address and loads it with Glide: into a GIF view when it ends in "gif", into a
 * zoomable photo view otherwise. The back, download and share buttons all go through onClick.
 * Download starts an ImageDownloadTask that saves the image into the app's image folder, and share
 * opens the inherited share panel with the address.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.http.ImageCacheDir;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.util.ClickUtil;
import com.pelrolio.tanzi.util.FileUtil;
import com.pelrolio.tanzi.ui.base.BaseShareActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

public class ImageViewActivity extends BaseShareActivity {
    @Bind(R.id.pv_org_img) PhotoView pvOrgImg;
    @Bind(R.id.gifView) GifImageView mGifImageView;
    private String imageUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void handleNetStatus(NetStatusHelper.NetStatusEvent event) {

    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Kept undecoded; download and share use this raw value, and only display uses the decoded
        // one.
        imageUri = intent.getStringExtra("Uri");

        try {
            String decodedUri = URLDecoder.decode(imageUri, "UTF-8");

            // The check is case-sensitive and runs on the decoded text: "a.gif" goes to the GIF
            // view, while "a.GIF" and "a.png" go to the photo view.
            if (decodedUri.endsWith("gif")) {

                Glide.with(this).load(decodedUri).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGifImageView);
            } else {

                Glide.with(this).load(decodedUri).into(pvOrgImg);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContainerResId() {
        return R.id.ll_home_share_container;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabledOnAllEdges() {
        return false;
    }

    @Override
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // An open share panel is closed first; only without one does back leave the screen.
        if (shareFragment != null && shareFragment.isVisible()) {
            shareFragment.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.imgBtnBack, R.id.imgBtnDownload, R.id.imgBtnShare})
    public void onClick(View view) {
        // A further guard against quick repeated taps, on top of the binder's debouncing; a tap
        // judged too fast does nothing.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.imgBtnBack:
                    onBackPressed();
                    break;
                case R.id.imgBtnDownload:
                    // The task uses the application context, not the activity, for its toasts, its
                    // media broadcast and its Glide request.
                    new ImageDownloadTask(getApplicationContext())
                            .execute(imageUri).getStatus();
                    break;
                case R.id.imgBtnShare:
                    // An empty NewsItem is passed with code 152 and the image address as the extra
                    // string.
                    setShareData(new NewsItem(), 152, imageUri);
                    break;
            }
        }
    }

    /**
     * Fetches the image to a local file in the background. The file is then copied into the app's
     * image folder (ImageCacheDir) and handed to the media scanner.
     */
    public class ImageDownloadTask extends AsyncTask<String, Void, File> {

        private final Context context;
        /**
         * Set in the background step and read in onPostExecute; AsyncTask makes writes made in
         * doInBackground visible there. Defaults to false.
         */
        private boolean isGif;

        public ImageDownloadTask(Context context) {

            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {

            String path = params[0];
            File file = null;
            try {

                //路径以"gif"结尾，就认为是一个gif图片
                final boolean isGif = path.endsWith("gif");
                // Tested on the raw path, unlike display, which tests the decoded one. The local
                // flag shadows the field, and the field is only ever set to true.
                if (isGif) {
                    this.isGif = true;
                }
                // get() blocks until Glide has the file at full size, which is why this runs in
                // doInBackground. Any failure leaves file null, and the error toast follows.
                file = Glide.with(context).load(path).downloadOnly(Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {

            onImageDownloaded(file);
        }

        protected void onImageDownloaded(File file) {

            if (file == null) {
                Toast.makeText(context, R.string.notification_image_download_exception,
                        Toast.LENGTH_LONG).show();

            } else {
                String src = file.getPath();
                // Builds a name from the current time: at 123 ms a JPEG becomes "tanzi123.jpg" and
                // a GIF becomes "tanzi123.gif".
                String imgName = "tanzi" + System.currentTimeMillis();
                imgName += isGif ? ".gif" : ".jpg";
                File folder = ImageCacheDir.getFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String dest = folder.getPath() + "/" + imgName;

                if (FileUtil.copyFile(src, dest)) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + dest)));
                    Toast.makeText(context, R.string.notification_image_download_success,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.notification_image_download_exception,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
