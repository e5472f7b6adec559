/*
 * Runs LoadDataManager3 and LoadDataManagerCar calls against the server object inherited from
 * AppTestCase, which each test scripts through FrameworkServices. The checks cover what each
 * call's listener hears, which broadcasts the application sends and which services the server
 * received. call() issues one request and blocks in waitUntil until the listener hears onFinished,
 * so the results are complete before they are checked. Broadcast and request counts accumulate
 * over a test, which is why the expected counts grow with each pass of a loop.
 */
package com.quarador.android;

import android.content.Context;
import android.content.Intent;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.android.loaddata.LoadDataManager;
import com.quarador.android.loaddata.ObserverCallBack;
import com.quarador.android.loaddata.newloaddata.LoadDataManager3;
import com.quarador.android.loaddata.newloaddata.LoadDataManagerCar;
import com.quarador.android.loaddata.newloaddata.LoadDataManagerFather;
import com.quarador.android.loaddata.newloaddata.LoadDataManagerFather.OnRequestCompleteListener;
import com.quarador.android.loaddata.newloaddata.LoadDataManagerFather.ResultType;
import com.quarador.co.AppTestCase;

import org.apache.http.HttpResponse;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.FrameworkServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply codes of the older loaders, LoadDataManager3 (lfuserinfo) and LoadDataManagerCar
 * (caruserinfo), against the backend stand-in: logout codes, and the cookie-id-expired code that
 * logs in again (loginInfoBean) and repeats the call, at most three times; and the oldest
 * loader's GET.
 */
public class LoadersTest extends AppTestCase {
    private final Context app = RuntimeEnvironment.getApplication();

