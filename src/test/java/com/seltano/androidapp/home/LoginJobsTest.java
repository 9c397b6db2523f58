/*
 * Drives the app's start, guide, login, password-reset and start-up routing screens through
 * Robolectric and checks views, toasts, started intents and the stored login. Each flow is chained
 * screen by screen: start builds and sets up an activity, next waits for the intent that activity
 * launches and returns it, and that intent is passed to the following start. The click, type, text
 * and awaitToast helpers act on views by id; click and the awaits go through TestSupport so that
 * queued main-thread work has run before the next assertion. Accounts, orders and SMS codes are
 * read from or added to the server returned by TestSupport.server().
 */
package com.seltano.androidapp.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltano.androidapp.GuideActivity;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.StartActivity;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.view.H5UniversalActivity;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start, agreements, SMS / password / WeChat login, forgotten password; routing after 123 and 9. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Application context, used to build intents and to read the SpUtil, MMKV and DBManager stores
     * that the screens write to.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The returned object is not kept here; the call makes sure the server exists before any
        // activity in the test is built, and later steps reach it through further
        // TestSupport.server() calls.
        TestSupport.server();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views can be looked up
     * as soon as this returns.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The "type" extra is read by LoginActivity; these tests pass 0 or 1, and with 1 a successful
     * login leads either to ChooseProjectActivity (no project stored) or to MainActivity (project
     * restored).
     */
    private Intent login(int type) {
        return new Intent(ctx, LoginActivity.class).putExtra("type", type);
    }

    /** Waits for the activity to start another one and returns its intent. */
    static Intent next(Activity a, Class<?> cls) {
        // Peeking first lets the wait leave the intent in place; getNextStartedActivity then
        // removes it, so a second call on the same activity waits for a newer start.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        // A null cls skips the class check, but every call in this file passes the expected class.
        if (cls != null) assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * The idle after performClick runs handlers that the click posted, so assertions made right
     * after see their effects.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * No idle follows setText, because text watchers run inside the call; registerWithSmsCode
     * relies on this when it checks the confirm button's enabled state straight after typing.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Used for toasts that appear only after a server reply; toasts raised by local input checks
     * during the click are asserted directly with getTextOfLatestToast.
     */
    static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the server's record for the active account with this phone; tests add properties to
     * it before logging in and read its id or openid afterwards.
     */
    private static JsonObject user(String phone) {
        return TestSupport.server().activeUser("phone", phone);
    }

    /** Consent panel, guide pages, main screen; a later start goes straight to the main screen. */
    @Test
    public void firstLaunchGuideThenMain() {
        // With nothing stored, StartActivity's next screen must be GuideActivity, and that exact
        // intent is used to build the guide.
        StartActivity s = start(StartActivity.class, null);
        GuideActivity g = start(GuideActivity.class, next(s, GuideActivity.class));
        assertEquals(View.VISIBLE, g.findViewById(R.id.tips_rl).getVisibility());
        // Agreeing hides the consent panel and writes "not_first" under "started_is_first"; the
        // second StartActivity at the end then opens MainActivity directly.
        click(g, R.id.agree_tv);
        assertEquals(View.GONE, g.findViewById(R.id.tips_rl).getVisibility());
        assertEquals("not_first", SpUtil.getParam(ctx, "started_is_first", ""));
        ViewPager vp = g.findViewById(R.id.vp);
        // Jumps without animation to page index 2, where the page indicator is hidden and the
        // start button is present.
        vp.setCurrentItem(2, false);
        TestSupport.idle();
        assertEquals(View.GONE, g.findViewById(R.id.guide_point_iv).getVisibility());
        // The start button belongs to a page view, so it is looked up inside the pager rather than
        // the activity.
        vp.findViewById(R.id.guide_btn_start).performClick();
        next(g, MainActivity.class);

        // The repeated start goes straight to MainActivity and its intent carries no extras at
        // all, unlike the logged-in start that adds "toWhere".
        assertNull(next(start(StartActivity.class, null), MainActivity.class).getExtras());
    }

    /** Logged in: code 123 routes to the Study tab (toWhere 2) only for a user with a paid class. */
    @Test
    public void loggedInStartAsksClassesExist() {
        // Consented and logged in but with no orders, the start routes with toWhere 0.
        TestSupport.consented();
        TestSupport.login("13900000402");
        assertEquals(0, next(start(StartActivity.class, null), MainActivity.class).getIntExtra("toWhere", -1));

        // Adds an order for this user's id to the server's "orders" list; once it is there, the
        // next start routes with toWhere 2.
        JsonObject order = new JsonObject();
        order.addProperty("id", "o402");
        order.addProperty("userId", user("13900000402").get("id").getAsString());
        order.addProperty("orderStatus", "3");
        order.addProperty("signed", "true");
        TestSupport.server().list("orders").add(order);
        Intent main = next(start(StartActivity.class, null), MainActivity.class);
        assertEquals(2, main.getIntExtra("toWhere", -1));
        // Feeding that intent into MainActivity must leave the course tab selected in the bottom
        // navigation.
        MainActivity m = start(MainActivity.class, main);
        TestSupport.idle();
        assertEquals(R.id.tab_course, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                m.findViewById(R.id.bottom_view)).getSelectedItemId());
    }

    /** The guide's links and the login agreement open the H5 screen on the agreement URL. */
    @Test
    public void readAgreements() {
        GuideActivity g = start(GuideActivity.class, null);
        TextView tips = g.findViewById(R.id.tips_tv);
        // The consent text holds several clickable spans; index 1 opens the privacy policy, whose
        // URL is the agreement base URL with the digit 2 appended.
        ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        spans[1].onClick(tips);
        Intent privacy = next(g, H5UniversalActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("name"));
        assertEquals(HostConfig.getInstance().getAgreementUrl() + 2, privacy.getStringExtra("url"));

        // Type 0 is enough here; the agreement link opens the H5 screen whose title bar shows the
        // user agreement.
        LoginActivity a = start(LoginActivity.class, login(0));
        click(a, R.id.agreement_tv);
        H5UniversalActivity h5 = start(H5UniversalActivity.class, next(a, H5UniversalActivity.class));
        assertEquals("用户协议", text(h5, R.id.tt_title_tv));
    }

    /** Checks, a wrong code, then register + login by SMS code; no project chosen yet -> project choice. */
    @Test
    public void registerWithSmsCode() {
        String phone = "13900000403";
        LoginActivity a = start(LoginActivity.class, login(1));
        // With an empty phone field the local check raises its toast during the click, so no wait
        // is needed.
        click(a, R.id.get_code_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An 11-digit string is still rejected, so the number check covers more than length.
        type(a, R.id.one_et, "12345678901");
        click(a, R.id.get_code_tv);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.one_et, phone);
        Button confirm = a.findViewById(R.id.confirm_btn);
        // The label changes to register-and-login only after the server says the number is new,
        // hence the wait; the button stays disabled until a code is typed.
        TestSupport.await(() -> "注册并登录".equals(confirm.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.register_tips_ll).getVisibility());
        assertFalse(confirm.isEnabled());
        click(a, R.id.get_code_tv);
        awaitToast("发送验证码成功");
        String code = TestSupport.smsCode(phone, 0);

        // Chooses a code certain to differ from the real one: if the sent code is 111111, 222222
        // is typed, otherwise 111111.
        type(a, R.id.two_et, code.equals("111111") ? "222222" : "111111");
        assertTrue(confirm.isEnabled());
        // The agreement box is still unticked, so confirming shows a dialog; tapping its OK ticks
        // the box and submits, which the checked state and the wrong-code toast then confirm.
        click(a, R.id.confirm_btn);
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.dia_ok_tv);
        ok.performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.agree_cb)).isChecked());
        awaitToast("验证码错误");

        // With the right code the new account has no project yet, so ChooseProjectActivity opens
        // with type 1, the login screen finishes, and the login and account are stored locally.
        type(a, R.id.two_et, code);
        click(a, R.id.confirm_btn);
        assertEquals(1, next(a, ChooseProjectActivity.class).getIntExtra("type", 0));
        assertTrue(a.isFinishing());
        assertEquals(user(phone).get("id").getAsString(), DBManager.getLogin(ctx).getId());
        assertEquals(phone, MMKVUtils.getInstance().getString("account"));
    }

    /** Password mode needs 6+ characters; a chosen project is restored and type 1 opens the main screen. */
    @Test
    public void loginWithPassword() {
        String phone = "13900000404";
        // TestSupport.login makes the account exist for user(phone); delLogin then drops the local
        // login so LoginActivity starts logged out.
        TestSupport.login(phone);
        DBManager.delLogin(ctx);
        JsonObject u = user(phone);
        // The password and the selected project are set on the server's user record, from which
        // the login reply is built.
        u.addProperty("password", "abc123");
        JsonArray sel = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("id", "2");
        p.addProperty("name", "国家公务员");
        sel.add(p);
        u.add("selectedProjects", sel);

        LoginActivity a = start(LoginActivity.class, login(1));
        click(a, R.id.switch_type_tv);
        assertEquals("账号密码登录", text(a, R.id.title_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.forget_psw_tv).getVisibility());
        type(a, R.id.one_et, phone);
        // Five characters keep the confirm button disabled; the sixth character enables it.
        type(a, R.id.two_et, "abc12");
        assertFalse(a.findViewById(R.id.confirm_btn).isEnabled());
        // Six characters but the wrong password: the server's refusal shows as a toast and the
        // screen stays open.
        type(a, R.id.two_et, "abc124");
        ((CheckBox) a.findViewById(R.id.agree_cb)).setChecked(true);
        click(a, R.id.confirm_btn);
        awaitToast("账号或密码错误");
        type(a, R.id.two_et, "abc123");
        click(a, R.id.confirm_btn);
        next(a, MainActivity.class);
        assertTrue(a.isFinishing());
        // The first selected project's id and name are copied into MMKV under "classify_id" and
        // "classify_name".
        assertEquals("2", MMKVUtils.getInstance().getString("classify_id"));
        assertEquals("国家公务员", MMKVUtils.getInstance().getString("classify_name"));
    }

    /** WeChat sign-in asks to bind a phone; binding logs in and links the WeChat account. */
    @Test
    public void wechatLoginBindsPhone() {
        // Removes "openid" from every user so the WeChat identity matches no account and the
        // bind-phone screen has to open.
        for (JsonElement e : TestSupport.server().list("users")) e.getAsJsonObject().remove("openid");
        String phone = "13900000405";
        LoginActivity a = start(LoginActivity.class, login(0));
        ((CheckBox) a.findViewById(R.id.agree_cb)).setChecked(true);
        // The agreement box is ticked first, so the WeChat tap goes straight to sign-in without
        // the consent dialog.
        click(a, R.id.wechat_iv);
        ThirdPartyPhoneActivity t = start(ThirdPartyPhoneActivity.class, next(a, ThirdPartyPhoneActivity.class));
        type(t, R.id.phone_et, phone);
        click(t, R.id.get_code_tv);
        awaitToast("发送验证码成功");
        // Confirming without a code is stopped locally before anything is sent.
        click(t, R.id.sure_tv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(t, R.id.code_et, TestSupport.smsCode(phone, 3));
        click(t, R.id.sure_tv);
        next(t, ChooseProjectActivity.class);
        // Binding finishes both the login screen and the bind screen, and the user record now
        // carries the WeChat openid "test_wechat".
        assertTrue(a.isFinishing() && t.isFinishing());
        assertEquals("test_wechat", user(phone).get("openid").getAsString());
        assertEquals(user(phone).get("id").getAsString(), DBManager.getLogin(ctx).getId());
    }

    /** Forgotten password: SMS code, new password (checked), then the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        String phone = "13900000406";
        TestSupport.login(phone);
        DBManager.delLogin(ctx);
        LoginActivity a = start(LoginActivity.class, login(0));
        // Switching to password mode makes the forgotten-password link visible so that it can be
        // clicked.
        click(a, R.id.switch_type_tv);
        click(a, R.id.forget_psw_tv);
        ForgetPswActivity f = start(ForgetPswActivity.class, next(a, ForgetPswActivity.class));
        type(f, R.id.phone_et, phone);
        click(f, R.id.get_code_tv);
        awaitToast("发送验证码成功");
        type(f, R.id.code_et, TestSupport.smsCode(phone, 1));
        // "new12" has five characters and fails the 6–18 rule before the two entries are compared;
        // the next attempt passes the length rule and fails on "new123" against "new124".
        type(f, R.id.psw_et, "new12");
        type(f, R.id.confirm_psw_et, "new12");
        click(f, R.id.sure_tv);
        assertEquals("请输入6-18位字母、数字、符号", ShadowToast.getTextOfLatestToast());
        type(f, R.id.psw_et, "new123");
        type(f, R.id.confirm_psw_et, "new124");
        click(f, R.id.sure_tv);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(f, R.id.confirm_psw_et, "new123");
        click(f, R.id.sure_tv);
        awaitToast("修改成功，请使用新密码登录");
        assertTrue(f.isFinishing());
        // Logs in through the API with the new password and no token; code "200" shows the reset
        // reached the server.
        assertEquals("200", TestSupport.post("coursera/common/user/login/pwd",
                "{\"phone\":\"" + phone + "\",\"password\":\"new123\"}", null).get("code").getAsString());
    }
}
