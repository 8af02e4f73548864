/*
 * Drives the account screens end to end under Robolectric, with an ApiServer started on port 8080
 * before each test and stopped after it. Screens are built through open, which records each
 * controller so stopServer can tear them all down before the server goes. type fills an EditText,
 * and tap clicks a view and returns the toast that follows. receiveSms delivers an SMS broadcast
 * whose text holds the code that server.sentCode reports for a phone number. Login state is read
 * back through MyApplication.getLoginUser.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.callalio.xyjpk.activity.mine.LoginActivity;
import com.callalio.xyjpk.activity.mine.RegisterActivity;
import com.callalio.xyjpk.activity.mine.RetrivePasswordActivity;
import com.callalio.xyjpk.activity.mine.UpdatePasswordActivity;
import com.callalio.xyjpk.activity.other.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** Login, register and retrieve password with the SMS code, update password, against the API server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private ApiServer server;
    /**
     * Holds every activity built through open; stopServer walks this list so no screen outlives
     * its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(8080);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : opened) {
            // Screens are paused, stopped and destroyed first, and only then is the server
            // stopped.
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through its create-to-resume lifecycle, so its views exist
        // before the test types into them.
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * The cast means the id must name an EditText on the given screen; a missing id gives null
     * from findViewById and the call throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view and answers the toast it brings, waiting for the server where it asks it. */
    private static String tap(Activity a, int id) {
        // Clearing earlier toasts makes shownToastCount start at zero. The wait then ends only on
        // a toast raised after this click, and the latest toast cannot be a stale one.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // One wait covers both toasts raised during the click itself and toasts raised later,
        // after a server answer.
        TestSupport.waitUntil("a toast", () -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each call opens a new LoginActivity, so repeated logins in one test never share field
     * contents; the screen joins opened and is destroyed at teardown.
     */
    private String login(String user, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_username_edit, user);
        type(login, R.id.login_password_edit, password);
        return tap(login, R.id.login_btn);
    }

    /** The SMS gateway's message as the phone receives it: a GSM SMS-DELIVER PDU (UCS2 text). */
    private static void receiveSms(String text) {
        // UTF-16BE gives two bytes per character for these texts, matching the UCS2 coding the
        // header declares. For example, a 20-character message gives a body.length of 40, which is
        // written as the header's last byte.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMSC; SMS-DELIVER; sender 10690000; PID; DCS UCS2; time stamp 15-12-12 22:22:00; length
        for (int b : new int[] {0, 0x04, 8, 0x81, 0x01, 0x96, 0, 0, 0, 0x08,
                0x51, 0x21, 0x21, 0x22, 0x22, 0, 0, body.length}) {
            pdu.write(b);
        }
        pdu.write(body, 0, body.length);
        // The intent carries a one-element pdus array and format "3gpp", the extras of the
        // platform's SMS_RECEIVED broadcast, so a receiver registered for that action reads it as
        // an incoming message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new byte[][] {pdu.toByteArray()}).putExtra("format", "3gpp"));
        TestSupport.advance(0);
    }

    @Test
    public void registerFillsTheSmsCodeAndLogsIn() {
        RegisterActivity reg = open(RegisterActivity.class);
        // Each missing or invalid field is reported in turn as the form fills: the username, then
        // the phone number (the 7-digit one is refused, the 11-digit one passes), then the empty
        // code.
        assertEquals("用户名不能为空", tap(reg, R.id.register_btn));
        type(reg, R.id.register_username_edit, "xiaoming");
        type(reg, R.id.phone_edit, "1390000");
        assertEquals("请填写正确的手机号码!", tap(reg, R.id.register_btn));
        type(reg, R.id.phone_edit, "13900000001");
        assertEquals("验证码不能为空", tap(reg, R.id.register_btn));
        // Requesting a code makes the server hold one for this number, which sentCode reads back
        // below.
        assertEquals("获取验证码发送成功", tap(reg, R.id.get_code_txt));
        String code = server.sentCode("13900000001");
        // With a wrong code and a 3-character password, the 6-16 length rule is reported first.
        // Only with the valid 6-character password is the wrong code reported.
        type(reg, R.id.phone_code_edit, "1234");
        type(reg, R.id.register_password_edit, "123");
        assertEquals("密码长度必须6-16位", tap(reg, R.id.register_btn));
        type(reg, R.id.register_password_edit, "abc123");
        assertEquals("验证码错误", tap(reg, R.id.register_btn));
        // A refused registration leaves no logged-in user.
        assertNull(MyApplication.getLoginUser());

        // The code sits among other text in the message. The next line checks that the screen
        // picked it out into the code field.
        receiveSms("【示例网校】您的注册验证码是" + code + "，30分钟内有效。");
        assertEquals(code, ((EditText) reg.findViewById(R.id.phone_code_edit)).getText().toString());
        // On success the screen finishes, and the application holds the new user, with the entered
        // nickname and a session key.
        assertEquals("注册成功", tap(reg, R.id.register_btn));
        assertTrue(reg.isFinishing());
        assertEquals("xiaoming", MyApplication.getLoginUser().getNickName());
        assertNotNull(MyApplication.getLoginUser().getSessionKey());
    }

    @Test
    public void loginRefusesAWrongPasswordAndTheMineTabShowsTheNickname() {
        LoginActivity login = open(LoginActivity.class);
        // getNextStartedActivity removes the intent it returns, so the second assert sees only the
        // start caused by the second click.
        login.findViewById(R.id.register_txt).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.retrieve_password_txt).performClick();
        assertEquals(RetrivePasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // An empty username is caught first, then an empty password.
        assertEquals("用户名栏不能为空", tap(login, R.id.login_btn));
        type(login, R.id.login_username_edit, "demo");
        assertEquals("密码不能为空", tap(login, R.id.login_btn));

        // The wrong password leaves no user; the right one logs in with a session key.
        assertEquals("用户名或密码错误", login("demo", "654321"));
        assertNull(MyApplication.getLoginUser());
        assertEquals("登陆成功", login("demo", "123456"));
        assertNotNull(MyApplication.getLoginUser().getSessionKey());

        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.tab_mine)).setChecked(true);
        TestSupport.advance(0);
        View mine = main.getSupportFragmentManager().findFragmentByTag("MINE").getView();
        assertEquals("演示用户", ((TextView) mine.findViewById(R.id.item_mine_login_name_txt)).getText().toString());
    }

    @Test
    public void retrievePasswordSetsANewOneWithTheSmsCode() {
        RetrivePasswordActivity re = open(RetrivePasswordActivity.class);
        type(re, R.id.retrive_phone_edit, "13800000000");
        type(re, R.id.retrive_phone_code_edit, "1234");
        type(re, R.id.retrive_new_password_edit, "abcdef");
        type(re, R.id.retrive_confirm_password_edit, "abcdeg");
        // Mismatched passwords are reported before the code. After a code is requested, the typed
        // 1234 is refused.
        assertEquals("两次输入的密码不一致", tap(re, R.id.retrive_submit_btn));
        type(re, R.id.retrive_confirm_password_edit, "abcdef");
        assertEquals("获取验证码发送成功", tap(re, R.id.retrive_get_code_txt));
        assertEquals("验证码错误", tap(re, R.id.retrive_submit_btn));

        // The server's code for this number arrives by SMS and fills the code field before submit.
        receiveSms("您的验证码为" + server.sentCode("13800000000") + "，请勿告诉他人。");
        re.findViewById(R.id.retrive_submit_btn).performClick();
        // No toast is asserted here; the wait ends when the screen finishes after the reset.
        TestSupport.waitUntil("password reset", re::isFinishing);
        // The old password now fails and the new one logs in, so the reset reached the server's
        // account.
        assertEquals("用户名或密码错误", login("demo", "123456"));
        assertEquals("登陆成功", login("demo", "abcdef"));
    }

    @Test
    public void updatePasswordChecksTheOldOneThenLogsOut() {
        // The update screen is used while demo is logged in.
        assertEquals("登陆成功", login("demo", "123456"));
        UpdatePasswordActivity up = open(UpdatePasswordActivity.class);
        type(up, R.id.old_password_edit, "654321");
        type(up, R.id.update_new_password_edit, "abcdef");
        // While the confirm field is still empty, the submit button stays disabled.
        assertFalse(up.findViewById(R.id.update_submit_btn).isEnabled());
        type(up, R.id.update_confirm_password_edit, "abcdeg");
        assertEquals("两次输入的密码不一致", tap(up, R.id.update_submit_btn));
        type(up, R.id.update_confirm_password_edit, "abcdef");
        // A wrong old password gives the server-failure message and keeps the user logged in.
        assertEquals("服务器异常，修改密码失败", tap(up, R.id.update_submit_btn));
        assertNotNull(MyApplication.getLoginUser());

        type(up, R.id.old_password_edit, "123456");
        // Success logs the user out, finishes the screen and starts LoginActivity; the new
        // password then logs in.
        assertEquals("修改密码请求成功", tap(up, R.id.update_submit_btn));
        assertNull(MyApplication.getLoginUser());
        assertTrue(up.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登陆成功", login("demo", "abcdef"));
    }
}
