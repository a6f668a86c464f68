package com.pelrolio.tanzi.ui.dialog;

import android.content.Context;

import com.pelrolio.tanzi.account.UserAccount;
import com.pelrolio.tanzi.widget.dialog.EditNicknameDialog;

/**
 * The old account page's nickname editor: the current EditNicknameDialog, whose submitted nickname
 * is written to the account and marked changed (nicknameChanged) for the page to send.
 */
public class NicknameDialog extends EditNicknameDialog {
    public static boolean nicknameChanged;

    public NicknameDialog(final Context context) {
        super(context);
        setOnNicknameSubmitListener(nickname -> {
            UserAccount account = UserAccount.getInstance(context);
            account.nickname = nickname;
            account.save();
            nicknameChanged = true;
        });
    }
}
