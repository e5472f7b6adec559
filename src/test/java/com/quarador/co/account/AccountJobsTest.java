/*
 * Drives the account flows end to end through MainActivity's screens, against the BackendServer
 * that AppTestCase starts for each test: registration, login, password reset, the Mine tab header
 * and logout, changes to the user's own data, and the small Mine screens. Each test reaches a
 * screen by tapping a row or link, types into views by id, and then checks toasts, the texts
 * shown, CommonPara's login state and the Accounts data held by the same server. The helpers find
 * the visible fragment in R.id.content, and tapUntil repeats a tap until its effect shows.
 */
package com.quarador.co.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carlife.webview.CommonWebViewActivity;
import com.quarador.co.ui.login.fragment.FastRegisterFragment;
import com.quarador.co.ui.login.fragment.ForgetPwdFragment;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.MainFragment;
import com.quarador.co.ui.mine.fragment.AboutFragment;
import com.quarador.co.ui.mine.fragment.KckpSetFragment;
import com.quarador.co.ui.mine.fragment.MessageListFragment;
import com.quarador.co.ui.mine.fragment.ModifyNickNameFragment;
import com.quarador.co.ui.mine.fragment.ModifyPwdFragment;
import com.quarador.co.ui.mine.fragment.ShareFragment;
import com.quarador.co.ui.mine.fragment.UserFeedBackFragment;
import com.quarador.co.ui.mine.fragment.VerifiedFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Accounts;
import backend.Des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from MainActivity against the backend stand-in: register, log in,
 * reset the password, the Mine tab and log out, the changes of the user's own data, and the small
 * screens of the Mine tab.
 */
public class AccountJobsTest extends AppTestCase {
    private Accounts accounts;

    @Before
    public void accounts() {
        accounts = Accounts.of(server);
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        MainActivity app = startApp();
        click(loginScreen(app), R.id.register);
        FastRegisterFragment register = shown(app, FastRegisterFragment.class);
        // The protocol link opens the web page screen.
        click(register, R.id.register_protocol);
        // Pops the intent the protocol link started; Robolectric records it but does not create
        // the web activity.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("注册协议", page.getStringExtra("title"));
        // The register screen fetches an image code on its own when shown, so the test waits until
        // the server has issued one it can type.
        waitUntil(() -> accounts.lastImageCode() != null);
        type(register, R.id.user, "wangwu");
        type(register, R.id.pwd, "abc123");
        type(register, R.id.confirm_pwd, "abc124");
        type(register, R.id.mobile, "13912345678");
        type(register, R.id.image_code, accounts.lastImageCode());
        click(register, R.id.agree_register);
        // Type "1" is the SMS code kind registration asks for; the tap is repeated until the
        // server holds a code for this mobile.
        tapUntil(view(register, R.id.send_sms), () -> accounts.lastSmsCode("13912345678", "1") != null);
        type(register, R.id.sms_code, accounts.lastSmsCode("13912345678", "1"));
        // The confirmation still differs from the password, so the first submit must end in the
        // mismatch toast.
        tapUntil(view(register, R.id.submit_register), () -> "确认密码与输入密码不一致".equals(toast()));
        type(register, R.id.confirm_pwd, "abc123");
        // A successful registration returns to the login screen.
        tapUntil(view(register, R.id.submit_register), () -> onTop(app) instanceof LoginFragment);

        assertEquals("13912345678", accounts.byLogin("wangwu").mobile);
    }

