/*
 * Drives the login, registration and password-reset screens under Robolectric against the stub
 * server, typing into fields, clicking, and checking field errors, toasts, started intents and the
 * token and nickname held in the TanziConfig singleton. The static helpers register an account
 * through RegisterModel, reset TanziConfig to a logged-out state, and wrap view lookups; they are
 * package-private, so other tests in the package can reach them. TanziConfig outlives a single
 * test, so tests call loggedOut before they start, and each test uses its own phone number so
 * registrations never meet.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.cookie.CookieManager;
import com.pelrolio.tanzi.model.RegisterModel;
import com.pelrolio.tanzi.ui.activity.AgreementActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.pelrolio.tanzi.LayersTest.call;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register and reset password, from their screens against the stubs/ server. */
@RunWith(StubServerRunner.class)
public class AccountTest {

    /** Registers a phone at the server (SMS code from the gateway's log); the cookie logs it in. */
    static User register(String phone, String password) {
        RegisterModel model = new RegisterModel();
        // The code request must come first: SERVER.smsCode(phone) is read on the next step and
        // only has a code once this request has reached the server.
        call((OnRequestListener<BaseData<Object>> l) -> model.getValidateCode(phone, false, l));
        BaseData<User> user = call((OnRequestListener<BaseData<User>> l) ->
                model.registerOrChangePassword(phone, password, SERVER.smsCode(phone), l));
        // A nonzero result code fails the test, with the server's message as the assertion text.
        assertEquals(user.getResultMsg(), 0, user.getResultCode());
        return user.getData();
    }

