package com.pelrolio.tanzi.ui.fragment;

import android.content.Intent;

import com.pelrolio.tanzi.ui.activity.LoginActivity;

/**
 * Opens sign-in once the "not signed in" toast has been seen.
 */
public class RegisterPromptRunnable implements Runnable {

    private final DetailActionFragment fragment;

    public RegisterPromptRunnable(DetailActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }
}
