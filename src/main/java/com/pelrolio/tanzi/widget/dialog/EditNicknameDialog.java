/*
 * A dialog that asks for a new nickname, validates it, and passes it to an
 * OnNicknameSubmitListener. Cancel hides the soft keyboard and closes the dialog. Confirm closes
 * it only when the text passes validateInput and a listener is set.
 */
package com.pelrolio.tanzi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.util.Preconditions;
import com.pelrolio.tanzi.util.SoftInputUtil;
import com.pelrolio.tanzi.util.ToastUtil;

public class EditNicknameDialog extends Dialog implements View.OnClickListener {


    public EditNicknameDialog(Context context) {
        super(context, R.style.EditNickenameDialog);
    }

    private Button mPositiveButton;
    private Button mNegativeButton;
    /**
     * Public, but assigned only in onCreate, so it stays null until the dialog is created or
     * shown.
     */
    public EditText mEditText;

    OnNicknameSubmitListener mOnNicknameSubmitListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_nickname);

        mNegativeButton = findViewById(R.id.button_negative);
        mNegativeButton.setOnClickListener(this);

        mPositiveButton = findViewById(R.id.button_positive);
        mPositiveButton.setOnClickListener(this);

        mEditText = findViewById(R.id.edit_nickname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_negative:
                // Hides the keyboard through the clicked button before dismissing, so it does not
                // stay open over the screen underneath.
                SoftInputUtil.hideSoftInputWindow(v);
                dismiss();
                break;
            case R.id.button_positive:
                // If validation fails, the dialog stays open and the toast explains why. If no
                // listener is set, it also stays open and nothing is submitted.
                if(validateInput()){
                    if(mOnNicknameSubmitListener != null){
                        mOnNicknameSubmitListener.onSubmit(mEditText.getText().toString());
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Accepts the text only when Preconditions.checkLength with bounds 4 and 16 and
     * Preconditions.checkName both pass. Any failure shows the same toast and returns false.
     */
    private boolean validateInput() {
        String name = mEditText.getText().toString();
        if(Preconditions.checkLength(name, 4, 16)
                && Preconditions.checkName(name)){
            return true;
        }else {
            ToastUtil.show("昵称长度在2-8个汉字之间");
            return false;
        }
    }

    public void setOnNicknameSubmitListener(OnNicknameSubmitListener mOnNicknameSubmitListener) {
        this.mOnNicknameSubmitListener = mOnNicknameSubmitListener;
    }

    public interface OnNicknameSubmitListener{
        void onSubmit(String nickname);
    }
}
