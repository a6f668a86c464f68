package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.ui.base.BaseFragment;

/**
 * A panel over a screen (CommentOpFragment's base). A click it does not handle itself closes it.
 */
public abstract class ShareDialogFragment extends BaseFragment implements View.OnClickListener {

    /** A host that keeps a share panel: a dialog asks it to refresh the panel. */
    public interface ShareDialogListener {
        void refreshShareFragment();
    }

    @Override
    public void onClick(View v) {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
