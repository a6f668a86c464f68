/*
 * onCreate sets the layout and binds the title view, then init reads the int type from the intent.
 * init creates the matching fragment, hands it to its presenter, adds it to the single container
 * and sets the title. The back icon finishes the screen.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.presenter.CommentPresenter;
import com.pelrolio.tanzi.presenter.NoticePresenter;
import com.pelrolio.tanzi.presenter.PraisePresenter;
import com.pelrolio.tanzi.ui.fragment.CommentFragment;
import com.pelrolio.tanzi.ui.fragment.NoticeFragment;
import com.pelrolio.tanzi.ui.fragment.PraiseFragment;

/**
 * Shows comments, likes or notices in a single container, chosen by the int passed to startedBy.
 */
public class InfoCenterActivity extends BaseActivity {
    public static final String INFO_CENTER = "infoCenter";
    @BindView(R.id.tv_black_title_bar_title)
    TextView mTvTitle;

    /**
     * type should be one of the C.InfoCenter values; any other value leaves the container empty.
     */
    public static void startedBy(BaseActivity baseActivity, int type) {
        Intent intent = new Intent(baseActivity, InfoCenterActivity.class);
        intent.putExtra(INFO_CENTER, type);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_center);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        try {
            // A missing extra yields -1, which matches no case, so nothing is added and the title
            // keeps its layout text.
            int type = getIntent().getIntExtra(INFO_CENTER, -1);
            switch (type) {
                case C.InfoCenter.NOTICE:
                    NoticeFragment noticeFragment = NoticeFragment.newInstance();
                    // The presenter receives the fragment in its constructor and is not stored
                    // here; the other two branches do the same.
                    new NoticePresenter(noticeFragment);
                    addFragment(noticeFragment);
                    mTvTitle.setText("通知");
                    break;
                case C.InfoCenter.LIKE:
                    mTvTitle.setText("赞");
                    PraiseFragment praiseFragment = PraiseFragment.newInstance();
                    new PraisePresenter(praiseFragment);
                    addFragment(praiseFragment);
                    break;
                case C.InfoCenter.COMMENT:
                    mTvTitle.setText("评论");
                    CommentFragment commentFragment = CommentFragment.newInstance(true, null);
                    new CommentPresenter(commentFragment);
                    addFragment(commentFragment);
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * This adds rather than replaces, so two calls would stack fragments in the container; init
     * calls it at most once per onCreate.
     */
    private void addFragment(BaseFragment baseFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_info_center_container, baseFragment).commit();
    }


    @OnClick(R.id.iv_black_title_bar_back)
    public void onClick() {
        finish();
    }
}
