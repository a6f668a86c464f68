package com.pelrolio.tanzi;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.ui.activity.ChangePasswordActivity;
import com.pelrolio.tanzi.ui.activity.ForgetPasswordActivity;
import com.pelrolio.tanzi.ui.activity.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
import static org.junit.Assert.assertTrue;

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

    static SignUpActivity signUp() {
        loggedOut();
        return Robolectric.buildActivity(SignUpActivity.class, SignUpActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void smsSignUpRefusesAWrongCodeThenLogsInAndKeepsTheAvatar() {
        SignUpActivity signUp = signUp();
        type(signUp, R.id.phone, "15800130003");
        click(signUp, R.id.validate);
        await(() -> SERVER.smsCode("15800130003") != null);
        type(signUp, R.id.validateCode, "000000");
        type(signUp, R.id.password, "abc123");
        click(signUp, R.id.signUp);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signUp.isFinishing());

        type(signUp, R.id.validateCode, SERVER.smsCode("15800130003"));
        click(signUp, R.id.signUp);
        await(signUp::isFinishing);
        TanziConfig config = TanziConfig.getInstance();
        assertEquals("15800130003", config.userPhone);
        assertEquals("用户0003", config.nickname);
        assertTrue(new File(config.headPicPath).length() > 0);
        assertEquals(0, loginCode("15800130003", "abc123"));
    }

    @Test
    public void sinaAndQqSignInThroughTheSignInStandIn() {
        List<String> accounts = new ArrayList<>();
        for (int id : new int[]{R.id.btLoginBySina, R.id.btLoginByQQ}) {
            SignUpActivity signUp = signUp();
            click(signUp, id);
            await(signUp::isFinishing);
            accounts.add(TanziConfig.getInstance().userPhone + " " + TanziConfig.getInstance().nickname);
        }
        assertEquals(List.of("17 SINA user", "18 QQ user"), accounts);
    }
}
