/*
 * Shows the favourites list. It sets a fixed title, creates a CollectFragment with a
 * CollectPresenter and adds the fragment to its container. The title bar's back button closes the
 * screen at once. The system Back key is offered to the video player first.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.presenter.CollectPresenter;
import com.pelrolio.tanzi.ui.fragment.CollectFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.tv_black_title_bar_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTvTitle.setText("我的收藏");
        CollectFragment collectFragment = CollectFragment.newInstance();
        // The presenter is not stored; only the fragment it was built with is added below.
        new CollectPresenter(collectFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_collect_container, collectFragment)
                .commit();
    }

    @OnClick(R.id.iv_black_title_bar_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the video player's backPress returns true, the key is used up and the screen stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
