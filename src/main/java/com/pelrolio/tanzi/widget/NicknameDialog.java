package com.pelrolio.tanzi.widget;

import android.content.Context;

import com.pelrolio.tanzi.account.UserInfo;
import com.pelrolio.tanzi.widget.dialog.EditNicknameDialog;

/**
 * The nickname editor of the old profile screen: the current EditNicknameDialog (its checks refuse
 * an empty or bad name). A name it takes is written to UserInfo.nickname and marked in showing
 * before the dialog dismisses; the screen's dismiss listener then sends it and clears the mark.
 */
public class NicknameDialog extends EditNicknameDialog {

    public static boolean showing;

    public NicknameDialog(final Context context) {
        super(context);
        setOnNicknameSubmitListener(new OnNicknameSubmitListener() {
            @Override
            public void onSubmit(String nickname) {
                UserInfo.getInstance(context).nickname = nickname;
                showing = true;
            }
        });
    }
}
