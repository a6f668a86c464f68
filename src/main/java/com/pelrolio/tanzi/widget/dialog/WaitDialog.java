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
        // Creates the dialog first in case onCreate has not run yet; onCreate finds the text view.
        if (mTvWait == null)
            create();
        mTvWait.setText(msg);
    }
}