    static void loggedOut() {
        // The refusal tests assert the token is still "0" afterwards, so this value marks the
        // logged-out state. Clearing the nickname means a later assertion on it sees only what the
        // next login stored.
        TanziConfig.getInstance().token = "0";
        TanziConfig.getInstance().nickname = null;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and runs the main looper (ButterKnife takes the next click after that). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the looper applies what the click posted to the main thread, so field errors,
        // toasts and started activities are in place before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into the text "null", so assertEquals compares
        // strings instead of meeting a null.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    static Intent started(Activity activity) {
        // Each call pops one intent from the activity's queue of started activities, so tests call
        // it once per expected start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static LoginActivity login() {
        // setup runs create, start and resume, so the screen's views and click bindings are ready.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void phoneLoginFromTheMineTabKeepsTheUserAndMineShowsIt() {
        register("13700000071", "abc123");
        // register left a login behind, so the state is reset to make the Mine tab show the
        // logged-out label.
        loggedOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This tab opens the Mine page, where the nickname view and the avatar live.
        click(main, R.id.ll_main_page_tab_more);
        // Clearing the queue means started(main) below returns the intent from the avatar tap, not
        // one started earlier.
        shadowOf(main).clearNextStartedActivities();
        TextView nickname = main.findViewById(R.id.tv_mine_nickname);
        assertEquals("登录", nickname.getText().toString());

        click(main, R.id.iv_mine_face);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(main)).setup().get();
        type(login, R.id.et_login_phone, "13700000071");
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.tv_login_submit);
        // The login reply arrives asynchronously, so the test waits for the screen to finish
        // before it checks the results.
        await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The expected nickname joins 用户 with the last four digits of the phone: 13700000071 gives
        // 用户0071, as 13700000072 gives 用户0072 below.
        assertEquals("用户0071", TanziConfig.getInstance().nickname);
        assertTrue(CookieManager.getInstance().getCookie().contains("token=" + TanziConfig.getInstance().token));
        // The same TextView, read again without rebuilding MainActivity, has to show the new
        // nickname.
        assertEquals("用户0071", nickname.getText().toString());
    }

    @Test
    public void phoneLoginShowsEachRefusal() {
        loggedOut();
        LoginActivity login = login();
        // Ten digits fail the phone check, which runs before the password is looked at.
        type(login, R.id.et_login_phone, "1370000007");
        click(login, R.id.tv_login_submit);
        assertEquals("请输入11位手机号码", error(login, R.id.et_login_phone));
        // A valid phone with an empty password reaches the password check.
        type(login, R.id.et_login_phone, "13700000070");
        click(login, R.id.tv_login_submit);
        assertEquals("请输入密码", error(login, R.id.et_login_password));
        // 5 and 13 characters fall just outside the accepted range of 6 to 12.
        for (String password : new String[]{"abc12", "abcdefghijklm"}) {
            type(login, R.id.et_login_password, password);
            click(login, R.id.tv_login_submit);
            assertEquals("密码长度在6到12位之间", error(login, R.id.et_login_password));
        }
        // Twelve characters pass every local check, so the request reaches the server. 13700000070
        // is never registered, so the server refuses it.
        type(login, R.id.et_login_password, "abcdefghijkl");
        click(login, R.id.tv_login_submit);
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The refused login leaves the logged-out token untouched.
        assertEquals("0", TanziConfig.getInstance().token);
    }

    @Test
    public void qqWechatAndWeiboLogInThroughTheSignInStandIn() {
        List<String> names = new ArrayList<>();
        for (int id : new int[]{R.id.iv_login_by_qq, R.id.iv_login_by_wechat, R.id.iv_login_by_weibo}) {
            // Each platform starts logged out, so the nickname collected for it comes only from
            // its own sign-in.
            loggedOut();
            LoginActivity login = login();
            click(login, id);
            await(login::isFinishing);
            names.add(TanziConfig.getInstance().nickname);
        }
        assertEquals(List.of("QQ user", "WEIXIN user", "SINA user"), names);
    }

    @Test
    public void registerFromLoginSendsTheSmsCodeAndLogsIn() {
        loggedOut();
        LoginActivity login = login();
        click(login, R.id.tv_login_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login)).setup().get();
        // Opened from the register link, the screen is in register mode; the reset test below
        // opens it in password mode.
        assertEquals("注册", text(register, R.id.tv_black_title_bar_title));
        // Register mode hides the confirm field, which the reset mode shows and checks.
        assertEquals(View.GONE, register.findViewById(R.id.et_register_confirm_password).getVisibility());
        click(register, R.id.tv_register_agreement);
        assertEquals(AgreementActivity.class.getName(), started(register).getComponent().getClassName());

        type(register, R.id.et_register_phone, "13700000072");
        TextView getCode = register.findViewById(R.id.btn_register_get_validate_code);
        click(register, R.id.btn_register_get_validate_code);
        // The button is disabled at once, before the server answers, and stays so while its
        // countdown runs.
        assertFalse(getCode.isEnabled());
        // The code only exists after the request reaches the server, so the test waits for it
        // before typing it in.
        await(() -> SERVER.smsCode("13700000072") != null);
        type(register, R.id.et_register_validate_code, SERVER.smsCode("13700000072"));
        // 12 characters: the longest password the message allows
        type(register, R.id.et_register_password, "abcdef123456");
        click(register, R.id.tv_register_submit);
        // A successful registration closes the login screen under the register screen as well.
        await(() -> register.isFinishing() && login.isFinishing());
        assertEquals("用户0072", TanziConfig.getInstance().nickname);

        // Advancing the clock 30 seconds takes the code button past its countdown, which
        // re-enables it and restores its label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        register("13700000073", "abc123");
        loggedOut();
        LoginActivity login = login();
        click(login, R.id.tv_login_forget_password);
        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, started(login)).setup().get();
        // The forgotten-password link opens the same activity in its password mode, with its own
        // title.
        assertEquals("修改密码", text(reset, R.id.tv_black_title_bar_title));

        type(reset, R.id.et_register_phone, "13700000073");
        click(reset, R.id.btn_register_get_validate_code);
        await(() -> SERVER.smsCode("13700000073") != null);
        type(reset, R.id.et_register_validate_code, SERVER.smsCode("13700000073"));
        type(reset, R.id.et_register_password, "newpw1");
        // The confirmation differs from the password in its last character, so submission stops
        // locally with a field error.
        type(reset, R.id.et_register_confirm_password, "newpw2");
        click(reset, R.id.tv_register_submit);
        assertEquals("两次输入的密码不一致，请重新输入", error(reset, R.id.et_register_confirm_password));
        type(reset, R.id.et_register_confirm_password, "newpw1");
        click(reset, R.id.tv_register_submit);
        await(reset::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());

        // After a reset the login screen stays open, unlike after registration, so the new
        // password can be used there.
        assertFalse(login.isFinishing());
        type(login, R.id.et_login_phone, "13700000073");
        type(login, R.id.et_login_password, "newpw1");
        click(login, R.id.tv_login_submit);
        // Logging in with the new password finishes the screen, which proves the server stored it.
        await(login::isFinishing);
    }

    @Test
    public void registerRefusesBadFieldsAndAWrongCode() {
        loggedOut();
        // With no intent extras the screen opens in register mode.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_phone, "1370000007");
        click(register, R.id.btn_register_get_validate_code);
        // This message differs from the login screen's phone error, so each screen is checked with
        // its own text.
        assertEquals("请输入11位手机号", error(register, R.id.et_register_phone));
        // A phone that fails the local check sends no request, so the button is not disabled.
        assertTrue(register.findViewById(R.id.btn_register_get_validate_code).isEnabled());

        type(register, R.id.et_register_phone, "13700000075");
        click(register, R.id.tv_register_submit);
        assertEquals("请输入验证码", error(register, R.id.et_register_validate_code));
        // A well-formed code that the server never sent, so only the server can refuse it.
        type(register, R.id.et_register_validate_code, "000000");
        // abc_123 has a valid length of 7 yet gets the same error, so this check also rejects some
        // characters, not just lengths 5 and 13.
        for (String password : new String[]{"abc12", "abcdef1234567", "abc_123"}) {
            type(register, R.id.et_register_password, password);
            click(register, R.id.tv_register_submit);
            // The password is the assertion message, so a failure names the case that broke.
            assertEquals(password, "密码长度在6-12位之间", error(register, R.id.et_register_password));
        }
        type(register, R.id.et_register_password, "abc123");
        click(register, R.id.tv_register_submit);
        // Every local check passes, so the refusal comes from the server as a toast.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals("0", TanziConfig.getInstance().token);
    }
}
