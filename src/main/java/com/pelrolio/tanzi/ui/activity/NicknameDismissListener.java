package com.pelrolio.tanzi.ui.activity;

import android.content.DialogInterface;

/** BindActivity's nickname dialog closed: the page sends a changed nickname. */
class NicknameDismissListener implements DialogInterface.OnDismissListener {
    private final BindActivity a;

    NicknameDismissListener(BindActivity a) {
        this.a = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BindActivity.onNicknameDialogDismissed(a);
    }
}
