package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.LazyFragment;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

public class ImageFragment extends LazyFragment {

    @BindView(R.id.pv_image)
    PhotoView mPv;
    @BindView(R.id.giv_image)
    GifImageView mGiv;


    private static final String IMAGE_URL = "image_url";


    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        // The URL travels in the arguments so it survives fragment recreation; create only through
        // newInstance.
        bundle.putString(IMAGE_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        String imageUrl = bundle.getString(IMAGE_URL);
        try {
            // The stored URL is percent-decoded before loading, e.g. "a%20b" becomes "a b"; a plus
            // sign stays a plus sign.
            imageUrl = URLDecoder.decode(imageUrl.replace("+", "%2B"), "UTF-8");
            // Only a URL ending in exactly "gif" (case-sensitive, no dot needed) goes to the GIF
            // view; everything else goes to the PhotoView.
            if (imageUrl.endsWith("gif")) {
                // With no activity nothing is loaded.
                if (mActivity != null)
                    ImageLoader.loadGif(mActivity, imageUrl, mGiv);
            } else {
                if (mActivity != null)
                    ImageLoader.load(mActivity, imageUrl, mPv);
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // UTF-8 is a standard charset, so only a malformed escape such as "%zz" gets here; it
            // is logged and nothing is loaded.
            e.printStackTrace();
            LogUtil.e("图片地址解析错误", e);
        }
    }
}
