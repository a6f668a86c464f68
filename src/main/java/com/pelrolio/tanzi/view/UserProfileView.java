package com.pelrolio.tanzi.view;

/** The profile screen as its presenter sees it. */
public interface UserProfileView {

    /** Shows the user (name, avatar, message badge) when logged in, else the signed-out look. */
    void updateProfile(boolean isLogin);

    void showProgress(String message);
}