    @Test
    public void logInRefusesAWrongPasswordAndKeepsTheUser() throws Exception {
        MainActivity app = startApp();
        LoginFragment login = loginScreen(app);
        type(login, R.id.user, "demo");
        type(login, R.id.password, "654321");
        // The password typed here does not match the user's, so the login must be refused.
        click(login, R.id.login);
        waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(CommonPara.getInstance().isLogin());
        // As the stand-in got it: the password encrypted with the password key, signed with the user.
        assertEquals("654321", Des.decrypt(Des.PASSWORD_KEY, server.last("appchecklogin").get("password")));
        assertEquals("demo", Des.decrypt(Des.SIGN_KEY, server.last("appchecklogin").get("sign")));

        type(login, R.id.password, "123456");
        // The earlier tap may fall within the debounce window, so the login tap is repeated until
        // it takes effect.
        tapUntil(view(login, R.id.login), () -> CommonPara.getInstance().isLogin());
        // The car file card fills in from the server after login, so its plate is awaited.
        waitUntil(() -> "豫A8K562".equals(text(app, R.id.car_file_info)));
        assertEquals("demo", CommonPara.getInstance().getUserFlag());
        // A login leaves the pager on its first page.
        assertEquals(0, ((ViewPager) app.findViewById(R.id.main_content)).getCurrentItem());
        // Started again, the app still has the user.
        MainActivity again = startApp();
        mineTab(again);
        waitUntil(() -> "演示车主".equals(text(again, R.id.mine_nick_name)));
    }

    @Test
    public void resetThePasswordThenLogInWithIt() throws Exception {
        MainActivity app = startApp();
        click(loginScreen(app), R.id.forget_pwd);
        ForgetPwdFragment forget = shown(app, ForgetPwdFragment.class);
        type(forget, R.id.mobile, "13800138000");
        // The SMS code kind for a reset is "3", as read back below.
        click(forget, R.id.send_sms);
        waitUntil(() -> "发送验证码成功".equals(toast()));
        String code = accounts.lastSmsCode("13800138000", "3");
        // An extra digit makes the code wrong, so the first submit must be refused.
        type(forget, R.id.sms_code, code + "0");
        type(forget, R.id.pwd, "654321");
        type(forget, R.id.confirm_pwd, "654321");
        tapUntil(view(forget, R.id.submit_register), () -> "验证码输入有误".equals(toast()));
        type(forget, R.id.sms_code, code);
        tapUntil(view(forget, R.id.submit_register), () -> onTop(app) instanceof LoginFragment);
        // The success toast is read only once the login screen is back on top.
        assertEquals("修改成功", toast());

        LoginFragment login = shown(app, LoginFragment.class);
        type(login, R.id.user, "13800138000");
        type(login, R.id.password, "654321");
        // The eye shows the password as text, still typed as text.
        click(login, R.id.eye);
        // Expected type is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((TextView) view(login, R.id.password)).getInputType());
        tapUntil(view(login, R.id.login), () -> CommonPara.getInstance().isLogin());
        assertEquals("demo", CommonPara.getInstance().getUserFlag());
    }

    @Test
    public void mineHeaderThenLogOutThenAnotherUser() throws Exception {
        MainActivity app = startApp();
        logIn(app, "demo", "123456");
        mineTab(app);
        // The mobile is shown masked, keeping the first three and last four digits; waiting for it
        // means the header has loaded.
        waitUntil(() -> "138***8000".equals(text(app, R.id.mine_mobile)));
        assertEquals("演示车主", text(app, R.id.mine_nick_name));
        assertEquals("未认证", text(app, R.id.mine_auth_status));
        // The car count shown must equal the number of CARS records the server holds for the
        // account.
        assertEquals(String.valueOf(accounts.count(Accounts.CARS, accounts.find("demo"))), text(app, R.id.mine_car_num));

        // After logout the header and the car file card return to their logged-out texts.
        tapUntil(app.findViewById(R.id.mine_logout), () -> !CommonPara.getInstance().isLogin());
        assertEquals("点击登录", text(app, R.id.mine_nick_name));
        assertEquals("您尚未登录", text(app, R.id.car_file_no_car));
        assertEquals(View.VISIBLE, app.findViewById(R.id.car_file_login_root).getVisibility());

        // Another user logs in: nothing of the first one is left.
        logIn(app, "lisi", "abcdef");
        mineTab(app);
        waitUntil(() -> "139***9000".equals(text(app, R.id.mine_mobile)));
        assertEquals("李四", text(app, R.id.mine_nick_name));
        assertEquals("李四", CommonPara.getInstance().getNickName());
        // Nickname and user id both come from the second account, so no cached value of the first
        // remains.
        assertEquals("10002", CommonPara.getInstance().getmUserId());
    }

