/*
 * Calls the login and password-change presenters directly, taken from screens opened through the
 * RxBus route, to check their input checks and the fields of the requests they build. The first
 * two tests pass incomplete input one field at a time, read each refusal from the latest toast,
 * and finally assert that none of the services concerned reached the server. The third lets
 * requests through on input the server refuses, then reads each received request with server.last
 * and decrypts its fields with the Des keys.
 */
package com.quarador.co.account;

import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.login.presenter.LoginPresenter;
import com.quarador.co.ui.mine.fragment.ModifyPwdFragment;
import com.quarador.co.ui.mine.presenter.MinePresenter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Des;

import static com.quarador.co.account.AccountJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The rules of the account presenters: the input checks that end in showErrorTip before
 * any request, and the requests they build (keys, encrypted passwords, sign) as the stand-in gets
 * them, on the refusals the job tests do not reach.
 */
public class AccountRulesTest extends AppTestCase {

    @Test
    public void loginPresenterRefusesIncompleteInputBeforeAnyRequest() throws Exception {
        MainActivity app = startApp();
        open(LoginFragment.newInstance());
        LoginPresenter presenter = shown(app, LoginFragment.class).mPresenter;

        // Each refusal is read straight after the call with no wait, so it must be shown
        // synchronously, before any request.
        presenter.loginRequest("", "123456");
        assertEquals("请输入用户名", toast());
        presenter.loginRequest("demo", "");
        assertEquals("请输入密码", toast());
        presenter.sendSmsRequest("", "1");
        assertEquals("请输入手机号", toast());
        // Eleven digits, yet refused by the presenter's mobile number check.
        presenter.sendSmsRequest("12345678901", "1");
        assertEquals("请输入合法的手机号", toast());
        presenter.checkImageCodeRequest("", "id1");
        assertEquals("请输入图片验证码", toast());
        presenter.checkImageCodeRequest("AB12", "");
        assertEquals("请重新获取图片验证码", toast());
        // Registration checks its fields in the form's order and stops at the first.
        presenter.registerRequest("", "", "", "", "", false, "", "id1");
        assertEquals("请输入用户名", toast());
        presenter.registerRequest("wangwu", "", "", "", "", false, "", "id1");
        assertEquals("请输入密码", toast());
        presenter.registerRequest("wangwu", "", "", "abc123", "", false, "", "id1");
        assertEquals("请输入确认密码", toast());
        presenter.registerRequest("wangwu", "", "", "abc123", "abc123", false, "", "id1");
        assertEquals("请输入手机号", toast());
        // A ten-digit mobile fails the validity check.
        presenter.registerRequest("wangwu", "1391234567", "", "abc123", "abc123", false, "", "id1");
        assertEquals("请输入合法的手机号", toast());
        presenter.registerRequest("wangwu", "13912345678", "", "abc123", "abc123", false, "", "id1");
        assertEquals("请输入验证码", toast());
        presenter.registerRequest("wangwu", "13912345678", "123456", "abc123", "abc123", false, "", "id1");
        assertEquals("请同意用户注册协议", toast());
        presenter.registerRequest("wangwu", "13912345678", "123456", "abc123", "abc123", true, "", "id1");
        assertEquals("请输入图片验证码", toast());

        // Scans the whole request log, so a single request sent by any of the calls above fails
        // the test.
        assertNoneSent("appchecklogin", "appgetcode", "appcheckimgcode", "appreg");
    }

