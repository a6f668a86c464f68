/*
 * Robolectric tests that run under StubServerRunner against a stub server, SERVER, and drive the
 * account screens by typing and clicking. They then check toasts, views, TanziConfig and the
 * server's own answers. Most tests follow the same order: register a user on the server, start
 * logged out, act on a screen, then await the result of the asynchronous request. The tests share
 * TanziConfig and push state, so the helpers log out first, and the push toggle is put back where
 * it was.
 */
package com.pelrolio.tanzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.ui.activity.BindActivity;
import com.pelrolio.tanzi.ui.activity.ChangePasswordActivity;
import com.pelrolio.tanzi.ui.activity.FavoriteActivity;
import com.pelrolio.tanzi.ui.activity.ForgetPasswordActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.activity.SignUpActivity;
import com.pelrolio.tanzi.ui.activity.WebViewActivity;
import com.pelrolio.tanzi.ui.dialog.NicknameDialog;
import com.pelrolio.tanzi.util.PhotoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old account screens (BackableActivity's and BindActivity) against the stubs/ server's old API. */
@RunWith(StubServerRunner.class)
public class AccountScreensTest {

    /**
     * Runs a password login through LoginModel and waits for the answer using call; tests expect 0
     * after a change, which shows that the server took the new password and not just the screen.
     */
    static int loginCode(String phone, String password) {
        return call((OnRequestListener<BaseData<User>> l) -> new LoginModel().loginByPassword(phone, password, l)).getResultCode();
    }

    @Test
    public void aPhoneLoginFromTheAccountPageOffersThePasswordChangeWhichChecksTheConfirmation() {
        register("15800130001", "abc123");
        // The account page is opened logged out, so the password change entry can appear only
        // after the login below.
        ActivityController<BindActivity> page = bind(null);
        loginThroughThePage(page, "15800130001");
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.change_password).getVisibility());

        // The change screen is built from its own intent rather than through the page.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        type(change, R.id.old_password, "abc123");
        type(change, R.id.new_password, "xyz789");
        // The confirmation differs from the new password by one character, so the screen must
        // refuse it without finishing.
        type(change, R.id.confirmNewPassword, "xyz780");
        click(change, R.id.confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        type(change, R.id.confirmNewPassword, "xyz789");
        click(change, R.id.confirm);
        // await waits until the screen finishes after the server has answered, and only then is
        // the success toast checked.
        await(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loginCode("15800130001", "xyz789"));
    }

    /** Logs in through the page's 登录 (LoginActivity), then resumes the page. */
    static void loginThroughThePage(ActivityController<BindActivity> page, String phone) {
        // Robolectric records a started activity without starting it, so the LoginActivity is
        // built from the page's next started intent; the password is always abc123, so the phone
        // must have been registered with it.
        click(page.get(), R.id.login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.tv_login_submit);
        await(login::isFinishing);
        // Pausing and then resuming takes the page through the resume path it would take on coming
        // back from the login screen.
        page.pause().resume();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAfterAShortPhoneIsRefused() {
        register("15800130002", "abc123");
        loggedOut();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class,
                ForgetPasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Ten digits, one short, so the code request is refused with the eleven-digit toast.
        type(reset, R.id.phone, "1580013000");
        click(reset, R.id.validate);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.phone, "15800130002");
        click(reset, R.id.validate);
        // The countdown label appearing shows that the code request was accepted and the timer has
        // started.
        await(() -> text(reset, R.id.validate).equals("59秒后重新获取"));
        // The stub server gives the code it sent to this phone.
        type(reset, R.id.validateCode, SERVER.smsCode("15800130002"));
        type(reset, R.id.new_password, "pqr456");
        type(reset, R.id.confirmNewPassword, "pqr456");
        click(reset, R.id.edit);
        await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loginCode("15800130002", "pqr456"));
    }

    static SignUpActivity signUp() {
        // Each sign-up starts logged out, so that logins earlier in the test do not carry over.
        loggedOut();
        return Robolectric.buildActivity(SignUpActivity.class, SignUpActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void smsSignUpRefusesAWrongCodeThenLogsInAndKeepsTheAvatarWhichASignInWithoutOneDrops() {
        SignUpActivity signUp = signUp();
        type(signUp, R.id.phone, "15800130003");
        click(signUp, R.id.validate);
        // Waits until the server has issued a code, so the fixed wrong code below is checked
        // against a real one.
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
        // The expected nickname ends with the phone's last four digits: 15800130003 gives 用户0003.
        assertEquals("用户0003", config.nickname);
        // A non-empty file at headPicPath shows that sign-up saved an avatar to disk.
        assertTrue(new File(config.headPicPath).length() > 0);
        assertEquals(0, loginCode("15800130003", "abc123"));

        SignUpActivity weibo = signUp();
        // A second sign-up through a third-party button, which supplies no avatar; the account
        // page should then show the default avatar resource and not the saved file.
        click(weibo, R.id.btLoginBySina);
        await(weibo::isFinishing);
        ImageButton head = accountPage().get().findViewById(R.id.headpic);
        assertEquals(R.drawable.ic_login_default_avatar, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sinaAndQqSignInThroughTheSignInStandIn() {
        List<String> accounts = new ArrayList<>();
        // Each loop starts a fresh sign-up screen, which logs out, so the second account's phone
        // and nickname replace the first's in TanziConfig.
        for (int id : new int[]{R.id.btLoginBySina, R.id.btLoginByQQ}) {
            SignUpActivity signUp = signUp();
            click(signUp, id);
            await(signUp::isFinishing);
            accounts.add(TanziConfig.getInstance().userPhone + " " + TanziConfig.getInstance().nickname);
        }
        // The phone and nickname pairs the stub server gives for the two buttons, in the order the
        // buttons were clicked.
        assertEquals(List.of("17 SINA user", "18 QQ user"), accounts);
    }

    static ActivityController<BindActivity> accountPage() {
        // setup takes the page through create, start and resume.
        return Robolectric.buildActivity(BindActivity.class, BindActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
    }

    /** The account page, logged out, or logged in as a new phone user when phone is given. */
    static ActivityController<BindActivity> bind(String phone) {
        // With a phone, the user is registered on the server and its token, phone and nickname are
        // written into TanziConfig, so the page opens logged in without going through the login
        // screen.
        loggedOut();
        if (phone != null) {
            User user = register(phone, "abc123");
            TanziConfig config = TanziConfig.getInstance();
            config.token = user.getToken();
            config.userPhone = phone;
            config.nickname = user.getNickname();
        }
        return accountPage();
    }

    @Test
    public void nicknameIsSentAfterAShortOneIsRefusedKeepsThePushChoiceAndAPickedAvatarIsUploaded() {
        ActivityController<BindActivity> page = bind("15800130005");
        BindActivity bind = page.get();
        assertEquals("用户0005", text(bind, R.id.nickname));
        click(bind, R.id.pushsetting);
        // The toggle's state after the click is kept, to compare with the page rebuilt below.
        boolean push = ((ToggleButton) bind.findViewById(R.id.pushsetting)).isChecked();
        click(bind, R.id.nickname);
        NicknameDialog dialog = (NicknameDialog) ShadowDialog.getLatestDialog();
        // A one-character name is refused with the length toast, and the same dialog is used again
        // for the next try.
        dialog.mEditText.setText("资");
        dialog.findViewById(R.id.button_positive).performClick();
        assertEquals("昵称长度在2-8个汉字之间", ShadowToast.getTextOfLatestToast());
        dialog.mEditText.setText("小谈");
        dialog.findViewById(R.id.button_positive).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小谈", text(bind, R.id.nickname));
        // The page is destroyed and built again, so the push check below reads a stored choice and
        // not just the old view's state.
        page.pause().stop().destroy();
        bind = accountPage().get();
        assertEquals(push, ((ToggleButton) bind.findViewById(R.id.pushsetting)).isChecked());
        // Push is stopped exactly when the toggle is unchecked.
        assertEquals(!push, JPushInterface.isPushStopped(bind));
        click(bind, R.id.pushsetting); // as it was, for the tests after

        // Clears the toasts so that the earlier success toast cannot satisfy the await after the
        // avatar upload.
        ShadowToast.reset();
        click(bind, R.id.headpic);
        // The avatar click starts a picker for a result; sending back an image URI makes the page
        // start a crop, whose result returns the bitmap in the data extra.
        ShadowActivity.IntentForResult pick = shadowOf(bind).getNextStartedActivityForResult();
        shadowOf(bind).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(bind).getNextStartedActivityForResult();
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        shadowOf(bind).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in again fetches the server's record of the user, which shows that both the
        // nickname and the uploaded avatar were stored there.
        User user = call((OnRequestListener<BaseData<User>> l) -> new LoginModel().loginByPassword("15800130005", "abc123", l)).getData();
        assertEquals("小谈", user.getNickname());
        assertTrue(user.getAvatar().contains("/avatar/"));
    }

    @Test
    public void logoutAsksFirstCancelKeepsTheLoginAndTheNextReaderGetsTheDefaultAvatar() {
        ActivityController<BindActivity> page = bind("15800130006");
        BindActivity bind = page.get();
        // Saves an avatar for this user, so the end of the test can show that the next user does
        // not get it.
        PhotoUtils.saveAvatar(null, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), bind);
        shadowOf(bind).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's pending work after the cancel; the token must still not be 0, so
        // the login is kept.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotEquals("0", TanziConfig.getInstance().token);

        shadowOf(bind).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A token of 0 in TanziConfig is what this test waits for after confirming the logout.
        await(() -> "0".equals(TanziConfig.getInstance().token));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // The page switches to its logged-out look: register shown, nickname gone.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.register).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.nickname).getVisibility());

        register("15800130007", "abc123");
        // A different user logs in on the same page and must see the default avatar, not the one
        // saved for the user before.
        loginThroughThePage(page, "15800130007");
        assertEquals("用户0007", text(bind, R.id.nickname));
        ImageButton head = bind.findViewById(R.id.headpic);
        assertEquals(R.drawable.ic_login_default_avatar, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theWaysOnOpenTheirScreensAndPushIsSwitched() {
        BindActivity bind = bind(null).get();
        List<String> started = new ArrayList<>();
        // Each click is followed by popping the intent it started, so the order of the list must
        // match the expected classes below; headpic opens LoginActivity because the page is logged
        // out.
        for (int id : new int[]{R.id.headpic, R.id.login, R.id.signup, R.id.collection, R.id.change_password, R.id.recommend, R.id.feedback}) {
            click(bind, id);
            started.add(shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        }
        List<String> expected = new ArrayList<>();
        for (Class<?> screen : new Class<?>[]{LoginActivity.class, LoginActivity.class, SignUpActivity.class, FavoriteActivity.class,
                ChangePasswordActivity.class, WebViewActivity.class, WebViewActivity.class}) {
            expected.add(screen.getName());
        }
        assertEquals(expected, started);

        ToggleButton push = bind.findViewById(R.id.pushsetting);
        // Two clicks check both directions and leave the toggle as it was at the start.
        for (int i = 0; i < 2; i++) {
            click(bind, R.id.pushsetting);
            assertEquals(!push.isChecked(), JPushInterface.isPushStopped(bind));
        }
    }
}
