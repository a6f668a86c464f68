/*
 * A dialog with reply, report and copy buttons that reports the tapped choice through an optional
 * CommentOptionCallBack and then closes itself. onCreate inflates the layout and makes the dialog
 * the click listener of all three buttons. onClick maps each button id to one callback method. The
 * callback can be set at any time before a tap.
 */
package com.pelrolio.tanzi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelrolio.tanzi.R;

public class CommentOptionDialog extends Dialog implements View.OnClickListener {

    private CommentOptionCallBack mOptionCallBack;

    public CommentOptionDialog(Context context) {
        // The CommentOptionDialog style sets the window's look; the layout is only inflated later,
        // in onCreate.
        super(context, R.style.CommentOptionDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_option);

        Button mBtnReply = findViewById(R.id.btn_dialog_comment_option_reply);
        Button mBtnReport = findViewById(R.id.btn_dialog_comment_option_report);
        Button mBtnCopy = findViewById(R.id.btn_dialog_comment_option_copy);

        mBtnReply.setOnClickListener(this);
        mBtnReport.setOnClickListener(this);
        mBtnCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dialog_comment_option_reply:
                if (mOptionCallBack != null)
                    mOptionCallBack.onReplyCallBack();
                break;
            case R.id.btn_dialog_comment_option_report:
                if (mOptionCallBack != null)
                    mOptionCallBack.onReportCallBack();
                break;
            case R.id.btn_dialog_comment_option_copy:
                if (mOptionCallBack != null)
                    mOptionCallBack.onCopyCallBack();
                break;
        }

        // Runs after every click routed here, so the dialog closes even when no callback is set.
        dismiss();
    }

    public void setCommentOptionCallBack(CommentOptionCallBack callBack) {
        mOptionCallBack = callBack;
    }

    public interface CommentOptionCallBack {
        void onReplyCallBack();

        void onReportCallBack();

        void onCopyCallBack();
    }
}
