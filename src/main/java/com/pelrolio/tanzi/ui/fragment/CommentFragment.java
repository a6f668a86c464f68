/*
 * Shows a news item's comments, or only the replies under one comment, and provides an edit bar
 * for posting a comment or a reply. init() reads the arguments set by newInstance and configures
 * the edit bar, adapter and list. It then calls the presenter's init() and start(), but only if
 * setPresenter ran before onViewCreated. The presenter's results arrive through addComments,
 * addReplies, the load-state methods, updateSubmitState and addNewComment, while list paging,
 * refresh and adapter taps are forwarded to the presenter. mCurrentComment is set when the user
 * picks reply in the floor dialog, supplies the parent id in onClick, and is cleared only after a
 * successful submit.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.bean.CommentList;
import com.pelrolio.tanzi.bean.Reply;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.CommentContract;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.adapter.CommentAdapter;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.progress.CircularProgressBar;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;
import com.pelrolio.tanzi.util.DeviceUtil;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.util.SoftInputUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.LoadView;
import com.pelrolio.tanzi.widget.dialog.CommentOptionDialog;

/**
 * 发布和展示评论的片段
 */
public class CommentFragment extends BaseFragment implements CommentContract.View,CommentAdapter.CommentCallBack,UltimateRecyclerView.OnLoadListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView, so they can be used from
     * onViewCreated onward.
     */
    @BindView(R.id.et_comment)
    EditText mEt;
    @BindView(R.id.cpb_comment_sending)
    CircularProgressBar mCpbSending; // 发送中
    @BindView(R.id.tv_comment_send)
    TextView mTvSend; // 发送按钮
    @BindView(R.id.ll_comment_edit_bar)
    LinearLayout mLlEditBar; // 编辑分栏布局
    @BindView(R.id.urv_comment_list)
    UltimateRecyclerView mUrv;
    @BindView(R.id.lv_comment)
    LoadView mLoadView;

    private static final String NEWS_ID = "newsId"; // 新闻id标志
    private static final String ONLY_SHOW_REPLIES = "onlyShowReplies"; // 只显示回复
    private boolean mOnlyShowReplies;  // 是否只显示回复
    /**
     * Keeps "-1" if the argument is missing, because init reads it with that same default.
     */
    private String mNewsId = "-1"; // 当前新闻id
    private CommentContract.Presenter mPresenter;
    private CommentAdapter mAdapter;
    /**
     * A null value means the next submit posts a top-level comment with parent id "0". Otherwise
     * its comment id becomes the parent id.
     */
    private Comment mCurrentComment; // 当前回复对象
    /**
     * @param showReplies 用于判断是否只展示评论下的回复。
     * @param newsId      传给Presenter的新闻id，也用于提交评论
     * @return newInstance
     */
    public static CommentFragment newInstance(boolean showReplies, String newsId) {
        // Values are stored in the arguments Bundle rather than in fields, so the framework
        // restores them when it recreates the fragment.
        Bundle arguments = new Bundle();
        arguments.putString(NEWS_ID, newsId);
        arguments.putBoolean(ONLY_SHOW_REPLIES, showReplies);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Binding must happen here, before onViewCreated calls init(), which uses the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    // 初始化
    private void init() {
        //1.解析数据
        mOnlyShowReplies = getArguments().getBoolean(ONLY_SHOW_REPLIES);
        // getArguments() is assumed non-null, which holds when the fragment is created through
        // newInstance.
        mNewsId = getArguments().getString(NEWS_ID, "-1");

        //2.设置编辑栏布局
        mLlEditBar.setVisibility(mOnlyShowReplies ? View.GONE : View.VISIBLE);

        //3.设置列表
        mAdapter = new CommentAdapter(mActivity);
        // In reply-only mode the adapter is told not to show tags, the opposite of the edit bar's
        // visibility above.
        mAdapter.setShowTag(!mOnlyShowReplies);
        mAdapter.setCommentCallBack(this);
        ScrollSmoothLineaerLayoutManager smoothLineaerLayoutManager = new ScrollSmoothLineaerLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false, 300);
        mUrv.setAdapter(mAdapter);
        mUrv.setLayoutManager(smoothLineaerLayoutManager);
        // Scrolling to the end triggers loadMore below, which asks the presenter for the next
        // page.
        mUrv.enableLoadmore();
        mUrv.setOnLoadListener(this);

        //4.设置加载更多View
        View loadMoreView = LayoutInflater.from(mActivity).inflate(R.layout.lay_load_more, mUrv.mRecyclerView, false);
        mAdapter.setCustomLoadMoreView(loadMoreView);
        // The empty layout depends on the mode, with one for replies and one for comments.
        mUrv.setEmptyView(mOnlyShowReplies ? R.layout.view_empty_reply : R.layout.view_empty_comment);

        //5.请求数据
        if (mPresenter != null) {
            // 在 start() 之前调用 init() 进行初始化
            mPresenter.init(mOnlyShowReplies, mNewsId);
            // If no presenter was set, neither call runs and the list stays unloaded.
            mPresenter.start();
        }
    }

    @Override
    public void addComments(CommentList data, boolean isFirstPage) {

        // Hot comments are set only from the first page. Later pages contribute only latest
        // comments.
        if(isFirstPage) {
            mAdapter.setHotComments(data.getHotComments(), data.getHotCount());
        }

        // 如果最新评论为空，说明为最后一页数据
        if (data.getLatestComments() != null && !data.getLatestComments().isEmpty()) {
            mAdapter.setLatestComments(data.getLatestComments());
        } else {
            mUrv.showNoAnyMore();
        }


        // 如果既没有热门评论也没有最新评论，则显示空布局
        if(mAdapter.getAdapterItemCount() <= 0){
            mUrv.showEmptyView();
        }
    }

    @Override
    public void addReplies(Reply data, boolean isRefresh) {
        // 刷新：清空原数据，重新添加
        if(isRefresh){
            // Clearing happens before appending. A refresh that returns no replies therefore
            // leaves the count at 0 and shows the empty view.
            mAdapter.getCommentList().clear();
        }

        if (!data.getComments().isEmpty()) {
            mAdapter.setLatestComments(data.getComments());
        } else {
            mUrv.showNoAnyMore();
        }

        // 如果没有任何回复，则显示空布局
        if(mAdapter.getAdapterItemCount() <= 0){
            mUrv.showEmptyView();
        }
    }

    @Override
    public void showLoading() {
        mLoadView.showLoadAnim();
    }


    @Override
    public void showLoadSuccess() {
        mLoadView.showloadSuccess();
    }

    @Override
    public void showLoadFailure() {
        mLoadView.showLoadFailure();
    }

    @Override
    public void loadMoreFailure() {
        mUrv.notifyLoadError();
    }

    @Override
    public void showNoMore() {
        mUrv.showNoAnyMore();
    }

    @Override
    public void refreshFailure(String msg) {
        // Stops the refresh indicator so the user can pull to refresh again.
        mUrv.setRefreshing(false);
        SnackbarUtil.show(getView(),msg);
    }

    @Override
    public boolean isActive() {
        // Becomes false once the fragment is detached, which lets callers skip view updates.
        return isAdded();
    }

    @Override
    public void onFloorClick(final Comment comment) {
        // A new dialog is built for each tap, and its callbacks capture the tapped comment.
        final CommentOptionDialog commentOptionDialog = new CommentOptionDialog(mActivity);
        commentOptionDialog.setCommentOptionCallBack(new CommentOptionDialog.CommentOptionCallBack() {
            @Override
            public void onReplyCallBack() {
                mEt.setHint("回复：" + comment.getCommentUserName());
                // The edit bar is shown even in reply-only mode, where init hid it.
                mLlEditBar.setVisibility(View.VISIBLE);
                mEt.setFocusable(true);
                mEt.setFocusableInTouchMode(true);
                mEt.requestFocus();
                SoftInputUtil.openSoftInputWindow(getView());

                // 重要：记录当前的回复对象
                mCurrentComment = comment;
            }

            @Override
            public void onCopyCallBack() {
                DeviceUtil.copyContent(mActivity, comment.getContent());
                showSnackBar("评论已复制！");
            }

            @Override
            public void onReportCallBack() {
                // The snackbar appears immediately and does not wait for the report's outcome.
                mPresenter.report(comment.getCommentId(), comment.getContent());
                showSnackBar("你举报的坏叔叔我们将尽快收拾ta！");
            }
        });
        commentOptionDialog.show();
    }

    @Override
    public void onPraiseComment(Comment comment) {
        mPresenter.submitPraise(comment.getCommentId());
    }

    @Override
    public void goDetail(String id) {
        DetailActivity.startedBy(mActivity, id);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void showSnackBar(String msg) {
        SnackbarUtil.show(getView(), msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @OnClick(R.id.tv_comment_send)
    public void onClick() {
        // 判断是否登录
        if (TextUtils.equals(TanziConfig.getInstance().token, "0")) {
            showSnackBar("请先注册或登录！");
            // The 700 ms delay on the decor view lets the snackbar show before the login screen
            // opens.
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(LoginActivity.class);
                }
            },700);
            return;
        }

        String content = mEt.getText().toString().trim();
        // 检查内容
        if(!validateInputComment(content)){
            return;
        }

        Comment comment = new Comment();
        // "0" is the parent id of a top-level comment.
        String parentId = "0";
        if(mCurrentComment != null){
            parentId = mCurrentComment.getCommentId();
        }
        comment.setParentId(parentId);
        comment.setContent(content);
        comment.setNewsId(mNewsId);

        mPresenter.submitComment(comment);
        // The keyboard is hidden as soon as the comment is handed to the presenter, before the
        // send finishes.
        SoftInputUtil.hideSoftInputWindow(getView());
    }

    // 验证输入评论
    private boolean validateInputComment(String content) {
        // Trimmed content must be 1 to 300 characters long. Whitespace-only input trims to empty
        // and is rejected, and 301 characters are also rejected.
        boolean flag = true;
        if(TextUtils.isEmpty(content)){ // 内容不能为空
            flag = false;
            showSnackBar("吐槽两句再提交吧！");
        }else if(content.length() > 300){ // 内容超过300个字
            flag = false;
            showSnackBar("吐槽内容太多了，分两次提交吧！");
        }
        return flag;
    }

    // 更新提交状态
    @Override
    public void updateSubmitState(boolean isSending, boolean isSubmitted) {
        // While sending, the send button is GONE and the progress bar replaces it, so the button
        // cannot be tapped again.
        if(isSending){  // 发送中
            mTvSend.setVisibility(View.GONE);
            mCpbSending.setVisibility(View.VISIBLE);
        }else{  // 发送完成
            mTvSend.setVisibility(View.VISIBLE);
            mCpbSending.setVisibility(View.GONE);
        }

        if(isSubmitted){ // 已提交
            showSnackBar("评论已提交！");
            // Text, hint and reply target are reset only after a successful submit. A failed send
            // keeps the typed content and the reply target the hint shows.
            mCurrentComment = null; // 重置回复对象
            mEt.setText("");
            mEt.setHint("没事儿吐个槽");
        }
    }

    /**
     *  加入新评论
     * @param comment 新评论
     */
    @Override
    public void addNewComment(Comment comment) {
        // In reply-only mode a newly posted comment is not inserted into the list.
        if(!mOnlyShowReplies){ // 判断不是在显示评论回复
             mAdapter.refreshCommentStore(comment);
        }
    }
}
