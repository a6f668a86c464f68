/*
 * Base screen for pages that close on Up. Both the support Up callback and the home menu item call
 * finish. It builds a shared loading ProgressDialog for the R.id.progress id, which subclasses
 * open with showDialog and close with removeDialog. It also reports pause and resume to
 * MobclickAgent after the framework call.
 */
package com.pelrolio.tanzi.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.MenuItem;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BackableActivity extends BaseActivity {
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        
        switch (id) {
        // Only R.id.progress is handled here; any other id is left to the superclass.
        case R.id.progress:
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getString(R.string.label_loading));
            dialog = progressDialog;
            break;
        
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        
        return dialog;
    } 

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs first, so the activity closes whatever the superclass then returns.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch(item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
}
