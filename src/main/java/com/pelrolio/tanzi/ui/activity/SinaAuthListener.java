package com.pelrolio.tanzi.ui.activity;

/**
 * Sina sign-in of SignUpActivity (login type 17).
 */
class SinaAuthListener extends ThirdAuthListener {

    SinaAuthListener(SignUpActivity a) {
        super(a, 17, "sina");
    }
}
