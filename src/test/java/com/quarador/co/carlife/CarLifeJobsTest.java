/*
 * Tests the car life and quick-claim jobs, each started from MainActivity's home tiles against
 * `server`, whose car data some tests change before launch. The flows covered are violations,
 * inspection with its reminder, route planning on the traffic map, the gas station map and the
 * quick-claim web page. That page's JavaScript bridge is called directly and answers by loading
 * javascript: URLs, which waitForScript and argument read back. JpegCamera shadows the camera so
 * the quick-claim photo is a real JPEG, and locateAt gives the device a GPS fix before launch. The
 * helpers idle the main looper after each click, so posted work runs before the next assertion.
 */
package com.quarador.co.carlife;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.quarador.android.util.PrefUtils;
import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carlife.fragment.IllegalInquiriesFragment;
import com.quarador.co.ui.carlife.fragment.InspectRuleFragment;
import com.quarador.co.ui.carlife.fragment.NewDetailFragment;
import com.quarador.co.ui.carlife.fragment.SelectCarFragment;
import com.quarador.co.ui.carlife.fragment.YearCheckFragment;
import com.quarador.co.ui.carlife.webview.WebViewActivity;
import com.quarador.co.ui.kckp.HeNanSurfaceViewCameraActivity;
import com.quarador.co.ui.kckp.TrafficMapActivity;
import com.quarador.co.ui.mine.fragment.ModifyCarFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.CarServices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car life and quick-claim jobs, each from MainActivity's home tiles against the backend
 * stand-in: violations, inspection, the traffic map, gas stations nearby, quick claims with a
 * photo, vehicle valuation and notice details.
 */
@Config(shadows = CarLifeJobsTest.JpegCamera.class)
public class CarLifeJobsTest extends AppTestCase {

    /** The demo account's userid, the key its cars are kept under in the stand-in. */
    private static final String DEMO = "10001";

    /**
     * The second car has no engine number, so choosing it diverts to the modify screen. The first
     * car has one and reaches its violation records.
     */
    @Test
    public void violationsOfACertifiedCarListItsRecordsAndACarWithoutEngineNumberGoesToModifyFirst() throws Exception {
        MainActivity activity = launch(MainActivity.class, null);
        logIn(activity, "demo", "123456");
        tap(activity, R.id.home_illegal_inquiry);
        SelectCarFragment select = shown(activity, SelectCarFragment.class);
        RecyclerView cars = (RecyclerView) select.getView().findViewById(R.id.recyclerView);
        // This uses this file's two-argument waitForRows, which only counts adapter items.
        waitForRows(cars, 2);
        assertEquals(Arrays.asList("豫A8K562", "豫A3M7Q9"), rows(cars, R.id.selectcar_item_carnum));

        clickRow(cars, 1);
        assertEquals("当前车辆发动机号为空，请添加发动机号！", ShadowToast.getTextOfLatestToast());
        ModifyCarFragment modify = shown(activity, ModifyCarFragment.class);
        assertEquals("豫A3M7Q9", text(modify.getView(), R.id.car_no_et));
        // Going back pops the modify screen, and the selection screen is looked up again before
        // the first car is chosen.
        activity.onBackPressed();

        select = shown(activity, SelectCarFragment.class);
        clickRow((RecyclerView) select.getView().findViewById(R.id.recyclerView), 0);
        IllegalInquiriesFragment violations = shown(activity, IllegalInquiriesFragment.class);
        RecyclerView rows = (RecyclerView) violations.getView().findViewById(R.id.recyclerView);
        waitForRows(rows, 3);
        assertEquals("豫A8K562", text(violations.getView(), R.id.car_no));
        assertEquals("违法：3条", text(violations.getView(), R.id.car_illegal));
        // The totals are the row sums: points 3 + 0 + 3 = 6 and fines 200 + 100 + 200 = 500.
        assertEquals("扣分总计：6分    罚款总计：500元", text(violations.getView(), R.id.car_deduction_points));
        assertEquals(Arrays.asList("2023-09-14", "2024-01-05", "2024-06-21"), rows(rows, R.id.peccancy_tv_time));
        assertEquals(Arrays.asList("3分", "0分", "3分"), rows(rows, R.id.peccancy_tv_score));
        assertEquals(Arrays.asList("200元", "100元", "200元"), rows(rows, R.id.peccancy_tv_pay));
        assertEquals("郑州市公安局交通警察支队金水大队", rows(rows, R.id.peccancy_tv_police).get(0));
        assertEquals(View.GONE, violations.getView().findViewById(R.id.no_data_tip).getVisibility());
        // The query carries the car's engine number and VIN from the server's car data.
        assertEquals("CSS176523", server.last("lcipsearchpeccancy").get("enginecode"));
        assertEquals("LFV2A21K8G3041275", server.last("lcipsearchpeccancy").get("carvin"));
    }

