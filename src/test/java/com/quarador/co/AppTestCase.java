package com.quarador.co;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ly.common.baserx.RxBus;
import com.quarador.co.ui.login.fragment.LoginFragment;

import com.quarador.co.api.ApiConstants;
import com.quarador.co.api.CommonPara;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test and points the app's settings at it
 * (the application itself, CarOwnerApplication from the manifest, is created by Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    /**
     * Robolectric runs all tests in one JVM, whose singletons outlive a test: each test starts with
     * fresh settings (CommonPara), as a freshly started app does, and ButterKnife's click debounce
     * let go.
     */
    @Before
    public void startBackend() throws Exception {
        Field settings = CommonPara.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        CommonPara.getInstance().init(RuntimeEnvironment.getApplication());
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        server = new BackendServer().start(0);
        pointAt(server);
    }

    /** Ends the activities the test started, so that none listens on the event bus any more. */
    @After
    public void stopBackend() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    protected static void pointAt(BackendServer server) {
        CommonPara.getInstance().setBaseurl(server.baseUrl());
        CommonPara.getInstance().setKckpUrl(server.kckpUrl());
        ApiConstants.baseUrlHN = server.baseUrl();
        ApiConstants.setUpdateUrl(server.address() + "/");
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /** MainActivity as a user starts it, ended after the test. */
    protected MainActivity startApp() {
        return launch(MainActivity.class, null);
    }

    /** An activity started with the intent (null: a plain one), ended after the test. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = track(Robolectric.buildActivity(type, intent));
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Has the activity ended after the test. */
    protected <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    /** Opens a screen the way the app does: through MainFragment's rxEvent02. */
    protected static void open(Fragment fragment) {
        RxBus.getInstance().post("rxEvent02", fragment);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen on top of the activity's container is of the given type. */
    protected static <T extends Fragment> T shown(final MainActivity activity, final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f != null && f.getId() == R.id.content && f.isAdded() && !f.isHidden()) {
                        found[0] = f;
                    }
                }
                return type.isInstance(found[0]);
            }
        });
        return type.cast(found[0]);
    }

    protected static void type(Fragment screen, int id, String text) {
        ((TextView) screen.getView().findViewById(id)).setText(text);
    }

    protected static void click(Fragment screen, int id) {
        View view = screen.getView().findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does. */
    protected static void logIn(MainActivity activity, String user, String password) throws Exception {
        open(LoginFragment.newInstance());
        LoginFragment login = shown(activity, LoginFragment.class);
        type(login, R.id.user, user);
        type(login, R.id.password, password);
        click(login, R.id.login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CommonPara.getInstance().isLogin();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
