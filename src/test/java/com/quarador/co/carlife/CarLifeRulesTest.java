package com.quarador.co.carlife;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.ui.carlife.fragment.YearCheckFragment;
import com.quarador.co.ui.carlife.webview.WebViewActivity;
import com.quarador.co.ui.kckp.HeNanSurfaceViewCameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.Callable;

import static com.quarador.co.carlife.CarLifeJobsTest.call;
import static com.quarador.co.carlife.CarLifeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the car life jobs rest on: the days until an inspection label can be had, and the
 * frame and title the camera gets for each photo type the quick-claim page asks for.
 */
public class CarLifeRulesTest extends AppTestCase {

    /**
     * Inspection dates count from the registration date: small cars (type 1) every 2 years within
     * 6 years, then yearly, then half-yearly after 15 years; middle and big cars (2, 3) yearly within
     * 10 years, then half-yearly. The label can be had from 3 months before the date.
     */
    @Test
    public void inspectionDaysCountToThreeMonthsBeforeTheNextInspectionDate() throws Exception {
        MainActivity activity = launch(MainActivity.class, null);
        LocalDate today = LocalDate.now();
        // A small car a year old: its first inspection is at 24 months.
        assertDaysShown(activity, today.minusMonths(12), "1", 24);
        // A small car past 6 years: yearly, the next at 84 months.
        assertDaysShown(activity, today.minusMonths(79), "1", 84);
        // A small car past 15 years: half-yearly, the next at 192 months.
        assertDaysShown(activity, today.minusMonths(188), "1", 192);
        // A middle car past 10 years: half-yearly, the next at 132 months.
        assertDaysShown(activity, today.minusMonths(128), "2", 132);

        // A big car 10 months old: its inspection at 12 months is less than 3 months away.
        YearCheckFragment check = yearCheck(activity, today.minusMonths(10), "3");
        assertEquals("可申领年检标", text(check.getView(), R.id.carinspect_tv_info));
        assertEquals("0", text(check.getView(), R.id.carinspect_tv_day));
        assertEquals(View.INVISIBLE, check.getView().findViewById(R.id.carinspect_btn).getVisibility());
    }

    @Test
    public void eachPhotoTypeOpensTheCameraWithItsFrameAndTitleAndAnUnknownOneIsRefused() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "快处快赔").putExtra("url", server.address() + "/files/kckp.html");
        WebViewActivity web = launch(WebViewActivity.class, page);
        CarLifeJobsTest.pageLoads((WebView) web.findViewById(R.id.wb_content));
        Object bridge = shadowOf((WebView) web.findViewById(R.id.wb_content)).getJavascriptInterface("JSObject");
        Object[][] table = {
                {"0", "车头前方照片", R.drawable.car_6}, {"1", "车尾后方照片", R.drawable.car_7},
                {"2", "擦碰点照片", R.drawable.car_5}, {"3", "事故侧方照片", R.drawable.car_8},
                {"4", "对方驾驶证照片", R.drawable.jsz_4}, {"5", "对方行驶证照片", R.drawable.xsz_5},
                {"6", "银行卡正面照片", R.drawable.card_6}, {"7", "身份证正面照片", R.drawable.sfz_7},
                {"8", "身份证反面照片", R.drawable.sfz_8}, {"9", null, 0}, {"10", null, 0},
                {"11", "对方受损部位", R.drawable.car_6}, {"12", "已方受损部位", R.drawable.car_6},
                {"13", "驾驶证", R.drawable.jsz_4}, {"14", "行驶证", R.drawable.xsz_5}, {"20", "其他照片", 0},
        };
        for (Object[] row : table) {
            String type = (String) row[0];
            call(bridge, "photoGraph", type);
            ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
            assertEquals(type, HeNanSurfaceViewCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
            assertEquals(type, 99, camera.requestCode);
            assertEquals(type, row[1], camera.intent.getStringExtra("title"));
            assertEquals(type, row[2], (Object) camera.intent.getIntExtra("backGroundResourceId", 0));
        }

        call(bridge, "photoGraph", "15");
        assertNull(shadowOf(web).getNextStartedActivityForResult());
        assertEquals("拍照类型有误", ShadowToast.getTextOfLatestToast());
    }

    private void assertDaysShown(MainActivity activity, LocalDate registered, String type, int inspectionMonth) throws Exception {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), registered.plusMonths(inspectionMonth).minusMonths(3));
        YearCheckFragment check = yearCheck(activity, registered, type);
        assertEquals(String.valueOf(days), text(check.getView(), R.id.carinspect_tv_day));
        assertEquals("您在" + days + "天后，可申请年检标！", text(check.getView(), R.id.carinspect_tv_info));
        assertEquals(View.VISIBLE, check.getView().findViewById(R.id.carinspect_btn).getVisibility());
    }

    private YearCheckFragment yearCheck(MainActivity activity, LocalDate registered, String type) throws Exception {
        open(YearCheckFragment.newInstance("豫A00001", registered.toString(), type));
        final YearCheckFragment check = shown(activity, YearCheckFragment.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(check.getView(), R.id.carinspect_tv_info).length() > 0;
            }
        });
        assertEquals(registered.toString(), server.last("lcipcarinspection").get("time"));
        assertEquals(type, server.last("lcipcarinspection").get("cartype"));
        return check;
    }
}