    /**
     * The server data is changed before launch so the second car passes the engine-number check
     * and reaches a violation query that finds nothing.
     */
    @Test
    public void violationsOfACarWithoutRecordsShowTheEmptyTip() throws Exception {
        // The engine number the user has since added to the demo's second car.
        CarServices.of(server).carsOf(DEMO).get(1).put("enginenumber", "2ZR4418832");
        MainActivity activity = launch(MainActivity.class, null);
        logIn(activity, "demo", "123456");
        tap(activity, R.id.home_illegal_inquiry);
        SelectCarFragment select = shown(activity, SelectCarFragment.class);
        RecyclerView cars = (RecyclerView) select.getView().findViewById(R.id.recyclerView);
        waitForRows(cars, 2);
        clickRow(cars, 1);

        final IllegalInquiriesFragment violations = shown(activity, IllegalInquiriesFragment.class);
        // The answer arrives asynchronously, so the test waits for the empty tip rather than
        // asserting at once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return violations.getView().findViewById(R.id.no_data_tip).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂时查询不到您的违章记录！", text(violations.getView(), R.id.search_no_data_tv));
        // With no records, the header with counts and totals is hidden.
        assertEquals(View.GONE, violations.getView().findViewById(R.id.title_rl).getVisibility());
        assertEquals("2ZR4418832", server.last("lcipsearchpeccancy").get("enginecode"));
    }

