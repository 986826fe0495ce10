/*
 * Robolectric tests that drive the login pages end to end against a Backend that serves canned
 * JSON per endpoint path. Each test registers answers with b.answer before building any activity.
 * It then taps views, waits with Backend.idleUntil for asynchronous replies, and passes intents
 * and results between activities by hand with getNextStartedActivity and receiveResult, because
 * Robolectric does not launch started activities itself. setUp logs out so each test begins with
 * no session, and tearDown stops the backend. Assertions read UserSessionManager and
 * JMessageClient directly, so a login must both store the user and sign in to messaging.
 */
package com.ixnemex.yanghuadaquan.login;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * A fresh instance per test; answers registered on it last until tearDown stops it.
     */
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // Clears any session an earlier test left in preferences, so Mine starts on 点击登录.
        UserSessionManager.logout();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** Mine → 点击登录 → 手机号登录, with a country code and an SMS code; Mine then shows the user. */
    @Test
    public void logInWithPhoneAndCode() throws Exception {
        // Four canned replies cover the whole phone path: area codes for the country list, the SMS
        // send, the login giving uid 42, and the profile that Mine renders after returning.
        b.answer("index.php/V5/User/areacodelist", "[{\"firstcharacter\":\"X\",\"item\":[{\"code\":\"852\",\"name\":\"香港\"}]}]");
        b.answer("index.php/V5/User/sendcode", "{\"status\":1,\"msg\":\"验证码已发送\"}");
        b.answer("index.php/V5/User/newlogin", "{\"status\":1,\"msg\":\"登录成功\",\"uid\":\"42\"}");
        b.answer("index.php/V5/PersonalInfo/info", "{\"status\":1,\"uid\":\"42\",\"username\":\"玫瑰\",\"fs_count\":\"7\"}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_main_mine));
        // The condition holds at once, so this call only gives pending work a chance to run before
        // the name is read.
        Backend.idleUntil(() -> true);
        TextView name = main.findViewById(R.id.tv_mine_username);
        assertEquals("点击登录", name.getText().toString());
        tap(name);
        // Tapping the name while logged out starts LoginActivity; the intent is kept so it can
        // both build that page and later be answered with a result.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        tap(login.findViewById(R.id.tv_login_phone));
        Intent toPhone = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), toPhone.getComponent().getClassName());

        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, toPhone).setup().get();
        tap(phone.findViewById(R.id.ll_phoneLogin_code));
        Intent toCountry = shadowOf(phone).getNextStartedActivity();
        // CountryActivity is built from the captured intent and must load the area-code list
        // before a first row exists to click.
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, toCountry).setup().get();
        RecyclerView list = country.findViewById(R.id.rlv_country);
        Backend.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Picking a row finishes the page; its result intent is then delivered to
        // PhoneLoginActivity by hand, which turns code 852 into the label +852.
        assertTrue(country.isFinishing());
        shadowOf(phone).receiveResult(toCountry, Activity.RESULT_OK, shadowOf(country).getResultIntent());
        assertEquals("+852", ((TextView) phone.findViewById(R.id.tv_phoneLogin_code)).getText().toString());

        ((EditText) phone.findViewById(R.id.et_phoneLogin_phoneNum)).setText("13800138000");
        tap(phone.findViewById(R.id.tv_phoneLogin_sendCode));
        Backend.idleUntil(() -> "验证码已发送".equals(toast()));
        assertEquals("验证码已发送", toast());
        // The sent parameters appear as escaped JSON inside the request, hence the backslashed
        // quotes; this checks that the chosen 852 went out with the SMS request.
        assertTrue(b.request("User/sendcode").contains("\\\"code\\\":\\\"852\\\""));

        ((EditText) phone.findViewById(R.id.et_phoneLogin_code)).setText("1234");
        tap(phone.findViewById(R.id.btn_phoneLogin_login));
        // The login succeeds when the page finishes with RESULT_OK; by then the session is stored
        // and JMessage is logged in under the uid, 42.
        Backend.idleUntil(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        assertTrue(UserSessionManager.isLoggedIn());
        assertEquals("42", JMessageClient.getMyInfo().getUserName());

        // Results go back up the stack by hand: PhoneLoginActivity's OK closes LoginActivity, and
        // LoginActivity's OK makes Mine reload the profile, which shows username 玫瑰 and fs_count
        // 7.
        shadowOf(login).receiveResult(toPhone, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals("玫瑰", name.getText().toString());
        assertEquals("7", ((TextView) main.findViewById(R.id.tv_mine_fans_num)).getText().toString());
    }
    /** An old account without a phone: username + password, then the bind-phone page logs in; LoginActivity closes on return. */
    @Test
    public void oldUserBindsPhoneThenIsLoggedIn() throws Exception {
        // phonebind 0 in the username-login reply sends the user on to the bind-phone page instead
        // of ending the login there.
        b.answer("index.php/V5/User/usernamelogin", "{\"status\":1,\"msg\":\"请绑定手机号\",\"uid\":\"9\",\"phonebind\":0}");
        b.answer("index.php/V5/User/olduserbindphone", "{\"status\":1,\"msg\":\"绑定成功\",\"uid\":\"9\"}");
        b.answer("index.php/V5/PersonalInfo/info", "{\"status\":1,\"uid\":\"9\",\"username\":\"老园丁\"}");
        org.robolectric.android.controller.ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(lc.get().findViewById(R.id.tv_login_olduser));
        OlduserLoginActivity old = Robolectric.buildActivity(OlduserLoginActivity.class, shadowOf(lc.get()).getNextStartedActivity()).setup().get();
        tap(old.findViewById(R.id.btn_olduser_login));
        // With both fields empty the button only shows a toast.
        assertEquals("请输入账号信息", toast());
        ((EditText) old.findViewById(R.id.et_olduser_login_phone)).setText("gardener");
        ((EditText) old.findViewById(R.id.et_olduser_login_password)).setText("secret");
        tap(old.findViewById(R.id.btn_olduser_login));
        // OlduserLoginActivity finishes after starting the bind page and passes uid 9 as an extra,
        // which the bind request then carries.
        Backend.idleUntil(old::isFinishing);
        assertTrue(b.request("User/usernamelogin").contains("gardener"));
        Intent toBind = shadowOf(old).getNextStartedActivity();
        assertEquals("9", toBind.getStringExtra("uid"));

        OldUserBindPhoneActivity bind = Robolectric.buildActivity(OldUserBindPhoneActivity.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.et_old_bind_phone)).setText("13800138000");
        ((EditText) bind.findViewById(R.id.et_old_bind_code)).setText("5678");
        tap(bind.findViewById(R.id.btn_old_bind_next));
        Backend.idleUntil(bind::isFinishing);
        assertTrue(b.request("User/olduserbindphone").contains("\\\"uid\\\":\\\"9\\\""));
        assertEquals("老园丁", UserSessionManager.getUserInfo().getUsername());
        // LoginActivity is given no result here; it is cycled through stop and restart as if the
        // user returned from the pages above, and must then finish with RESULT_OK on its own.
        lc.pause().stop().restart().start().resume();
        assertTrue(lc.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lc.get()).getResultCode());
    }

    /** A refused code shows the server's msg and keeps the user out; 退出登录 in settings ends the session and Mine shows 点击登录. */
    @Test
    public void refusedCodeAndLogOut() throws Exception {
        // status 0 is a refusal, and its msg is the text the page toasts.
        b.answer("index.php/V5/User/newlogin", "{\"status\":0,\"msg\":\"验证码错误\"}");
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_phoneLogin_phoneNum)).setText("12345");
        // A five-digit number fails the phone check and is rejected with a toast.
        tap(phone.findViewById(R.id.tv_phoneLogin_sendCode));
        assertEquals("请输入正确的电话号码", toast());
        // The code field is still empty, so the login stops at a toast.
        tap(phone.findViewById(R.id.btn_phoneLogin_login));
        assertEquals("请输入验证码", toast());
        ((EditText) phone.findViewById(R.id.et_phoneLogin_code)).setText("0000");
        tap(phone.findViewById(R.id.btn_phoneLogin_login));
        Backend.idleUntil(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        // A refused code leaves the page open and stores no session.
        assertFalse(phone.isFinishing());
        assertFalse(UserSessionManager.isLoggedIn());

        b.answer("index.php/V5/PersonalInfo/info", "{\"status\":1,\"uid\":\"42\",\"username\":\"玫瑰\"}");
        // The session is set up directly, by writing the user to preferences and logging in to
        // JMessage, instead of repeating the login flow.
        UserSessionManager.saveUserInfo(new com.google.gson.Gson().fromJson("{\"uid\":\"42\",\"username\":\"玫瑰\"}",
                com.ixnemex.yanghuadaquan.login.session.UserInfo2.class));
        JMessageClient.login("42", "42", new cn.jpush.im.api.BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
        org.robolectric.android.controller.ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        tap(mc.get().findViewById(R.id.rb_main_mine));
        Backend.idleUntil(() -> true);
        TextView name = mc.get().findViewById(R.id.tv_mine_username);
        assertEquals("玫瑰", name.getText().toString());
        // the settings badge wraps the gear in a frame that takes its id
        tap(((android.view.ViewGroup) mc.get().findViewById(R.id.iv_mine_sys_config)).getChildAt(0));
        Intent toConfig = shadowOf(mc.get()).getNextStartedActivity();
        // Mine is paused as if left for settings; the result and resume that follow let it redraw
        // the header as logged out.
        mc.pause();
        com.ixnemex.yanghuadaquan.mine.systemconfig.SystemConfigActivity config =
                Robolectric.buildActivity(com.ixnemex.yanghuadaquan.mine.systemconfig.SystemConfigActivity.class, toConfig).setup().get();
        // 退出登录 finishes settings at once and clears both the stored session and the JMessage user.
        tap(config.findViewById(R.id.tv_system_config_log_off));
        assertTrue(config.isFinishing());
        assertFalse(UserSessionManager.isLoggedIn());
        assertNull(JMessageClient.getMyInfo());
        shadowOf(mc.get()).receiveResult(toConfig, Activity.RESULT_OK, null);
        mc.resume();
        assertEquals("点击登录", name.getText().toString());
    }

    /** 老用户登录 → 忘记密码: a wrong code shows the server's msg; the right one sets the password and logs in, closing both pages. */
    @Test
    public void forgottenPasswordSetsNewOneAndLogsIn() throws Exception {
        // Answers chain on the returned builder. The setpass_checkcode entry qualified with
        // code=0000 is expected to win for that code only, so 0000 is refused while 1234 gets the
        // plain status 1.
        b.answer("index.php/V5/User/sendcodebyphone", "{\"status\":1,\"msg\":\"验证码已发送\"}")
                .answer("index.php/V5/User/setpass_checkcode", "{\"status\":1}")
                .answer("index.php/V5/User/setpass_checkcode/code=0000", "{\"status\":0,\"msg\":\"验证码错误\"}")
                .answer("index.php/V5/User/setpassword", "{\"status\":1,\"msg\":\"密码设置成功\",\"uid\":\"9\"}")
                .answer("index.php/V5/PersonalInfo/info", "{\"status\":1,\"uid\":\"9\",\"username\":\"老园丁\"}");
        org.robolectric.android.controller.ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(lc.get().findViewById(R.id.tv_login_olduser));
        OlduserLoginActivity old = Robolectric.buildActivity(OlduserLoginActivity.class, shadowOf(lc.get()).getNextStartedActivity()).setup().get();
        tap(old.findViewById(R.id.et_olduser_login_forget));
        CheckPhoneNumActivity check = Robolectric.buildActivity(CheckPhoneNumActivity.class, shadowOf(old).getNextStartedActivity()).setup().get();
        ((EditText) check.findViewById(R.id.et_check_phone_num)).setText("13800138000");
        tap(check.findViewById(R.id.tv_check_phone_send));
        Backend.idleUntil(() -> "验证码已发送".equals(toast()));
        assertTrue(b.request("User/sendcodebyphone").contains("13800138000"));
        ((EditText) check.findViewById(R.id.et_check_phone_code)).setText("0000");
        tap(check.findViewById(R.id.btn_check_phone_ok));
        // The new password is checked before the code is sent, so an empty password only produces
        // a toast.
        assertEquals("请输入新密码", toast());
        ((EditText) check.findViewById(R.id.et_check_phone_password)).setText("newpass");
        tap(check.findViewById(R.id.btn_check_phone_ok));
        Backend.idleUntil(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertFalse(UserSessionManager.isLoggedIn());

        ((EditText) check.findViewById(R.id.et_check_phone_code)).setText("1234");
        tap(check.findViewById(R.id.btn_check_phone_ok));
        // With code 1234 the password is set, the session is stored for uid 9, and both the check
        // page and OlduserLoginActivity finish.
        Backend.idleUntil(check::isFinishing);
        assertTrue(b.request("User/setpassword").contains("newpass"));
        assertEquals("老园丁", UserSessionManager.getUserInfo().getUsername());
        assertTrue(old.isFinishing());
        // As in the bind test, LoginActivity shows RESULT_OK only after being cycled back to the
        // front.
        lc.pause().stop().restart().start().resume();
        assertEquals(Activity.RESULT_OK, shadowOf(lc.get()).getResultCode());
    }
}
