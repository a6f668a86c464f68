/*
 * A share sheet pinned to the bottom of the screen, with two share buttons and a cancel label. The
 * chosen channel is passed as a C.ShareChannel value to an optional OnGameShareClickListener.
 * onCreate widens the root to the screen width minus 16dp and lifts it 8dp above the bottom edge.
 * Every click handled here, cancel included, ends by dismissing the dialog.
 */
package com.pelrolio.tanzi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.util.DensityUtil;

public class GameShareDialog extends Dialog implements View.OnClickListener {

    private OnGameShareClickListener mOnGameShareClickListener;

    public GameShareDialog(Context context) {
        super(context, R.style.GameShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_game);
        Window window = getWindow();
        // Anchors the dialog window to the bottom edge instead of the centre.
        window.setGravity(Gravity.BOTTOM);

        LinearLayout mRootView = findViewById(R.id.ll_dialog_game_root);
        // The cast requires the root's layout params to be MarginLayoutParams; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
        // Example: on a 1080px-wide screen where 16dp is 48px, the root is 1032px wide. The width
        // is read from the display metrics each time the dialog is created.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(getContext(),16);
        params.bottomMargin = DensityUtil.dp2px(getContext(),8);
        mRootView.setLayoutParams(params);

        ImageButton mWechat = findViewById(R.id.ib_dialog_game_share_wechat);
        ImageButton mFriends = findViewById(R.id.ib_dialog_game_share_friends);
        TextView mCancel = findViewById(R.id.tv_dialog_game_cancel);

        mWechat.setOnClickListener(this);
        mFriends.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The friends button maps to WEICHAT_CIRCLE and the wechat button to WEICHAT. Cancel
            // has no case, so it only reaches dismiss.
            case R.id.ib_dialog_game_share_friends:
                if (mOnGameShareClickListener != null)
                    mOnGameShareClickListener.onGameShare(C.ShareChannel.WEICHAT_CIRCLE);
                break;
            case R.id.ib_dialog_game_share_wechat:
                if (mOnGameShareClickListener != null)
                    mOnGameShareClickListener.onGameShare(C.ShareChannel.WEICHAT);
                break;
        }

        dismiss();
    }

    public void setOnGameShareClickListener(OnGameShareClickListener onGameShareClickListener) {
        this.mOnGameShareClickListener = onGameShareClickListener;
    }


    public interface OnGameShareClickListener{
        void onGameShare(int type);
    }
}
