package com.pelrolio.tanzi.ui.activity;

/**
 * QQ sign-in of SignUpActivity (login type 18).
 */
class QqAuthListener extends ThirdAuthListener {

    QqAuthListener(SignUpActivity activity) {
        super(activity, 18, "qq");
    }
}