    @Test
    public void modifyPwdRefusesIncompleteInputBeforeAnyRequest() throws Exception {
        MainActivity app = startApp();
        open(ModifyPwdFragment.newInstance());
        MinePresenter presenter = shown(app, ModifyPwdFragment.class).mPresenter;

        // The arguments are mobile, old password, new password and confirmation; an empty mobile
        // is reported first.
        presenter.modifyPwd("", "123456", "654321", "654321");
        assertEquals("请输入手机号", toast());
        presenter.modifyPwd("13800138000", "123456", "", "654321");
        assertEquals("请输入新密码", toast());
        presenter.modifyPwd("13800138000", "123456", "654321", "");
        assertEquals("请输入确认新密码", toast());
        // Only with every field filled is the mobile format checked, and then the confirmation.
        presenter.modifyPwd("12345678901", "123456", "654321", "654321");
        assertEquals("请输入正确的手机号", toast());
        presenter.modifyPwd("13800138000", "123456", "654321", "654320");
        assertEquals("确认密码与输入密码不一致", toast());

        assertNoneSent("appupdatepass");
    }

    @Test
    public void requestsCarryTheirKeysEncryptedPasswordsAndSign() throws Exception {
        MainActivity app = startApp();
        open(LoginFragment.newInstance());
        LoginPresenter login = shown(app, LoginFragment.class).mPresenter;

        // Register: the password goes plain, with the user type and both codes; the stand-in
        // refuses a mobile that is taken.
        login.registerRequest("zhaoliu", "13800138000", "123456", "pw1234", "pw1234", true, "AB12", "id1");
        // The server's refusal toast shows that the request arrived, so its fields can be read.
        waitUntil(() -> "该手机号已注册".equals(toast()));
        BackendServer.Request reg = server.last("appreg");
        assertEquals("pw1234", reg.get("password"));
        assertEquals("11", reg.get("usertype"));
        assertEquals("AB12", reg.get("imgcode"));
        assertEquals("id1", reg.get("imgid"));
        assertEquals("123456", reg.get("smscode"));
        // The user field carries the same fixed value ApiServiceTest reads from
        // CommonPara.getUser, not the registering name; the name travels only inside the sign.
        assertEquals("chezhutong", reg.get("user"));
        assertEquals("zhaoliu", Des.decrypt(Des.SIGN_KEY, reg.get("sign")));

        // Image code check: signed with the image id.
        login.checkImageCodeRequest("AB12", "id1");
        waitUntil(() -> "图片验证码已失效，请重新获取".equals(toast()));
        // Here the sign encrypts the image id rather than a user.
        assertEquals("id1", Des.decrypt(Des.SIGN_KEY, server.last("appcheckimgcode").get("sign")));

        // Reset: the SMS code, and the new password encrypted with the reset key, signed with the
        // mobile.
        login.resetPwdRequest("13700137000", "654321", "pw5678");
        // The arguments are mobile, SMS code and new password; the server refuses an unregistered
        // mobile.
        waitUntil(() -> "该手机号未注册".equals(toast()));
        BackendServer.Request reset = server.last("appresetpass");
        assertEquals("654321", reset.get("smscode"));
        assertEquals("pw5678", Des.decrypt(Des.RESET_KEY, reset.get("newpassword")));
        assertEquals("13700137000", Des.decrypt(Des.SIGN_KEY, reset.get("sign")));

        // Change: both passwords encrypted with the password key, the mobile plain and as sign.
        open(ModifyPwdFragment.newInstance());
        MinePresenter mine = shown(app, ModifyPwdFragment.class).mPresenter;
        mine.modifyPwd("13800138000", "000000", "pw5678", "pw5678");
        waitUntil(() -> "原密码错误".equals(toast()));
        BackendServer.Request change = server.last("appupdatepass");
        assertEquals("13800138000", change.get("mobile"));
        assertEquals("000000", Des.decrypt(Des.PASSWORD_KEY, change.get("oldpassword")));
        assertEquals("pw5678", Des.decrypt(Des.PASSWORD_KEY, change.get("newpassword")));
        assertEquals("13800138000", Des.decrypt(Des.SIGN_KEY, change.get("sign")));
    }

    private void assertNoneSent(String... services) {
        List<String> refused = Arrays.asList(services);
        for (BackendServer.Request request : server.received()) {
            // The failure message names the service that arrived although it should not have.
            assertFalse(request.service, refused.contains(request.service));
        }
    }
}
