/*
 * Walks the My tab and its profile, settings, account-security, scan, follow and host-switch
 * screens through Robolectric, checking views, toasts, started intents, the local stores
 * (DBManager, MMKV, SpUtil) and the server's records. Small helpers start activities, take the
 * next started intent, click, type and read text; clickDialog taps a button of the newest dialog,
 * loginPsw calls the password-login API directly, myTab finds the My fragment inside MainActivity,
 * grant gives runtime permissions and layout sizes a RecyclerView so its rows exist. Many checks
 * read both sides of a change: the local store the screen wrote and the user record fetched with
 * user(phone). Each test logs in through TestSupport before opening screens.
 */
package com.seltano.androidapp.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltano.androidapp.ChangeHostActivity;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.home.LoginActivity;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.MMKVUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zjjy.comment.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's profile, settings and account security screens. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobsTest {
    /**
     * Application context, used to build intents and to read the DBManager and SpUtil stores.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Makes sure the server exists before each test; the tests reach it later through further
        // TestSupport.server() calls.
        TestSupport.server();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Unlike a lenient version, the class is always checked here, so every caller must pass the
     * expected class.
     */
    static Intent next(Activity a, Class<?> cls) {
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * The idle after the click runs the handlers it posted before the caller asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Acts on ShadowDialog.getLatestDialog, so the wanted dialog must be the newest one;
     * changeAvatar searches all shown dialogs instead because MainActivity's own pop-ups can be
     * newer.
     */
    static void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Returns null once the account is cancelled, which cancelAccountWithoutOrders asserts.
     */
    private static JsonObject user(String phone) {
        return TestSupport.server().activeUser("phone", phone);
    }

    /**
     * Returns only the reply's "code"; the tests expect "200" for a working password and "500" for
     * an old password or a cancelled account.
     */
    private static String loginPsw(String phone, String psw) {
        return TestSupport.post("coursera/common/user/login/pwd", "{\"phone\":\"" + phone + "\",\"password\":\"" + psw + "\"}", null)
                .get("code").getAsString();
    }


    /** Opens the My tab of the main screen and returns its fragment once shown. */
    private static MyInfoFragment myTab(MainActivity m) {
        ((BottomNavigationView) m.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.tab_my);
        // A one-element array holds the result because the lambda cannot assign a local variable.
        MyInfoFragment[] f = new MyInfoFragment[1];
        TestSupport.await(() -> {
            // A fragment counts only once its view exists; if several match, the last one found is
            // kept.
            for (Fragment x : m.getSupportFragmentManager().getFragments()) if (x instanceof MyInfoFragment && x.getView() != null) f[0] = (MyInfoFragment) x;
            return f[0] != null;
        });
        return f[0];
    }

    private static void grant(String... permissions) {
        // Grants on the application's shadow, so later permission checks by the screens succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Permission explanation, then a picked picture is uploaded to OSS and saved as the icon. */
    @Test
    public void changeAvatar() throws Exception {
        // Without granted permissions, the first tap on the avatar shows an explanation dialog
        // instead of the picker.
        TestSupport.login("13600000510");
        MainActivity m = start(MainActivity.class, null);
        MyInfoFragment f = myTab(m);
        f.getView().findViewById(R.id.head_iv).performClick();
        TestSupport.idle();
        // The main screen's own pop-ups (today's lives) may answer after the click, so the newest dialog isn't it.
        Dialog[] ask = new Dialog[1];
        TestSupport.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.dia_content_tv) != null) ask[0] = d;
            return ask[0] != null;
        });
        assertTrue(((TextView) ask[0].findViewById(R.id.dia_content_tv)).getText().toString().startsWith("为了实现设置头像功能"));
        // The explanation is dismissed rather than confirmed, and the permissions are granted
        // directly before tapping again.
        ask[0].dismiss();

        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        f.getView().findViewById(R.id.head_iv).performClick();
        TestSupport.idle();
        // The picker must be configured for a single image with cropping.
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        assertTrue(PictureSelectionConfig.getInstance().enableCrop);
        // A small 4-byte temporary file serves as the picked picture; its size is matched against
        // the stored objects below.
        File img = File.createTempFile("head", ".jpg");
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 7});
        LocalMedia media = new LocalMedia();
        media.setRealPath(img.getAbsolutePath());
        // The result is delivered by calling the picker's static listener directly, as if the user
        // had chosen this file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        awaitToast("保存成功");
        // The icon saved locally must equal the user record's icon on the server.
        String icon = DBManager.getIcon(ctx);
        assertEquals(icon, user("13600000510").get("icon").getAsString());
        boolean stored = false;
        // Some stored object's key must appear after a "/" in the icon URL with a size of 4 bytes,
        // tying the icon to the uploaded file.
        for (JsonElement o : TestSupport.server().list("ossObjects")) {
            stored |= icon.contains("/" + o.getAsJsonObject().get("key").getAsString()) && o.getAsJsonObject().get("size").getAsInt() == 4;
        }
        assertTrue(stored);
    }

    /** The scanned text routes type 1 to class sign-in, other types to web login, anything else to a toast. */
    @Test
    public void scanRouting() {
        TestSupport.login("13600000511");
        grant(Manifest.permission.CAMERA);
        MainActivity m = start(MainActivity.class, null);
        MyInfoFragment f = myTab(m);
        // Each row is the scanned text and the expected screen: type 1 opens ScanEnterActivity,
        // type 2 opens ScanLoginActivity, and a plain URL or JSON without "content" gives null,
        // meaning a toast and no screen.
        String[][] cases = {{"{\"type\":\"1\",\"content\":\"s301\"}", ScanEnterActivity.class.getName()},
                {"{\"type\":\"2\",\"content\":\"abc\"}", ScanLoginActivity.class.getName()},
                {"https://example.com/x", null}, {"{\"type\":\"1\"}", null}};
        for (String[] c : cases) {
            f.getView().findViewById(R.id.scan_iv).performClick();
            // Each tap on scan_iv starts CaptureActivity; the text is entered in its edit field,
            // confirmed with button1, and its result code and intent are handed back to
            // MainActivity through receiveResult.
            Intent scan = next(m, CaptureActivity.class);
            CaptureActivity capture = start(CaptureActivity.class, scan);
            ((EditText) capture.findViewById(android.R.id.edit)).setText(c[0]);
            capture.findViewById(android.R.id.button1).performClick();
            // Clearing toasts stops an earlier toast from satisfying the check in the null case.
            ShadowToast.reset();
            shadowOf(m).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            TestSupport.idle();
            if (c[1] == null) {
                assertEquals("无法识别该二维码，请重新扫码", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(m).peekNextStartedActivity());
            } else {
                Intent i = shadowOf(m).getNextStartedActivity();
                assertEquals(c[1], i.getComponent().getClassName());
                // The "code" extra must be the scanned "content" value.
                assertEquals(c[0].contains("s301") ? "s301" : "abc", i.getStringExtra("code"));
            }
        }
    }

    /** Personal info -> nickname editor; checks, then the name is saved on the server and in the DB. */
    @Test
    public void editNickName() {
        TestSupport.login("13600000501");
        PersonalInfoActivity info = start(PersonalInfoActivity.class, null);
        click(info, R.id.nick_ll);
        NickNameActivity a = start(NickNameActivity.class, next(info, NickNameActivity.class));
        assertEquals("昵称", text(a, R.id.tt_title_tv));
        // Eleven letters exceed the 10-character limit; a single space then counts as an empty
        // name.
        type(a, R.id.et, "abcdefghijk");
        click(a, R.id.tt_right_tv);
        awaitToast("最多支持汉字、数字、字母一共10个字符");
        type(a, R.id.et, " ");
        click(a, R.id.tt_right_tv);
        awaitToast("请输入昵称");
        type(a, R.id.et, "新的昵称");
        click(a, R.id.tt_right_tv);
        // A valid name is saved, after which the editor finishes and both the local store and the
        // server record hold it.
        TestSupport.await(a::isFinishing);
        assertEquals("新的昵称", DBManager.getNickName(ctx));
        assertEquals("新的昵称", user("13600000501").get("nickName").getAsString());
    }

    /** Settings -> change password; the new password logs in, the old one no longer does. */
    @Test
    public void changePasswordThenLogin() {
        String phone = "13600000502";
        TestSupport.login(phone);
        // Sets the old password on the server record so the old-password login can be shown to
        // fail later.
        user(phone).addProperty("password", "old123");
        SettingsActivity s = start(SettingsActivity.class, null);
        click(s, R.id.psw_tv);
        ChangePswActivity a = start(ChangePswActivity.class, next(s, ChangePswActivity.class));
        // The phone is shown masked, keeping the first three and last four digits.
        assertEquals("136****0502", text(a, R.id.phone_et));
        click(a, R.id.get_code_tv);
        // Waits until the server has issued a code for this phone before typing it.
        TestSupport.await(() -> TestSupport.smsCode(phone, 2) != null);
        type(a, R.id.code_et, TestSupport.smsCode(phone, 2));
        type(a, R.id.psw_et, "new456");
        type(a, R.id.confirm_psw_et, "new456");
        click(a, R.id.sure_tv);
        // A successful change opens LoginActivity and clears the local login.
        next(a, LoginActivity.class);
        assertNull(DBManager.getLogin(ctx));
        assertEquals("200", loginPsw(phone, "new456"));
        assertEquals("500", loginPsw(phone, "old123"));
    }

    /** The code and password rules stop at the first failure, and nothing is sent. */
    @Test
    public void passwordChecks() {
        TestSupport.login("13600000503");
        ChangePswActivity a = start(ChangePswActivity.class, null);
        // Each row is code, password, confirmation and the expected toast, and each row fails one
        // rule: empty code, malformed code "12a", empty password, 5 characters, 20 characters
        // (over 18), and mismatched entries; "1234" passes the code check.
        String[][] cases = {
                {"", "abc123", "abc123", "请输入验证码"},
                {"12a", "abc123", "abc123", "请输入正确验证码"},
                {"1234", "", "abc123", "请输入密码"},
                {"1234", "abc12", "abc12", "请输入6-18位字母、数字、符号"},
                {"1234", "a1234567890123456789", "a1234567890123456789", "请输入6-18位字母、数字、符号"},
                {"1234", "abc123", "abc124", "两次密码不一致"}};
        for (String[] c : cases) {
            type(a, R.id.code_et, c[0]);
            type(a, R.id.psw_et, c[1]);
            type(a, R.id.confirm_psw_et, c[2]);
            click(a, R.id.sure_tv);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // After all six rows the screen is still open and the login is still stored.
        assertFalse(a.isFinishing());
        assertTrue(DBManager.getLogin(ctx) != null);
    }

    /** Settings phone -> bind a free number with its code; the phone checks; a taken number. */
    @Test
    public void bindNewPhone() {
        TestSupport.login("13600000504");
        SettingsPhoneActivity sp = start(SettingsPhoneActivity.class, null);
        click(sp, R.id.sure_tv);
        BindPhoneActivity a = start(BindPhoneActivity.class, next(sp, BindPhoneActivity.class));
        // Ten digits are rejected locally when a code is requested.
        type(a, R.id.phone_et, "1360000050");
        click(a, R.id.get_code_tv);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        // 13800000001 belongs to an account with orders, so the button turns into a call-service
        // action, tips are shown and the click only opens a dialog; this user's phone stays
        // unchanged.
        type(a, R.id.phone_et, "13800000001");
        TestSupport.await(() -> "致电客服注销".equals(text(a, R.id.sure_tv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tips_nsl).getVisibility());
        click(a, R.id.sure_tv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13600000504", user("13600000504").get("phone").getAsString());

        // A free number gets the bind label and hides the tips; the code "ab" is rejected locally
        // before the real code is tried.
        type(a, R.id.phone_et, "13600000514");
        TestSupport.await(() -> "绑定".equals(text(a, R.id.sure_tv)));
        assertEquals(View.GONE, a.findViewById(R.id.tips_nsl).getVisibility());
        click(a, R.id.get_code_tv);
        TestSupport.await(() -> TestSupport.smsCode("13600000514", 5) != null);
        type(a, R.id.code_et, "ab");
        click(a, R.id.sure_tv);
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.code_et, TestSupport.smsCode("13600000514", 5));
        click(a, R.id.sure_tv);
        // Binding finishes both BindPhoneActivity and SettingsPhoneActivity and updates the phone
        // locally and on the server.
        TestSupport.await(a::isFinishing);
        assertTrue(sp.isFinishing());
        assertEquals("13600000514", DBManager.getPhone(ctx));
        assertEquals("13600000514", user("13600000514").get("phone").getAsString());
    }

    /** A number whose account has no orders offers "注销并绑定". */
    @Test
    public void bindTakenPhoneWithoutOrders() {
        // The first login creates the account holding 13600000515; the second makes 13600000505
        // the logged-in user, who then tries to bind the first number.
        TestSupport.login("13600000515");
        TestSupport.login("13600000505");
        BindPhoneActivity a = start(BindPhoneActivity.class, null);
        type(a, R.id.phone_et, "13600000515");
        // The number belongs to an account without orders, so cancel-and-bind is offered and the
        // cancel link is shown.
        TestSupport.await(() -> "注销并绑定".equals(text(a, R.id.sure_tv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cancel_tv).getVisibility());
    }

    /** An account with orders may only call customer service; it stays active. */
    @Test
    public void cancelAccountWithOrdersCallsService() {
        TestSupport.login("13800000001");
        CancelAccountActivity a = start(CancelAccountActivity.class, null);
        // The button stays disabled until the agreement box is ticked; it then opens a dialog
        // showing the service number, and the user record still exists.
        TestSupport.await(() -> "致电客服注销".equals(text(a, R.id.call_btn)));
        assertFalse(a.findViewById(R.id.call_btn).isEnabled());
        click(a, R.id.agree_cb);
        click(a, R.id.call_btn);
        assertEquals("400-000-0000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dia_content_tv)).getText().toString());
        assertTrue(user("13800000001") != null);
    }

    /** Without orders the account is cancelled and can no longer log in. */
    @Test
    public void cancelAccountWithoutOrders() {
        String phone = "13600000506";
        TestSupport.login(phone);
        user(phone).addProperty("password", "abc123");
        // The token is kept before cancelling so it can be checked afterwards and must be refused
        // with 401.
        String token = DBManager.getToken(ctx);
        SettingsActivity s = start(SettingsActivity.class, null);
        click(s, R.id.cancel_tv);
        CancelAccountActivity a = start(CancelAccountActivity.class, next(s, CancelAccountActivity.class));
        // Without orders the button reads plain cancel; confirming it opens LoginActivity with a
        // toast, clears the local login and removes the server record.
        TestSupport.await(() -> "注销".equals(text(a, R.id.call_btn)));
        click(a, R.id.agree_cb);
        click(a, R.id.call_btn);
        next(a, LoginActivity.class);
        assertEquals("账号已注销!", ShadowToast.getTextOfLatestToast());
        assertNull(DBManager.getLogin(ctx));
        assertNull(user(phone));
        assertEquals("500", loginPsw(phone, "abc123"));
        assertEquals("401", TestSupport.get("coursera/user/info/detail", token).get("code").getAsString());
    }

    /** About us, WeChat binding, message switch and log out. */
    @Test
    public void settingsJobs() {
        String phone = "13600000507";
        TestSupport.login(phone);
        String token = DBManager.getToken(ctx);
        SettingsActivity s = start(SettingsActivity.class, null);
        // Waits for the WeChat row to load as unbound before anything is tapped.
        TestSupport.await(() -> "未绑定".equals(text(s, R.id.wx_tv)));

        click(s, R.id.about_tv);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        // The about dialog's content begins with the app's name.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dia_content_tv)).getText().toString().startsWith("示例学院"));

        // Tapping the WeChat row binds the account, setting the user's openid to "test_wechat".
        click(s, R.id.wx_ll);
        TestSupport.await(() -> "已绑定".equals(text(s, R.id.wx_tv)));
        assertEquals("test_wechat", user(phone).get("openid").getAsString());

        click(s, R.id.msg_tv);
        MsgSettingActivity m = start(MsgSettingActivity.class, next(s, MsgSettingActivity.class));
        // The message switch starts on; turning it off sets "messageOff" on the server and
        // "msg_off_" plus the user id in MMKV, and a newly opened settings screen reads the switch
        // as off.
        assertTrue(((androidx.appcompat.widget.SwitchCompat) m.findViewById(R.id.msg_sc)).isChecked());
        click(m, R.id.msg_sc);
        TestSupport.await(() -> user(phone).has("messageOff"));
        assertTrue(user(phone).get("messageOff").getAsBoolean());
        TestSupport.await(() -> MMKVUtils.getInstance().getBoolean("msg_off_" + DBManager.getUserId(ctx)));
        assertFalse(((androidx.appcompat.widget.SwitchCompat) start(MsgSettingActivity.class, null).findViewById(R.id.msg_sc)).isChecked());

        // Confirming logout opens LoginActivity, clears the local login and makes the old token
        // return 401.
        click(s, R.id.logout_tv);
        clickDialog(R.id.dia_ok_tv);
        next(s, LoginActivity.class);
        assertNull(DBManager.getLogin(ctx));
        assertEquals("401", TestSupport.get("coursera/user/info/detail", token).get("code").getAsString());
    }

    /** A web login code is confirmed; a class code signs in only a buyer of the class. */
    @Test
    public void scanLoginAndEnter() {
        TestSupport.login("13800000001");
        // Asks the web QR endpoint without a token for a login code and passes its "content" as
        // the scanned code.
        JsonObject qr = TestSupport.get("coursera/web/qrCode", null).getAsJsonObject("data");
        Intent i = new Intent(ctx, ScanLoginActivity.class).putExtra("type", "2").putExtra("code", qr.get("content").getAsString());
        ScanLoginActivity l = start(ScanLoginActivity.class, i);
        click(l, R.id.sure_tv);
        TestSupport.await(l::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After confirming, the server's "qrLogins" entry for that content carries userId "1".
        assertEquals("1", TestSupport.server().find("qrLogins", "content", qr.get("content").getAsString()).get("userId").getAsString());

        // Class sign-in succeeds for "s301" and is refused with a toast for "s303", which this
        // user has not bought.
        i = new Intent(ctx, ScanEnterActivity.class).putExtra("type", "1").putExtra("code", "s301");
        ScanEnterActivity e = start(ScanEnterActivity.class, i);
        click(e, R.id.sure_tv);
        TestSupport.await(e::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        e = start(ScanEnterActivity.class, i.putExtra("code", "s303"));
        click(e, R.id.sure_tv);
        awaitToast("您未购买该班级课程");
    }

    /** Follow an exam from the whole list, refuse a second follow, then unfollow it. */
    @Test
    public void followExams() {
        TestSupport.login("13600000508");
        MyFollowActivity a = start(MyFollowActivity.class, new Intent(ctx, MyFollowActivity.class).putExtra("type", 1));
        RecyclerView all = a.findViewById(R.id.all_rv), like = a.findViewById(R.id.like_rv);
        // Waits until the whole list holds three exams and the followed count reads zero.
        TestSupport.await(() -> all.getAdapter().getItemCount() == 3 && "已关注（0）".equals(text(a, R.id.like_tv)));
        // Forces a measure and layout so the RecyclerView has row views to click.
        layout(all);
        // Row 1 is the exam with id "2", which becomes the first followed project; tapping it
        // again is refused with a toast.
        all.getChildAt(1).performClick();
        TestSupport.await(() -> "已关注（1）".equals(text(a, R.id.like_tv)));
        assertEquals("2", user("13600000508").getAsJsonArray("likeProjects").get(0).getAsString());
        all.getChildAt(1).performClick();
        awaitToast("已关注该考试");
        layout(like);
        // Unfollowing from the followed list goes through a confirm dialog and brings the count
        // back to zero.
        like.getChildAt(0).performClick();
        TestSupport.idle();
        clickDialog(R.id.dia_ok_tv);
        TestSupport.await(() -> "已关注（0）".equals(text(a, R.id.like_tv)));
    }

    /** The host switch shows the host, stores the choice, clears the login and restarts. */
    @Test
    public void changeHost() {
        TestSupport.login("13600000509");
        ChangeHostActivity a = start(ChangeHostActivity.class, null);
        // The screen shows the current main host.
        assertEquals("当前：" + HostConfig.getInstance().getMainHost(), text(a, R.id.tv1));
        // Choosing kj and confirming stores host_state 2 and clears the login at once.
        click(a, R.id.kj);
        clickDialog(R.id.dia_ok_tv);
        assertEquals(2, SpUtil.getParam(ctx, "host_state", -1));
        assertNull(DBManager.getLogin(ctx));
        // The restart into StartActivity comes only after one second of looper time, and the
        // screen then finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("com.seltano.androidapp.StartActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static void layout(View v) {
        // Exact 1080 by 2000 pixel specs give the view a fixed size, so measure and layout create
        // child views whatever its parent is.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 2000);
    }
}