    @Test
    public void changeTheNickname() throws Exception {
        MainActivity app = startApp();
        ModifyNickNameFragment nick = fromMine(app, R.id.mine_nick, ModifyNickNameFragment.class);
        type(nick, R.id.name, "演示车主");
        click(nick, R.id.confirm);
        // Asserted right after the click with no wait: an unchanged nickname is refused before any
        // request.
        assertEquals("修改昵称与原昵称重复", toast());
        type(nick, R.id.name, "老司机");
        click(nick, R.id.confirm);
        // Both the header update and the return to MainFragment are awaited, as they may not
        // happen in the same looper round.
        waitUntil(() -> "老司机".equals(text(app, R.id.mine_nick_name)) && onTop(app) instanceof MainFragment);
        assertEquals("老司机", accounts.find("demo").nickname);
    }

    @Test
    public void changeThePasswordThenLogInWithIt() throws Exception {
        MainActivity app = startApp();
        ModifyPwdFragment pwd = fromMine(app, R.id.mine_pwd, ModifyPwdFragment.class);
        type(pwd, R.id.new_pwd, "654321");
        type(pwd, R.id.confirm_new_pwd, "654321");
        click(pwd, R.id.submit);
        // The old password is empty, so the submit is refused at once.
        assertEquals("请输入旧密码", toast());
        type(pwd, R.id.old_pwd, "123456");
        click(pwd, R.id.submit);
        waitUntil(() -> onTop(app) instanceof MainFragment);
        assertEquals("修改密码成功", toast());

        tapUntil(app.findViewById(R.id.mine_logout), () -> !CommonPara.getInstance().isLogin());
        // logIn waits until isLogin holds, so it times out unless the server accepts the new
        // password.
        logIn(app, "demo", "654321");
    }

