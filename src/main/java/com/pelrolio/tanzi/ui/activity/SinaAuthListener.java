package com.pelrolio.tanzi.ui.activity;

/**
 * Sina sign-in of SignUpActivity (login type 17).
 */
class SinaAuthListener extends ThirdAuthListener {

    SinaAuthListener(SignUpActivity activity) {
        super(activity, 17, "sina");
    }
}