    /** What a call's listener heard, in order. */
    private List<String> call(LoadDataManagerFather loader, String service, String user) throws Exception {
        // The list is copy-on-write because the listener may add entries on another thread while
        // waitUntil's check reads it.
        final List<String> heard = new CopyOnWriteArrayList<String>();
        OnRequestCompleteListener listener = new OnRequestCompleteListener() {
            @Override
            public void onSuccess(String tag, String service, Object result) {
                // Success is recorded with the nickname from the reply's data bean, so a test can
                // tell whose data came back.
                heard.add("success " + ((EntityBean) result).getBean("data").getString("nickname"));
            }

            @Override
            public void onError(String tag, String service, ResultType type) {
                heard.add("error " + type);
            }

            @Override
            public void onFinished(String tag, String service) {
                heard.add("finished");
            }
        };
        EntityBean bean = new EntityBean();
        bean.set("username", user);
        String base = server.address() + "/restservices/lf";
        // Each of the two loader types is called through its own class. Any other
        // LoadDataManagerFather would fail the cast.
        if (loader instanceof LoadDataManager3) {
            ((LoadDataManager3) loader).callService("k", base, service, bean, listener);
        } else {
            ((LoadDataManagerCar) loader).callService("k", base, service, bean, listener);
        }
        // Blocks until onFinished, which comes after onSuccess or onError in every expected list,
        // so the list is final when it is returned.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard.contains("finished");
            }
        });
        return heard;
    }

    /**
     * The login bean holds the address, the service name lflogin and the credentials that the
     * loader uses when it has to log in again after an expired cookie id.
     */
    private void logInWith(LoadDataManagerFather loader, String user, String password) {
        EntityBean params = new EntityBean();
        params.set("username", user);
        params.set("password", password);
        EntityBean login = new EntityBean();
        login.set(LoadDataManagerFather.IP_KEY_NAME, server.address() + "/restservices/lf");
        login.set(LoadDataManagerFather.SERVICENAME_KEY_NAME, "lflogin");
        login.set(LoadDataManagerFather.PARAMBEAN_KEY_NAME, params);
        loader.setLoginInfoBean(login);
    }

    private List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<Intent>();
        // Scans every broadcast the application has sent so far in the test and keeps those with
        // the given action.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    private int received(String service) {
        int n = 0;
        // Counts requests by service name across everything the server has received, so repeated
        // calls and logins all add up.
        for (BackendServer.Request request : server.received()) {
            n += request.service.equals(service) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void logoutCodesBroadcastLoginOutAndFail() throws Exception {
        // Each row is a loader, its service and the six reply codes that must log out. The two
        // loaders use different code sets.
        Object[][] cases = {
                {new LoadDataManager3(app), "lfuserinfo", new String[]{"-93", "-94", "-95", "-96", "-98", "-99"}},
                {new LoadDataManagerCar(app), "caruserinfo", new String[]{"-1", "-2", "-3", "-4", "-6", "-7"}}};
        for (Object[] c : cases) {
            for (String code : (String[]) c[2]) {
                // Sets the server's reply for user demo to carry this code before each call.
                FrameworkServices.of(server).end("demo", code);
                assertEquals(code, Arrays.asList("error Failure", "finished"), call((LoadDataManagerFather) c[0], (String) c[1], "demo"));
                List<Intent> logouts = broadcasts(LoadDataManagerFather.LoginOutIntentAction);
                // Only the newest logout broadcast is checked. It must carry the reply with this
                // restate and name this package both in its extra and as its target package.
                Intent logout = logouts.get(logouts.size() - 1);
                assertTrue(logout.getStringExtra("data").contains("\"restate\":\"" + code + "\""));
                assertEquals(app.getPackageName(), logout.getStringExtra("packageName"));
                assertEquals(app.getPackageName(), logout.getPackage());
            }
        }
        // Six codes for each of two loaders give 12 logout broadcasts in all, one per call.
        assertEquals(12, broadcasts(LoadDataManagerFather.LoginOutIntentAction).size());
    }

    @Test
    public void expiredCookieIdLogsInAgainAndRepeatsTheCall() throws Exception {
        LoadDataManagerFather[] loaders = {new LoadDataManager3(app), new LoadDataManagerCar(app)};
        String[] services = {"lfuserinfo", "caruserinfo"}, users = {"demo", "lisi"}, passwords = {"123456", "abcdef"};
        for (int i = 0; i < 2; i++) {
            logInWith(loaders[i], users[i], passwords[i]);
            // One success means the expired reply was followed by a login and a repeat. The
            // service is received twice, and lflogin is received once more on each pass.
            assertEquals(services[i], Arrays.asList("success " + (i == 0 ? "演示车主" : "李四"), "finished"), call(loaders[i], services[i], users[i]));
            assertEquals(2, received(services[i]));
            assertEquals(i + 1, received("lflogin"));
            List<Intent> renewed = broadcasts(LoadDataManagerFather.SessionUnavailIntentAction);
            // Session broadcasts accumulate one per renewal, each carrying the login reply with
            // restate 1.
            assertEquals(i + 1, renewed.size());
            assertTrue(renewed.get(i).getStringExtra("data").contains("\"restate\":\"1\""));
        }
    }

    @Test
    public void cookieIdRetryStopsAfterThreeLogins() throws Exception {
        LoadDataManagerFather[] loaders = {new LoadDataManager3(app), new LoadDataManagerCar(app)};
        String[] services = {"lfuserinfo", "caruserinfo"};
        for (int i = 0; i < 2; i++) {
            // A wrong password makes every login fail, so the retry limit is reached.
            logInWith(loaders[i], "demo", "wrong");
            assertEquals(services[i], Arrays.asList("error Failure", "finished"), call(loaders[i], services[i], "demo"));
            // There are four service requests: the first, plus one after each of the three logins,
            // after which the call fails.
            assertEquals(4, received(services[i]));
            assertEquals(3 * (i + 1), received("lflogin"));
            List<Intent> renewed = broadcasts(LoadDataManagerFather.SessionUnavailIntentAction);
            // Four session broadcasts come per loader, 8 after the second pass, and the newest one
            // carries empty data.
            assertEquals(4 * (i + 1), renewed.size());
            assertEquals("", renewed.get(renewed.size() - 1).getStringExtra("data"));
        }
        // The count starts again: the next expiry is renewed as before.
        logInWith(loaders[0], "demo", "123456");
        assertEquals(Arrays.asList("success 演示车主", "finished"), call(loaders[0], "lfuserinfo", "demo"));
    }

    @Test
    public void oldLoaderGetSendsTheServiceAndItsParameters() throws Exception {
        final String[] reply = {null};
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("username", "demo");
        map.put("password", "123456");
        LoadDataManager.getInstance(app).callService(2, server.address() + "/restservices/lf", "lflogin", map, false, new ObserverCallBack() {
            @Override
            public void back(String data, String url, HttpResponse response) {
                // String.valueOf turns a null reply into the text "null", so the wait still ends
                // and the assertion fails with that text as its message.
                reply[0] = String.valueOf(data);
            }

            @Override
            public void back(String data, String url, HttpResponse response, Runnable runnable) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        assertTrue(reply[0], reply[0].contains("\"nickname\":\"演示车主\""));
    }
}
