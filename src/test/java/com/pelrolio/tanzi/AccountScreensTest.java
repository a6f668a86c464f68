package com.pelrolio.tanzi;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.ui.activity.ChangePasswordActivity;
import com.pelrolio.tanzi.ui.activity.ForgetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.pelrolio.tanzi.AccountTest.click;
import static com.pelrolio.tanzi.AccountTest.loggedOut;
import static com.pelrolio.tanzi.AccountTest.register;
import static com.pelrolio.tanzi.AccountTest.text;
import static com.pelrolio.tanzi.AccountTest.type;
import static com.pelrolio.tanzi.LayersTest.call;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The old account screens (BackableActivity's and BindActivity) against the stubs/ server's old API. */
@RunWith(StubServerRunner.class)
public class AccountScreensTest {

    static int loginCode(String phone, String password) {
        return call((OnRequestListener<BaseData<User>> l) -> new LoginModel().loginByPassword(phone, password, l)).getResultCode();
    }

    @Test
    public void changePasswordChecksTheConfirmationAndTheNewOneLogsIn() {
        register("15800130001", "abc123");
        TanziConfig.getInstance().userPhone = "15800130001";
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        type(change, R.id.old_password, "abc123");
        type(change, R.id.new_password, "xyz789");
        type(change, R.id.confirmNewPassword, "xyz780");
        click(change, R.id.confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        type(change, R.id.confirmNewPassword, "xyz789");
        click(change, R.id.confirm);
        await(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loginCode("15800130001", "xyz789"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAfterAShortPhoneIsRefused() {
        register("15800130002", "abc123");
        loggedOut();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class,
                ForgetPasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        type(reset, R.id.phone, "1580013000");
        click(reset, R.id.validate);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.phone, "15800130002");
        click(reset, R.id.validate);
        await(() -> text(reset, R.id.validate).equals("59秒后重新获取"));
        type(reset, R.id.validateCode, SERVER.smsCode("15800130002"));
        type(reset, R.id.new_password, "pqr456");
        type(reset, R.id.confirmNewPassword, "pqr456");
        click(reset, R.id.edit);
        await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loginCode("15800130002", "pqr456"));
    }
}
