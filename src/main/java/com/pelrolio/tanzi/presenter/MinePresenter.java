/*
 * Edits the user's profile. uploadAvatar and changeNickname each call the model. On a zero result
 * code they write the new value into the TanziConfig singleton, save it and only then report
 * success to the view. Non-zero codes show the server message and thrown failures show a fixed
 * message. Callbacks return early once the view is inactive, so nothing is saved in that case.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.Avatar;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.MineContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.MineModel;
import com.pelrolio.tanzi.util.LogUtil;

import java.io.File;

public class MinePresenter implements MineContract.Presenter{

    private MineContract.View mView;
    private MineContract.Model mModel;

    public MinePresenter(MineContract.View view){
        mView = view;
        mModel = new MineModel();
        mView.setPresenter(this);
    }

    @Override
    public void start(){

    }

    /**
     * 上传头像文件，成功后保存返回的头像地址，并在UI上更新
     */
    @Override
    public void uploadAvatar(File file) {
        mModel.uploadAvatar(file, new OnRequestListener<BaseData<Avatar>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseData<Avatar> data) {

                if (!mView.isActive()) return;

                int resultCode = data.getResultCode();
                String message = data.getResultMsg();
                // Read before the code check, but it is dereferenced only on the success branch.
                Avatar avatar = data.getData();

                if (resultCode == 0){
                    LogUtil.i("头像上传成功：" + avatar.getImgUrl());
                    saveNewAvatar(avatar);
                }else {
                    LogUtil.i("头像上传失败，code：" + resultCode + "，msg：" + message);
                    mView.showUploadAvatarFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("头像上传失败",e);
                if (mView.isActive()){
                    mView.showUploadAvatarFailure("网络超时！");
                }
            }
        });
    }

    /**
     * 保存新头像并更新UI
     */
    private void saveNewAvatar(Avatar avatar) {
        TanziConfig config = TanziConfig.getInstance();
        // The stored avatar is the image URL the server returned, not the local file that was
        // uploaded.
        config.avatar = avatar.getImgUrl();
        config.save();

        mView.showUploadAvatarSuccess();
    }

    /**
     * 提交新昵称到服务器，成功后保存到本地参数，并在UI上更新
     */
    @Override
    public void changeNickname(String nickname) {
        mModel.changeNickname(nickname, new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseData<Object> data) {

                if (!mView.isActive()) return;

                if (data.getResultCode() == 0){
                    LogUtil.i("昵称提交成功！");
                    // The response carries no data, so the value saved is the nickname argument
                    // captured from the call.
                    saveNewNickname(nickname);
                }else {
                    LogUtil.i("昵称提交失败：" + data.getResultMsg());
                    mView.changeNicknameFailure(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("昵称提交失败",e);
                if (mView.isActive()){
                    mView.changeNicknameFailure("网络超时！");
                }
            }
        });
    }

    private void saveNewNickname(String nickname) {
        TanziConfig config = TanziConfig.getInstance();
        config.nickname = nickname;
        config.save();

        // Runs after save(), so the view hears of success only once the new nickname is stored.
        mView.changeNicknameSuccess();
    }
}