    /**
     * Covers the three inspection outcomes: a car without a registration date, the day count for a
     * dated car, and setting and clearing the reminder.
     */
    @Test
    public void inspectionShowsTheDaysKeepsTheReminderAndOpensTheRules() throws Exception {
        List<Map<String, String>> demoCars = CarServices.of(server).carsOf(DEMO);
        // A small car registered a year ago: its label can be had 21 months after registration.
        LocalDate registered = LocalDate.now().minusYears(1);
        // A registration one year back makes the label date registered + 24 − 3 = 21 months, about
        // nine months ahead of today.
        demoCars.get(0).put("registerdate", registered + " 00:00:00");
        // An empty registration date makes the second car refuse with a toast at its selection
        // below.
        demoCars.get(1).put("registerdate", "");
        // The expected count is the number of days from today to that 21-month mark, for example
        // about 275 days.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), registered.plusMonths(24).minusMonths(3));

        MainActivity activity = launch(MainActivity.class, null);
        logIn(activity, "demo", "123456");
        // No home tile opens the inspection list (CarLifeFragment, whose tile does, is no tab): the
        // list is opened the way the app opens screens.
        open(SelectCarFragment.newInstance("2"));
        SelectCarFragment select = shown(activity, SelectCarFragment.class);
        RecyclerView cars = (RecyclerView) select.getView().findViewById(R.id.recyclerView);
        waitForRows(cars, 2);
        clickRow(cars, 1);
        assertEquals("当前车辆未上传注册日期", ShadowToast.getTextOfLatestToast());
        // The refused choice leaves the very same selection fragment on screen.
        assertTrue(shown(activity, SelectCarFragment.class) == select);

        clickRow(cars, 0);
        YearCheckFragment check = shownWithDays(activity);
        assertEquals("豫A8K562", text(check.getView(), R.id.carinspect_tv_carno));
        assertEquals(String.valueOf(days), text(check.getView(), R.id.carinspect_tv_day));
        assertEquals("您在" + days + "天后，可申请年检标！", text(check.getView(), R.id.carinspect_tv_info));
        // The request sends the registration date without its time part.
        assertEquals(registered.toString(), server.last("lcipcarinspection").get("time"));
        assertEquals("1", server.last("lcipcarinspection").get("cartype"));

        click(check, R.id.carinspect_btn);
        assertEquals("已设置提醒", text(check.getView(), R.id.carinspect_btn));
        // The reminder is stored in preferences under the plate as a time in milliseconds. The -1
        // default makes a missing key fail the check below.
        long remindAt = PrefUtils.getLong(activity, "豫A8K562", -1);
        // The stored time is expected at now + days × 86,400,000 ms, for example 275 days is
        // 23,760,000,000 ms ahead, with one minute of slack for test time.
        assertTrue(Math.abs(remindAt - (System.currentTimeMillis() + days * 86400000L)) < 60000);
        activity.onBackPressed();
        clickRow((RecyclerView) shown(activity, SelectCarFragment.class).getView().findViewById(R.id.recyclerView), 0);
        check = shownWithDays(activity);
        // The button label is restored when the screen is reopened, so it comes from the stored
        // preference.
        assertEquals("已设置提醒", text(check.getView(), R.id.carinspect_btn));
        click(check, R.id.carinspect_btn);
        assertEquals("提醒我", text(check.getView(), R.id.carinspect_btn));
        // With default 0, reading -1 shows that clearing the reminder writes -1 rather than
        // removing the key.
        assertEquals(-1, PrefUtils.getLong(activity, "豫A8K562", 0));

        click(check, R.id.carinspect_tv_rule);
        InspectRuleFragment rule = shown(activity, InspectRuleFragment.class);
        assertTrue(text(rule.getView(), R.id.inspectrule_tv).startsWith("车辆年检和处罚规则"));
    }

