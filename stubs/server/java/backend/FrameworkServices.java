/*
 * Part of the backend stand-in (see BackendServer): the services the LF framework's loaders
 * (LoadDataManager3, LoadDataManagerCar) talk to, in the {"restate","redes","data"} envelope.
 * lflogin opens a session for a user of Accounts; lfuserinfo (LoadDataManager3's codes) and
 * caruserinfo (LoadDataManagerCar's codes) answer from that session: "1" while it is live, the
 * code it was ended with (end), or the loader's cookie-id-expired code when there is none.
 */
package backend;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class FrameworkServices {
    private static final Map<BackendServer, FrameworkServices> ALL = new WeakHashMap<BackendServer, FrameworkServices>();

    /** user name -> the restate its requests get ("1" while the session is live). */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

    public static FrameworkServices of(BackendServer server) {
        synchronized (ALL) {
            FrameworkServices services = ALL.get(server);
            if (services == null) {
                services = new FrameworkServices();
                ALL.put(server, services);
            }
            return services;
        }
    }

    /** The server ends the user's session: its requests get code until the user logs in again. */
    public void end(String username, String code) {
        sessions.put(username, code);
    }

    static void register(final BackendServer server) {
        final FrameworkServices state = of(server);
        // Logs in with the user name (or mobile) and the plain password; opens a live session.
        server.register("lflogin", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                Accounts.Account account = Accounts.of(server).byLogin(request.get("username"));
                if (account == null || !account.password.equals(request.get("password"))) {
                    return Replies.kckpFail("用户名或密码错误");
                }
                state.sessions.put(request.text("username"), "1");
                return Replies.kckpOk(profile(account));
            }
        });
        server.register("lfuserinfo", userInfo(server, state, "-97"));
        server.register("caruserinfo", userInfo(server, state, "-5"));
    }

    private static BackendServer.Service userInfo(final BackendServer server, final FrameworkServices state, final String expired) {
        return new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String code = state.sessions.get(request.text("username"));
                if ("1".equals(code)) {
                    return Replies.kckpOk(profile(Accounts.of(server).byLogin(request.get("username"))));
                }
                Map<String, Object> reply = new LinkedHashMap<String, Object>();
                reply.put("restate", code == null ? expired : code);
                reply.put("redes", code == null ? "会话已过期" : "会话已结束");
                return reply;
            }
        };
    }

    private static Map<String, Object> profile(Accounts.Account account) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("userid", account.userid);
        data.put("username", account.userflag);
        data.put("nickname", account.nickname);
        data.put("mobile", account.mobile);
        return data;
    }
}
