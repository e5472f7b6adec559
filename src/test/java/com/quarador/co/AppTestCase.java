package com.quarador.co;

import android.os.Looper;

import com.quarador.co.api.ApiConstants;
import com.quarador.co.api.CommonPara;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test and points the app's settings at it
 * (the application itself, CarOwnerApplication from the manifest, is created by Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start(0);
        pointAt(server);
    }

    @After
    public void stopBackend() {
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
}
