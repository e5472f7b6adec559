/*
 * Part of the backend stand-in (see BackendServer): the account services (image and SMS codes,
 * register, login, reset and change of the password, the user's profile), over Accounts.
 */
package backend;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountServices {
    /** The province new accounts belong to. */
    static final String DEFAULT_AREAID = "410100000000000000";

    static void register(final BackendServer server) {
        final Accounts accounts = Accounts.of(server);

        // A new image code: 4 characters drawn into a picture the server serves.
        server.register("appcodecreater", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    text.append(Pictures.CODE_CHARS.charAt(accounts.random.nextInt(Pictures.CODE_CHARS.length())));
                }
                String imgid = accounts.newImageCode(text.toString());
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("img", server.putFile("imgcode_" + imgid + ".png", Pictures.code(text.toString(), accounts.random)));
                data.put("imgid", imgid);
                return Replies.ok(data);
            }
        });
        // Checks an image code; it stays good, since appreg sends it again.
        server.register("appcheckimgcode", "imgid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("imgcode").trim().isEmpty()) {
                    return Replies.fail("请输入图片验证码");
                }
                if (accounts.imageCode(request.get("imgid")) == null) {
                    return Replies.fail("图片验证码已失效，请重新获取");
                }
                if (!accounts.imageCodeMatches(request.get("imgid"), request.get("imgcode"))) {
                    return Replies.fail("图片验证码错误");
                }
                return Replies.ok("验证通过");
            }
        });
        // The SMS gateway: a fresh code for the mobile and type ("1" register, "3" reset, others
        // for the car services), printed instead of sent.
        server.register("appgetcode", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String mobile = request.text("mobile").trim();
                String type = request.text("type");
                if (!mobile.matches("1\\d{10}")) {
                    return Replies.fail("手机号格式错误");
                }
                if (type.isEmpty()) {
                    return Replies.fail("验证码类型错误");
                }
                if ("1".equals(type) && accounts.byMobile(mobile) != null) {
                    return Replies.fail("该手机号已注册");
                }
                if ("3".equals(type) && accounts.byMobile(mobile) == null) {
                    return Replies.fail("该手机号未注册");
                }
                String code = accounts.newSmsCode(mobile, type);
                System.out.println("backend stand-in SMS to " + mobile + " (type " + type + "): " + code);
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("smscode", code);
                return Replies.ok(data);
            }
        });
        // Registers an account; the password comes plain.
        server.register("appreg", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String userflag = request.text("userflag").trim();
                String mobile = request.text("mobile").trim();
                if (userflag.isEmpty()) {
                    return Replies.fail("请输入用户名");
                }
                if (request.text("password").isEmpty()) {
                    return Replies.fail("请输入密码");
                }
                if (!mobile.matches("1\\d{10}")) {
                    return Replies.fail("手机号格式错误");
                }
                if (accounts.byMobile(mobile) != null) {
                    return Replies.fail("该手机号已注册");
                }
                if (accounts.byLogin(userflag) != null) {
                    return Replies.fail("该用户名已被注册");
                }
                if (!accounts.imageCodeMatches(request.get("imgid"), request.get("imgcode"))) {
                    return Replies.fail("图片验证码错误");
                }
                if (!accounts.smsCodeMatches(mobile, "1", request.text("smscode").trim())) {
                    return Replies.fail("短信验证码错误");
                }
                Accounts.Account account = new Accounts.Account();
                account.userflag = userflag;
                account.mobile = mobile;
                account.password = request.text("password");
                account.nickname = userflag;
                account.name = "";
                account.cardno = "";
                account.authstatus = "0";
                account.photo = "";
                account.usertype = request.text("usertype").isEmpty() ? "11" : request.text("usertype");
                account.areaid = DEFAULT_AREAID;
                accounts.add(account);
                accounts.dropSmsCode(mobile, "1");
                accounts.dropImageCode(request.get("imgid"));
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("userflag", account.userflag);
                return Replies.ok(data);
            }
        });
        // Logs in with the user name or the mobile; the password is encrypted (Des.PASSWORD_KEY).
        server.register("appchecklogin", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                Accounts.Account account = accounts.byLogin(request.text("userflag").trim());
                if (account == null) {
                    return Replies.fail("用户名不存在");
                }
                String password = Des.decrypt(Des.PASSWORD_KEY, request.get("password"));
                if (password == null || !password.equals(account.password)) {
                    return Replies.fail("密码错误");
                }
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("userflag", account.userflag);
                data.put("userid", account.userid);
                data.put("mobile", account.mobile);
                data.put("password", Accounts.appPassword(account.password));
                data.put("nickname", account.nickname);
                data.put("name", account.name);
                data.put("cardno", account.cardno);
                data.put("authstatus", account.authstatus);
                data.put("photo", account.photo);
                data.put("usertype", account.usertype);
                return Replies.ok(data);
            }
        });
        // Sets a new password (encrypted with Des.RESET_KEY) when the request carries the SMS code
        // of type "3" last sent to the mobile.
        server.register("appresetpass", "mobile", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String mobile = request.text("mobile").trim();
                Accounts.Account account = accounts.byMobile(mobile);
                if (account == null) {
                    return Replies.fail("该手机号未注册");
                }
                if (!accounts.smsCodeMatches(mobile, "3", request.text("smscode").trim())) {
                    return Replies.fail("短信验证码错误");
                }
                String password = Des.decrypt(Des.RESET_KEY, request.get("newpassword"));
                if (password == null || password.isEmpty()) {
                    return Replies.fail("新密码有误");
                }
                account.password = password;
                accounts.dropSmsCode(mobile, "3");
                return Replies.ok("重置密码成功");
            }
        });
        // The user's profile with the counts other areas keep.
        server.register("appsearchinfo", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                Accounts.Account account = accounts.find(request.text("userflag"));
                if (account == null) {
                    return Replies.fail("用户不存在");
                }
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("userflag", account.userflag);
                data.put("userid", account.userid);
                data.put("photo", account.photo);
                data.put("mobile", account.mobile);
                data.put("password", Accounts.appPassword(account.password));
                data.put("nickname", account.nickname);
                data.put("name", account.name);
                data.put("cardno", account.cardno);
                data.put("authstatus", account.authstatus);
                data.put("usertype", account.usertype);
                data.put("carnum", String.valueOf(accounts.count(Accounts.CARS, account)));
                data.put("evaluatenum", String.valueOf(accounts.count(Accounts.EVALUATIONS, account)));
                data.put("complainnum", String.valueOf(accounts.count(Accounts.COMPLAINTS, account)));
                return Replies.ok(data);
            }
        });
        // Changes what is sent of the profile: nickname, or realname/cardno/authstatus (the
        // real-name verification), or photo.
        server.register("appupdateuserinfo", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                Accounts.Account account = accounts.find(request.text("userflag"));
                if (account == null) {
                    return Replies.fail("用户不存在");
                }
                String nickname = request.get("nickname");
                String realname = request.get("realname");
                String cardno = request.get("cardno");
                if (nickname != null && nickname.trim().isEmpty()) {
                    return Replies.fail("昵称不能为空");
                }
                if (realname != null && realname.trim().isEmpty()) {
                    return Replies.fail("请输入真实姓名");
                }
                if (cardno != null && !cardno.trim().matches("\\d{17}[\\dXx]")) {
                    return Replies.fail("身份证号格式错误");
                }
                if (nickname == null && realname == null && cardno == null && request.get("authstatus") == null && request.get("photo") == null) {
                    return Replies.fail("没有要修改的信息");
                }
                if (nickname != null) {
                    account.nickname = nickname.trim();
                }
                if (realname != null) {
                    account.name = realname.trim();
                }
                if (cardno != null) {
                    account.cardno = cardno.trim().toUpperCase();
                }
                if (request.get("authstatus") != null) {
                    account.authstatus = request.get("authstatus");
                }
                if (request.get("photo") != null) {
                    account.photo = request.get("photo");
                }
                return Replies.ok("修改成功");
            }
        });
        // Changes the password of the mobile's account; both passwords encrypted (Des.PASSWORD_KEY).
        server.register("appupdatepass", "mobile", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                Accounts.Account account = accounts.byMobile(request.text("mobile").trim());
                if (account == null) {
                    return Replies.fail("用户不存在");
                }
                String old = Des.decrypt(Des.PASSWORD_KEY, request.get("oldpassword"));
                if (old == null || !old.equals(account.password)) {
                    return Replies.fail("原密码错误");
                }
                String password = Des.decrypt(Des.PASSWORD_KEY, request.get("newpassword"));
                if (password == null || password.isEmpty()) {
                    return Replies.fail("新密码有误");
                }
                account.password = password;
                return Replies.ok("修改密码成功");
            }
        });
    }
}