    @Test
    public void verifyTheRealName() throws Exception {
        MainActivity app = startApp();
        VerifiedFragment verified = fromMine(app, R.id.mine_verified, VerifiedFragment.class);
        type(verified, R.id.id_card, "410101199001011234");
        click(verified, R.id.submit);
        // The name is still empty, so the submit is refused before any request.
        assertEquals("姓名不能为空", toast());
        type(verified, R.id.name, "张三");
        tapUntil(view(verified, R.id.submit), () -> onTop(app) instanceof MainFragment);
        waitUntil(() -> "已认证".equals(text(app, R.id.mine_auth_status)));
        // The verified value masks all of the name but its last character and all of the ID number
        // but its first three and last four digits.
        assertEquals("*三 410***********1234", text(app, R.id.mine_verified_value));
        // An authstatus of "1" on the server marks the account as verified.
        assertEquals("1", accounts.find("demo").authstatus);
    }

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        MainActivity app = startApp();
        mineTab(app);
        tapUntil(app.findViewById(R.id.mine_about), () -> onTop(app) instanceof AboutFragment);
        // The version name shown comes from the app's own version.
        assertEquals("V1.0", ((TextView) view(onTop(app), R.id.about_version)).getText().toString());
    }

    @Test
    public void shareThroughTheShareSheet() throws Exception {
        MainActivity app = startApp();
        mineTab(app);
        tapUntil(app.findViewById(R.id.mine_share), () -> onTop(app) instanceof ShareFragment);
        click(onTop(app), R.id.we_chat);
        // The share button starts a chooser; the SEND intent it offers sits in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("汽车维修档案\n"));
        // The success toast is shown right away, without any result coming back from the share
        // target.
        assertEquals("分享成功", toast());
    }

    @Test
    public void sendFeedback() throws Exception {
        MainActivity app = startApp();
        mineTab(app);
        tapUntil(app.findViewById(R.id.mine_feedback), () -> onTop(app) instanceof UserFeedBackFragment);
        Fragment feedback = onTop(app);
        click(feedback, R.id.submit);
        assertEquals("用户反馈不能为空", toast());
        type(feedback, R.id.suggest, "地图打不开");
        click(feedback, R.id.submit);
        // Advances the main looper's clock by two seconds so that delayed work runs before the
        // toast and the screen are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("用户反馈成功！", toast());
        assertTrue(onTop(app) instanceof MainFragment);
    }

    @Test
    public void messagesShowThatThereAreNone() throws Exception {
        MainActivity app = startApp();
        Fragment messages = fromMine(app, R.id.mine_message, MessageListFragment.class);
        // With no messages on the server, the list shows its empty-state text.
        assertEquals("暂无消息!", ((TextView) view(messages, R.id.search_no_data_tv)).getText().toString());
    }

    @Test
    public void setTheQuickClaimsAddress() throws Exception {
        // The row shows only where CommonPara.isShowKckpSet() is on; nothing in the app turns it on.
        CommonPara.getInstance().setShowKckpSet(true);
        MainActivity app = startApp();
        mineTab(app);
        tapUntil(app.findViewById(R.id.mine_kckp), () -> onTop(app) instanceof KckpSetFragment);
        Fragment kckp = onTop(app);
        // The field starts with the current KckpUrl, which pointAt set from the server.
        assertEquals(server.kckpUrl(), ((TextView) view(kckp, R.id.suggest)).getText().toString());
        // A blank value is refused, so the input is trimmed before its emptiness check.
        type(kckp, R.id.suggest, " ");
        click(kckp, R.id.submit);
        assertEquals("快处快赔地址不能为空", toast());
        type(kckp, R.id.suggest, " http://127.0.0.1:9/kckp/ ");
        click(kckp, R.id.submit);
        // The stored address is the trimmed text, without the surrounding spaces.
        assertEquals("http://127.0.0.1:9/kckp/", CommonPara.getInstance().getKckpUrl());
        assertEquals("设置成功！", toast());
        assertTrue(onTop(app) instanceof MainFragment);
    }

    // --- helpers ---

    /** Logs in and opens a screen from its row in the Mine tab. */
    static <T extends Fragment> T fromMine(MainActivity app, int row, Class<T> screen) throws Exception {
        logIn(app, "demo", "123456");
        mineTab(app);
        // Waiting for the masked mobile makes sure the header has loaded before the row is tapped.
        waitUntil(() -> "138***8000".equals(text(app, R.id.mine_mobile)));
        tapUntil(app.findViewById(row), () -> screen.isInstance(onTop(app)));
        return screen.cast(onTop(app));
    }

    static void mineTab(MainActivity app) {
        // performClick returns true only when a click listener handled the click.
        assertTrue(app.findViewById(R.id.main_mine_rl).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen as a logged-out user reaches it: the Mine tab's header. */
    static LoginFragment loginScreen(MainActivity app) throws Exception {
        mineTab(app);
        // For a logged-out user the header row opens the login screen.
        tapUntil(app.findViewById(R.id.mine_user), () -> onTop(app) instanceof LoginFragment);
        return shown(app, LoginFragment.class);
    }

    /** Taps until the condition holds: screens drop a tap that comes within a second of the last. */
    static void tapUntil(final View view, final Callable<Boolean> done) throws Exception {
        // The condition is checked before tapping, so a condition that already holds causes no
        // extra tap, and checked again after idling, so the wait ends on the tap that made it
        // true; waitUntil sleeps 10 ms between rounds and fails after 10 seconds.
        waitUntil(() -> {
            if (!done.call()) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            return done.call();
        });
    }

    /** The screen on top of the activity's container. */
    static Fragment onTop(MainActivity app) {
        Fragment top = null;
        // Fragments come in the manager's order, so the last visible one added to R.id.content
        // wins; null entries are skipped.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.content && f.isAdded() && !f.isHidden()) {
                top = f;
            }
        }
        // Null when no visible fragment sits in R.id.content.
        return top;
    }

    static View view(Fragment screen, int id) {
        // Throws NullPointerException if the fragment has no view yet.
        return screen.getView().findViewById(id);
    }

    static String text(MainActivity app, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) app.findViewById(id)).getText().toString();
    }

    static String toast() {
        // The text of the most recent toast Robolectric recorded, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
