/*
 * Calls ApiService and HomeModel directly and checks their round trip to the BackendServer: a
 * parsed success, a request routed to the separate baseUrlHN setting, a server refusal turned into
 * an error by RxResponseFuncForCar, a transport failure, and the encrypt-and-decrypt round trip of
 * the sign. run subscribes to an Observable and idles the main looper until it ends, collecting
 * items and any error into one list the tests compare.
 */
package com.quarador.co.api;

import com.google.gson.reflect.TypeToken;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;
import com.ly.common.security.EnCryptDeCrypt2;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.AppTestCase;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.ui.home.model.HomeModel;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import rx.Observable;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's requests through ApiService, LoadDataManager4 and HttpRunnable to the backend
 * stand-in and back.
 */
public class ApiServiceTest extends AppTestCase {

    /**
     * The server checks the sign against the user, so the sign is the user encrypted with
     * EnCryptDeCrypt2.
     */
    private static EntityBean signedByUser() throws Exception {
        EntityBean bean = new EntityBean();
        bean.set("user", CommonPara.getInstance().getUser());
        bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUser()));
        return bean;
    }

    /** Subscribes and waits for the end; gives the items, then "error:<message>" if it failed. */
    private List<Object> run(Observable<?> observable) throws Exception {
        // A concurrent list, since the subscriber's callbacks may come from another thread than
        // the one reading the list.
        final List<Object> events = new CopyOnWriteArrayList<Object>();
        // A one-element array lets the anonymous subscriber set the flag that waitUntil polls.
        final boolean[] done = {false};
        observable.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                // Prefixing "error:" lets a whole result be compared as one string, for example
                // "[error:<message>]".
                events.add("error:" + e.getMessage());
                done[0] = true;
            }

            @Override
            public void onNext(Object o) {
                events.add(o);
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        return events;
    }

    @Test
    public void requestReachesTheBackendAndComesBackParsed() throws Exception {
        List<Object> events = run(ApiService.getInstance().request(
                new TypeToken<BaseResponse<CityInfoBean>>() {}.getType(), signedByUser(), ApiConstants.APPAPPSEARCHPROMENUE));

        BaseResponse<CityInfoBean> response = (BaseResponse<CityInfoBean>) events.get(0);
        assertTrue(response.success());
        assertTrue(response.data.getList().size() > 1);
        // Each city entry carries the base URL of the server that answered.
        assertEquals(server.baseUrl(), response.data.getList().get(0).getBaseurl());
        BackendServer.Request received = server.last("appsearchpromenue");
        assertEquals("chezhutong", received.get("user"));
    }

    @Test
    public void requestHNGoesToItsOwnSettingThroughTheHomeModel() throws Exception {
        // Port 0 lets the second server take any free port.
        BackendServer other = new BackendServer().start(0);
        try {
            // Only baseUrlHN is moved to the second server; the base URL still points at the
            // first.
            ApiConstants.baseUrlHN = other.baseUrl();
            List<Object> events = run(new HomeModel().getProvinceInfoRequest(signedByUser()));

            CityInfoBean provinces = (CityInfoBean) events.get(0);
            assertEquals("河南", provinces.getList().get(0).getName());
            assertNotNull(other.last("appsearchpromenue"));
            // The main server must not have received the request at all.
            assertEquals(null, server.last("appsearchpromenue"));
        } finally {
            // Stopped in finally so the second server does not outlive a failing test.
            other.stop();
        }
    }

    @Test
    public void aRefusalReachesOnErrorWithTheServersText() throws Exception {
        EntityBean bean = signedByUser();
        // A sign made from a different text no longer matches the user, so the server refuses the
        // request.
        bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt("someone else"));
        List<Object> events = run(ApiService.getInstance().request(
                new TypeToken<BaseResponse<CityInfoBean>>() {}.getType(), bean, ApiConstants.APPAPPSEARCHPROMENUE)
                .map(new RxResponseFuncForCar<CityInfoBean>()));

        // The map turns the unsuccessful response into onError carrying the server's message.
        assertEquals("[error:签名错误]", events.toString());
    }

    @Test
    public void aTransportFailureGivesRequestFailed() throws Exception {
        // With the server stopped the connection fails, and the request ends in the generic
        // failure text.
        server.stop();
        List<Object> events = run(ApiService.getInstance().request(
                new TypeToken<BaseResponse<CityInfoBean>>() {}.getType(), signedByUser(), ApiConstants.APPAPPSEARCHPROMENUE));

        assertEquals("[error:请求失败]", events.toString());
    }

    @Test
    public void theSignRoundTripsThroughDeCrypt() throws Exception {
        String shortText = "410100000000000000";
        // MIME-style Base64 breaks its output every 76 characters, which 57 input bytes fill; the
        // long text's cipher passes that, so it contains a newline that deCrypt must accept.
        String longText = "a user flag that is longer than one line of Base64 output, 57 bytes or more";
        EnCryptDeCrypt2 des = EnCryptDeCrypt2.getInstance();

        assertEquals(shortText, des.deCrypt(des.EnCrypt(shortText)));
        assertEquals(longText, des.deCrypt(des.EnCrypt(longText)));
        assertTrue(des.EnCrypt(longText).contains("\n"));
    }
}
