package com.pelrolio.tanzi.ui.activity;

import android.content.DialogInterface;

/** BindActivity's nickname dialog closed: the page sends a changed nickname. */
class NicknameDismissListener implements DialogInterface.OnDismissListener {
    private final BindActivity activity;

    NicknameDismissListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BindActivity.onNicknameDialogDismissed(activity);
    }
}
