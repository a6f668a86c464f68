package com.pelrolio.tanzi.presenter.impl;

import android.app.Activity;

import com.pelrolio.tanzi.account.UserInfo;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.contract.MineContract;
import com.pelrolio.tanzi.presenter.MinePresenter;
import com.pelrolio.tanzi.view.UserProfileView;

import java.io.File;

/**
 * The profile on the current MinePresenter: a new nickname goes out as "UserInfo", an avatar file
 * as "Upload"; what the server takes is kept in TanziConfig, which UserInfo reads. The user itself
 * is not fetched: the app keeps it from the login.
 */
public class ProfilePresenter implements MineContract.View {

    private final UserProfileView view;
    private MineContract.Presenter presenter;

    public ProfilePresenter(UserProfileView view) {
        this.view = view;
        new MinePresenter(this);
    }

    /** Shows the user as the store holds it. */
    public void init() {
        view.updateProfile(!"0".equals(UserInfo.getInstance(TanziApp.getInstance()).userId));
    }

    /** Uploads the value as the avatar when it is the path of an image file, else sends it as the nickname. */
    public void update(String value) {
        File file = new File(String.valueOf(value));
        if (file.isAbsolute() && file.isFile()) {
            presenter.uploadAvatar(file);
        } else {
            presenter.changeNickname(value);
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changeNicknameSuccess() {
        init();
    }

    @Override
    public void changeNicknameFailure(String msg) {
        view.showProgress(msg);
        init();
    }

    @Override
    public void showUploadAvatarSuccess() {
        init();
    }

    @Override
    public void showUploadAvatarFailure(String msg) {
        view.showProgress(msg);
    }

    @Override
    public boolean isActive() {
        return !(view instanceof Activity) || !((Activity) view).isFinishing();
    }
}
