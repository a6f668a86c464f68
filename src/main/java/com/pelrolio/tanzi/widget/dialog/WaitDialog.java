package com.pelrolio.tanzi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelrolio.tanzi.R;

/**
 * Wait indicator whose message can be changed while shown.
 */
public class WaitDialog extends Dialog {


    public WaitDialog(Context context) {
        super(context, R.style.WaitDialog);
    }

    private TextView mTvWait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait);
        mTvWait = findViewById(R.id.tv_dialog_wait_text);
    }

    public void setWaitText(String msg){
        // Looks up the text view again in case onCreate has not run yet.
        if (mTvWait == null)
            mTvWait = findViewById(R.id.tv_dialog_wait_text);
        mTvWait.setText(msg);
    }
}
