package com.pelrolio.tanzi.view.base;

/**
 * What the old screens' bases show the user: a tip (message and picture), a toast, a progress view.
 */
public interface ToastView {

    void showTip(int resId, int tagId);

    void showToast(String content);

    void showProgress(String content);
}