    @Test
    public void trafficMapPlansADrivingRouteToASearchedPlaceSwapsClearsAndHandsOffNavigation() throws Exception {
        // The fix must be set before launch so the map's start point is the device location.
        locateAt(34.7533, 113.6619); // 二七广场, 郑州
        MainActivity activity = launch(MainActivity.class, null);
        tap(activity, R.id.home_map_search);
        final TrafficMapActivity map = startedMap(activity, 0);
        final TextView start = (TextView) map.findViewById(R.id.traffic_tv_start);
        final TextView end = (TextView) map.findViewById(R.id.traffic_tv_end);
        // The location arrives asynchronously. The start field's tag holds the LatLng once it is
        // known.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return start.getTag() != null;
            }
        });
        assertEquals("交通状况", text(map.getWindow().getDecorView(), R.id.head_title));
        assertEquals("我的位置", start.getText().toString());
        assertEquals(34.7533, ((LatLng) start.getTag()).latitude, 1e-9);
        assertEquals(113.6619, ((LatLng) start.getTag()).longitude, 1e-9);

        // Tapping the end field opens the place search panel.
        assertTrue(end.performClick());
        assertEquals(View.VISIBLE, map.findViewById(R.id.traffic_llayout_search).getVisibility());
        ((EditText) map.findViewById(R.id.traffic_et_search)).setText("花园路");
        final ListView places = (ListView) map.findViewById(R.id.traffic_lv_search);
        // Suggestions come back asynchronously, so the test waits for all three before reading
        // them.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return places.getAdapter().getCount() == 3;
            }
        });
        assertEquals(Arrays.asList("中石油花园路加油站", "中石化北环路加油站", "花园路"), Arrays.asList(rowText(places, 0, R.id.keyresult_tv_name),
                rowText(places, 1, R.id.keyresult_tv_name), rowText(places, 2, R.id.keyresult_tv_name)));
        assertEquals("郑州市惠济区北三环与花园路交叉口", rowText(places, 1, R.id.keyresult_tv_address));
        // Choosing a suggestion closes the panel, fills the end field and starts route planning.
        pick(places, 2);
        assertEquals(View.GONE, map.findViewById(R.id.traffic_llayout_search).getVisibility());
        assertEquals("花园路", end.getText().toString());

        final GridView plans = (GridView) map.findViewById(R.id.traffic_gv_lines);
        // Route plans arrive asynchronously, so the test waits for both grid entries.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return plans.getAdapter().getCount() == 2;
            }
        });
        assertEquals(View.VISIBLE, map.findViewById(R.id.traffic_layout_nav).getVisibility());
        // 二七广场 to 花园路 (34.78, 113.677): 3274 m straight, 4348 m round the corner, at 30 km/h.
        assertEquals(Arrays.asList("方案1", "3.3公里", "7分钟"), Arrays.asList(rowText(plans, 0, R.id.navlines_tv_type),
                rowText(plans, 0, R.id.navlines_tv_distance), rowText(plans, 0, R.id.navlines_tv_time)));
        // At 30 km/h, that is 500 m a minute: 3274 m takes about 6.5 minutes, shown as 7, and 4348
        // m about 8.7, shown as 9. The distances show as 3.3 and 4.3 km.
        assertEquals(Arrays.asList("方案2", "4.3公里", "9分钟"), Arrays.asList(rowText(plans, 1, R.id.navlines_tv_type),
                rowText(plans, 1, R.id.navlines_tv_distance), rowText(plans, 1, R.id.navlines_tv_time)));
        // The first plan is drawn: its start and end marks.
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // markers keeps the order they were added, so index 0 is the start and index 1 the end.
        assertEquals(2, markers(baiduMap).size());
        assertEquals(34.7533, markers(baiduMap).get(0).getPosition().latitude, 1e-9);
        assertEquals(34.78, markers(baiduMap).get(1).getPosition().latitude, 1e-9);

        // Reversing swaps both the field texts and the route's ends.
        assertTrue(map.findViewById(R.id.traffic_iv_reverse).performClick());
        assertEquals("花园路", start.getText().toString());
        assertEquals("我的位置", end.getText().toString());
        // The redraw is posted, so the markers are checked only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, markers(baiduMap).size());
        assertEquals(34.78, markers(baiduMap).get(0).getPosition().latitude, 1e-9);
        assertEquals(34.7533, markers(baiduMap).get(1).getPosition().latitude, 1e-9);

        // No map app is installed in the test device, so handing off navigation shows the toast.
        assertTrue(map.findViewById(R.id.traffic_tv_nav).performClick());
        assertEquals("您的手机未安装百度或高德地图，无法为您导航", ShadowToast.getTextOfLatestToast());

        // Clearing resets the fields to the own location, drops the end point and removes every
        // marker.
        assertTrue(map.findViewById(R.id.traffic_btn_clear).performClick());
        assertEquals(View.GONE, map.findViewById(R.id.traffic_layout_nav).getVisibility());
        assertEquals("我的位置", start.getText().toString());
        assertEquals("", end.getText().toString());
        assertNull(end.getTag());
        assertEquals(0, markers(baiduMap).size());
    }

    @Test
    public void gasStationsNearbyAreMarkedAndAMarkerShowsItsNameAddressAndPhone() throws Exception {
        locateAt(34.7635, 113.6838); // at 中石化金水路加油站
        MainActivity activity = launch(MainActivity.class, null);
        tap(activity, R.id.home_find_gas_station);
        // Type 3 opens the map as the gas station search, without the route bar.
        TrafficMapActivity map = startedMap(activity, 3);
        assertEquals("附近加油站", text(map.getWindow().getDecorView(), R.id.head_title));
        assertEquals(View.GONE, map.findViewById(R.id.traffic_layout).getVisibility());
        final MapView mapView = (MapView) map.findViewById(R.id.bmapView);
        // The stations are added asynchronously, so the test waits for markers before counting
        // them.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return markers(mapView.getMap()).size() > 1;
            }
        });
        // The 10 stations nearest the fix: one page of the nearby search.
        assertEquals(10, markers(mapView.getMap()).size());
        for (Marker marker : markers(mapView.getMap())) {
            assertTrue(marker.getExtraInfo().getString("name").endsWith("加油站"));
        }

        // The map follows the fix, so the station there stands at the centre: tap it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View surface = mapView.getChildAt(0);
        float x = surface.getWidth() / 2f;
        float y = surface.getHeight() / 2f - 4;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form one tap on the map surface.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the marker adds an info overlay inside the MapView, read here by its own ids.
        assertEquals("中石化金水路加油站", text(mapView, R.id.overlay_name));
        assertEquals("郑州市金水区金水路与经三路交叉口", text(mapView, R.id.overlay_add));
        assertEquals("电话：0371-60000002", text(mapView, R.id.overlay_phone));
        assertTrue(mapView.findViewById(R.id.overlay_btn_confirm).performClick());
        // Confirming removes the overlay and tries to hand off navigation, which ends in the same
        // toast.
        assertNull(mapView.findViewById(R.id.overlay_name));
        assertEquals("您的手机未安装百度或高德地图，无法为您导航", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickClaimOpensThePageAndItsBridgeLocatesTakesAndUploadsAPhotoAndCloses() throws Exception {
        locateAt(34.7533, 113.6619);
        // The general home page (a province other than Henan) holds the quick-claim tile.
        CommonPara.getInstance().setLocationname("北京");
        MainActivity activity = launch(MainActivity.class, null);
        logIn(activity, "demo", "123456");
        tap(activity, R.id.home_business_credit1);
        Intent page = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is requested with the logged-in user's phone and type "26".
        assertEquals("13800138000", server.last("gethnkckpurl").get("mobilephone"));
        assertEquals("26", server.last("gethnkckpurl").get("type"));

        // The captured intent is launched by hand as WebViewActivity, since starting it from
        // MainActivity is only recorded.
        WebViewActivity web = launch(WebViewActivity.class, page);
        WebView webView = (WebView) web.findViewById(R.id.wb_content);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(server.address() + "/files/kckp.html?"));
        // Without this the page never reports loaded, so the activity's page callbacks would not
        // run.
        pageLoads(webView);
        Object bridge = shadowOf(webView).getJavascriptInterface("JSObject");

        call(bridge, "location", "");
        // The activity replies by loading javascript:kckphnlocation('…'), and argument extracts
        // its JSON fix.
        JSONObject fix = new JSONObject(argument(waitForScript(webView, "kckphnlocation")));
        assertEquals(34.7533, fix.getDouble("latitude"), 1e-9);
        assertEquals(113.6619, fix.getDouble("longitude"), 1e-9);

        call(bridge, "photoGraph", "2");
        // photoGraph with "2" starts the camera screen for a result, framed by the car_5
        // background.
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(HeNanSurfaceViewCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(R.drawable.car_5, camera.getIntExtra("backGroundResourceId", 0));
        HeNanSurfaceViewCameraActivity shot = launch(HeNanSurfaceViewCameraActivity.class, camera);
        SurfaceView surface = (SurfaceView) shot.findViewById(R.id.sv_camera);
        // Iterates over a copy of the holder's callbacks and calls surfaceCreated on each, so the
        // loop is not disturbed if a callback changes the list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals("擦碰点照片", text(shot.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, shot.findViewById(R.id.iv_frame).getVisibility());
        // Tapping the shutter runs JpegCamera.takePicture. The activity writes the JPEG to a file
        // and finishes with its path in the "image" extra.
        assertTrue(shot.findViewById(R.id.iv_photo).performClick());
        assertTrue(shot.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shot).getResultCode());
        Intent picture = shadowOf(shot).getResultIntent();
        assertArrayEquals(JpegCamera.JPEG, Files.readAllBytes(new File(picture.getStringExtra("image")).toPath()));

        // Feeding the camera result back makes the activity upload the photo and then call
        // kckphnphoto on the page.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, picture);
        JSONObject reply = new JSONObject(argument(waitForScript(webView, "kckphnphoto")));
        assertEquals("1", reply.getString("restate"));
        assertEquals("2", reply.getString("type"));
        assertTrue(reply.getJSONObject("data").getString("fileurl").startsWith(server.address() + "/files/kckp"));
        assertEquals("2", server.last("uploadimageinfo").get("type"));
        // The upload sends the picture Base64-encoded, and it decodes to exactly the camera's
        // bytes.
        assertArrayEquals(JpegCamera.JPEG, Base64.getDecoder().decode(server.last("uploadimageinfo").get("pic")));

        // finishKcKp takes no arguments, so call is made with none and finds the zero-parameter
        // method.
        call(bridge, "finishKcKp");
        assertTrue(web.isFinishing());
    }

    /**
     * Two routes into NewDetailFragment: the valuation tile loads a fixed web address, and a
     * notice in the home marquee loads its page from the server.
     */
    @Test
    public void vehicleValuationAndANoticeOpenTheirPagesInTheDetailScreen() throws Exception {
        final MainActivity activity = launch(MainActivity.class, null);
        tap(activity, R.id.home_vehicle_valuation);
        NewDetailFragment valuation = shown(activity, NewDetailFragment.class);
        assertEquals("车辆估价", text(valuation.getView(), R.id.head_title));
        assertEquals("https://www.che300.com/kckp",
                shadowOf((WebView) valuation.getView().findViewById(R.id.notice_web_view)).getLastLoadedUrl());
        activity.onBackPressed();

        // The marquee fills asynchronously. Its second child is the notice this test opens.
        final ViewGroup marquee = (ViewGroup) activity.findViewById(R.id.mv_notice);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return marquee.getChildCount() > 1;
            }
        });
        assertEquals("汽车电子健康档案系统全省推广上线", ((TextView) marquee.getChildAt(1)).getText().toString());
        assertTrue(marquee.getChildAt(1).performClick());
        // The click's navigation is posted, so the looper idles before the detail screen is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        NewDetailFragment notice = shown(activity, NewDetailFragment.class);
        assertEquals("通知公告", text(notice.getView(), R.id.head_title));
        assertEquals("汽车电子健康档案系统全省推广上线", text(notice.getView(), R.id.notice_title));
        assertEquals("2017-06-12", text(notice.getView(), R.id.notice_time));
        assertEquals(server.address() + "/files/notice_002.html",
                shadowOf((WebView) notice.getView().findViewById(R.id.notice_web_view)).getLastLoadedUrl());
    }

    // ---- helpers

    /**
     * Robolectric's camera gives an empty picture; this one hands the picture callback a small JPEG,
     * as a device's camera does.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Built once when the class loads. Every picture handed out is a clone of it, so tests can
         * compare any result with it byte for byte.
         */
        static final byte[] JPEG = jpeg();

        /**
         * The camera being shadowed, passed back to the picture callback as a real camera would.
         */
        @RealObject
        private Camera camera;

        /**
         * Super gets a null JPEG callback so only this method delivers the picture. A clone is
         * passed so a callback that changes its bytes cannot alter JPEG.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            super.takePicture(shutter, raw, null);
            if (jpeg != null) {
                jpeg.onPictureTaken(JPEG.clone(), camera);
            }
        }

        /**
         * Encodes a 64 × 48 image, split into two colour halves at x = 32, as a JPEG through
         * ImageIO. Any failure becomes an IllegalStateException, which fails the class's loading.
         */
        private static byte[] jpeg() {
            try {
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 48; y++) {
                        image.setRGB(x, y, x < 32 ? 0x3a84ff : 0xfe5c14);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", out);
                return out.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Gives the device a GPS fix there, with the location permissions granted. */
    static void locateAt(double latitude, double longitude) {
        // Permissions are granted first so the app's location request is allowed. The fix is
        // stamped with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Idling after the click runs work the click posted, such as fragment transactions.
     */
    private static void tap(MainActivity activity, int tile) {
        assertTrue(activity.findViewById(tile).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * peekNextStartedActivity only looks, so the wait does not consume the intent.
     * getNextStartedActivity then takes it.
     */
    private static Intent nextStarted(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the map was started with the expected type, where -1 means the extra is missing,
     * then launches it from that intent.
     */
    private TrafficMapActivity startedMap(MainActivity activity, int type) throws Exception {
        Intent intent = nextStarted(activity);
        assertEquals(TrafficMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
        return launch(TrafficMapActivity.class, intent);
    }

    /**
     * The info text is filled only when the inspection answer arrives, so the days are read after
     * it is non-empty.
     */
    private YearCheckFragment shownWithDays(MainActivity activity) throws Exception {
        final YearCheckFragment check = shown(activity, YearCheckFragment.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(check.getView(), R.id.carinspect_tv_info).length() > 0;
            }
        });
        return check;
    }

    /** The markers the map holds, in the order they were added. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(BaiduMap map) {
        // Reads BaiduMap's private mOverlays field by reflection and keeps only the Marker
        // entries, in list order.
        try {
            Field overlays = BaiduMap.class.getDeclaredField("mOverlays");
            overlays.setAccessible(true);
            List<Marker> markers = new ArrayList<Marker>();
            for (Object overlay : (List<Object>) overlays.get(map)) {
                if (overlay instanceof Marker) {
                    markers.add((Marker) overlay);
                }
            }
            return markers;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fails with a cast exception if the view is not a TextView, and with a null pointer if the id
     * is absent.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out rows. The 100 ms idle afterwards lets the list lay out so
     * clickRow can find view holders.
     */
    static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of a list's rows as its adapter shows them (a small screen lays out only the first rows). */
    static List<String> rows(RecyclerView list, int id) {
        // Binds each position into a new holder, so rows that were never laid out are read as
        // well.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> found = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            found.add(text(holder.itemView, id));
        }
        return found;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows on
     * screen can be clicked.
     */
    static void clickRow(RecyclerView list, int position) {
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row of an adapter view as it shows it. */
    private static String rowText(AdapterView<?> list, int position, int id) {
        // A null convertView makes the adapter build a fresh row for that position.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static void pick(ListView list, int position) {
        // The position is passed as the item id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts and finishes the loaded page, as a WebView does, which Robolectric's does not. */
    static void pageLoads(WebView webView) {
        // Runs onPageStarted and then onPageFinished for the last loaded URL, on the client the
        // activity registered.
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /** Calls a method of the page's JavaScript bridge, as the page's script does. */
    static void call(Object bridge, String method, String... args) throws Exception {
        // Every bridge parameter is taken as a String, so the method is found by name and argument
        // count.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity has run a call of that page function, and gives the script. */
    static String waitForScript(final WebView webView, final String function) throws Exception {
        // Only the latest loaded URL is checked, so a script call followed by a later load would
        // not be seen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = shadowOf(webView).getLastLoadedUrl();
                return url != null && url.startsWith("javascript:" + function + "(");
            }
        });
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The one string argument of a script "javascript:f('...')". */
    static String argument(String script) {
        // Takes the text between the first "('" and the last "')". For example,
        // javascript:f('{"a":1}') gives {"a":1}.
        return script.substring(script.indexOf("('") + 2, script.lastIndexOf("')"));
    }
}
