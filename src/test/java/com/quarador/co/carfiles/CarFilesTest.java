/*
 * Drives MainActivity under Robolectric through the car-file flows: logging in, listing cars,
 * adding one by hand or by licence photos, opening repair records and a record's detail,
 * evaluating and complaining. Each test checks both what the screens show and the requests the
 * backend server recorded. The tests act through press, pull, clickRow and pressRow, and wait with
 * until, which moves the main looper on by 20 ms before every check so that queued UI work and
 * callbacks can run. Requests that another user would send skip the UI and go straight over HTTP
 * through post and upload. PRESSED keeps per-screen wall-clock times so that repeated taps land
 * more than a second apart, and tall lays lists out 20000 px high so that every row is bound
 * before texts reads it.
 */
package com.quarador.co.carfiles;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ly.common.security.EnCryptDeCrypt2;
import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.MainFragment;
import com.quarador.co.ui.carfiles.fragment.CarFileFragment;
import com.quarador.co.ui.carfiles.fragment.HandAddCarFragment;
import com.quarador.co.ui.carfiles.fragment.PhotoAddCarFragment;
import com.quarador.co.ui.carfiles.fragment.RepairComplaintFragment;
import com.quarador.co.ui.carfiles.fragment.RepairDetailFragment;
import com.quarador.co.ui.carfiles.fragment.RepairEvaluationFragment;
import com.quarador.co.ui.carfiles.fragment.RepairRecordFragment;
import com.quarador.co.ui.carfiles.widget.RealNameDialog;
import com.quarador.co.home.HomeTest;
import com.quarador.co.ui.home.fragment.HomeFragment1;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.mine.fragment.MineFragment;
import com.quarador.co.ui.mine.fragment.VerifiedFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import backend.Accounts;
import backend.BackendServer;
import backend.CarServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car file jobs from MainActivity against the backend stand-in: the car file tab, adding a
 * car by hand and by licence photos, a car's repair records and a record's detail, evaluating and
 * complaining about a repair; then the rules they rest on (which records may be evaluated or
 * complained about, the car states). Its static helpers serve MineCarFilesTest too.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarFilesTest extends AppTestCase {
    static final String DEMO = "10001";
    /** The demo user's cars (cars.json) and a plate whose records belong to no user (repairs.json). */
    static final String SAGITAR = "豫A8K562";
    static final String COROLLA = "豫A3M7Q9";
    static final String FREE_PLATE = "豫B6F318";
    /**
     * Paired with FREE_PLATE in the hand-add form and in the review that approves a pending
     * licence; both later show three repair records.
     */
    static final String FREE_VIN = "LGXCE4CB5H0128391";

    // ---- jobs

    @Test
    public void carFileTabOffersLoginThenListsTheCarsAndRefreshes() throws Exception {
        MainActivity activity = startApp();
        CarFileFragment tab = carFileTab(activity);
        // While logged out, the tab shows its login panel; it turns GONE once the list appears.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.car_file_login_root).getVisibility());
        // A pull while logged out asks nothing and stops the spinner.
        pull(tab, R.id.refresh_layout);
        press(tab, R.id.car_file_login_btn);
        LoginFragment login = screen(activity, LoginFragment.class);
        type(login, R.id.user, "demo");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // Polls the shared CommonPara login flag, so the tab is read again only after the login
        // has settled.
        until(loggedIn());

        // Read again through the tab button, so the checks use whatever CarFileFragment
        // MainFragment holds now.
        tab = carFileTab(activity);
        RecyclerView list = list(tab, R.id.recyclerview);
        // Rows are counted by their car_no text views; the wait passes only at exactly two.
        waitForRows(list, R.id.car_no, 2);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.car_file_login_root).getVisibility());
        assertEquals(Arrays.asList(SAGITAR, COROLLA), texts(list, R.id.car_no));
        assertEquals(Arrays.asList("认证日期：2018-03-02", "认证日期：2019-10-08"), texts(list, R.id.car_date));
        // These counts agree with the records tests: row 0 lists nine records and row 1 lists
        // five.
        assertEquals(Arrays.asList("9", "5"), texts(list, R.id.repair_count_tv));
        assertEquals(Arrays.asList("0", "0"), texts(list, R.id.evaluation_tv));

        // Someone evaluates a repair of the first car elsewhere; a pull shows the new count.
        assertEquals("1", post("appevaluate", "recordid", "R20231004001", "year", "2023", "type", "1",
                "evaluatetotle", "5", "userflag", "demo", "sign", sign("R20231004001")).get("code").getAsString());
        // The pull calls the fragment's onRefresh directly; until then polls until the first car
        // reads 1 and the second still reads 0.
        pull(tab, R.id.refresh_layout);
        until(rowsSay(list, R.id.evaluation_tv, "1", "0"));
    }

    @Test
    public void addACarByHandAfterGivingRealNameData() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "lisi", "abcdef");
        CarFileFragment tab = carFileTab(activity);
        // lisi has no cars, so the empty-list view appears.
        until(visible(tab, R.id.car_file_nodata));
        // Waits until the server has received an appsearchinfo request, so the tab's first load is
        // over before the form opens.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("appsearchinfo") != null;
            }
        });
        press(tab, R.id.hand_add_car);
        HandAddCarFragment form = screen(activity, HandAddCarFragment.class);
        // Typed in lower case, yet the row later shows FREE_PLATE in its upper-case form.
        type(form, R.id.car_no_et, FREE_PLATE.toLowerCase());
        type(form, R.id.frame_number_et, FREE_VIN);
        // The middle car-type radio; the request later carries cartypecode "2".
        form.getView().findViewById(R.id.middle_car_rb).performClick();
        press(form, R.id.confirm);

        // Not yet verified: the code asks for real-name data first, and sends nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RealNameDialog && dialog.isShowing());
        // The dialog appears before any request is sent, so the server has no appaddcar on record.
        assertNull(server.last("appaddcar"));
        // performClick returns true only when a click listener ran.
        assertTrue(dialog.findViewById(R.id.immediately_perfect).performClick());
        VerifiedFragment verified = screen(activity, VerifiedFragment.class);
        type(verified, R.id.name, "李四");
        type(verified, R.id.id_card, "410105199001011234");
        press(verified, R.id.submit);
        form = screen(activity, HandAddCarFragment.class);
        // The real-name submit sets the account's authstatus to "1", which the second confirm
        // relies on.
        assertEquals("1", Accounts.of(server).find("lisi").authstatus);

        press(form, R.id.confirm);
        screen(activity, MainFragment.class);
        // Does not click the tab button; it only reads the CarFileFragment that MainFragment
        // already holds.
        CarFileFragment back = carFileTabShown(activity);
        assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FREE_VIN, server.last("appaddcar").get("vin"));
        assertEquals("2", server.last("appaddcar").get("cartypecode"));
        // The plate and VIN match the records of the seeded companies: certified at once, and
        // the empty-list view gives way to the list.
        RecyclerView list = list(back, R.id.recyclerview);
        waitForRows(list, R.id.car_no, 1);
        assertEquals(Arrays.asList(FREE_PLATE), texts(list, R.id.car_no));
        assertEquals(Arrays.asList("3"), texts(list, R.id.repair_count_tv));
        until(gone(back, R.id.car_file_nodata));
        // The home tab's card follows when it is next shown.
        assertTrue(screen(activity, MainFragment.class).getView().findViewById(R.id.main_home_rl).performClick());
        // The home tab is reached through its button, and the wait runs until its card shows the
        // new text.
        waitUntil(HomeTest.cardSays(tab(activity, HomeFragment1.class), "查询档案"));
    }

    @Test
    public void addACarByLicencePhotosFromTheAlbumAndTheCamera() throws Exception {
        // Sets authstatus before the app starts, to the same "1" that the real-name submit
        // produced in the hand-add test.
        Accounts.of(server).find("demo").authstatus = "1";
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        CarFileFragment tab = carFileTab(activity);
        final RecyclerView list = list(tab, R.id.recyclerview);
        waitForRows(list, R.id.car_no, 2);
        press(tab, R.id.right_btn);
        // The right button opens a popup window; its content is taken from the application
        // shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(popup.findViewById(R.id.photo_add_car).performClick());
        PhotoAddCarFragment form = screen(activity, PhotoAddCarFragment.class);
        RecyclerView photos = list(form, R.id.photo_rv);

        // Album first, then camera. Each helper taps the grid's last cell, which serves as the add
        // cell.
        pickFromAlbum(activity, photos, picture(Color.RED));
        waitForPhotos(photos, 1);
        takeWithCamera(activity, photos, picture(Color.BLUE));
        waitForPhotos(photos, 2);
        // Two photo cells and an item count of two means no add cell remains at this count.
        assertEquals(2, photos.getAdapter().getItemCount());
        press(form, R.id.confirm);

        screen(activity, MainFragment.class);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // licenseimg joins the uploaded addresses with commas; split drops any empty pieces.
        List<String> sent = split(server.last("appaddcarlicense").get("licenseimg"));
        assertEquals(2, sent.size());
        for (String url : sent) {
            // Each address must answer HTTP 200 from the server.
            assertEquals(200, status(url));
        }
        // This list belongs to the tab captured before the form opened; its third row is the
        // pending licence.
        waitForRows(list, R.id.car_no, 3);
        assertEquals("车辆审核中，请耐心等待...", texts(list, R.id.car_no).get(2));
        // A pending car shows its submission date instead of a certification date.
        assertTrue(texts(list, R.id.car_date).get(2).matches("提交日期：\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void repairRecordsOfACarAndADetailWithItsItemsCallAndNavigation() throws Exception {
        // Installs the map app's package in the shadow package manager, so the location icon has
        // an app to hand its navigation intent to.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        RecyclerView cars = list(carFileTab(activity), R.id.recyclerview);
        waitForRows(cars, R.id.car_no, 2);
        // Row 0 is SAGITAR; tapping a certified car opens its repair records.
        clickRow(cars, 0);

        RepairRecordFragment records = screen(activity, RepairRecordFragment.class);
        RecyclerView list = list(records, R.id.recyclerView);
        waitForRows(list, R.id.irr_date, 9);
        assertEquals(SAGITAR, text(records.getView(), R.id.car_no));
        assertEquals("9", text(records.getView(), R.id.repair_value));
        // Newest first: position 0 is the 2023 record and position 8 the 2015 one.
        assertEquals("2023-06-12 10:30:00", texts(list, R.id.irr_date).get(0));
        assertEquals("郑州二七一汽-大众特约服务站", texts(list, R.id.irr_title).get(0));
        assertEquals("2015-05-09 09:20:00", texts(list, R.id.irr_date).get(8));

        // Lays the list out first, so the view holder at position 0 exists before it is looked up.
        tall(list);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.repair_detail).performClick());
        RepairDetailFragment detail = screen(activity, RepairDetailFragment.class);
        final RecyclerView items = list(detail, R.id.detail_content);
        // The detail list shows its group titles in this order, each followed by its rows.
        until(rowsSay(items, R.id.title, "维修项目", "维修配件"));
        View page = detail.getView();
        assertEquals("郑州二七一汽-大众特约服务站", text(page, R.id.complaint_name));
        // The rating bar is compared as a float, with a tolerance of 0.01.
        assertEquals(3.5f, ((RatingBar) page.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("2023-06-12", text(page, R.id.detail_date));
        assertEquals("2023-06-12", text(page, R.id.tvDeliveryDate));
        assertEquals("118600KM", text(page, R.id.detail_mile));
        assertEquals(SAGITAR, text(page, R.id.car_no_value));
        assertEquals("LFV2A21K8G3041275", text(page, R.id.detail_vin));
        assertFalse(text(page, R.id.detail_price).isEmpty());
        assertFalse(text(page, R.id.detail_reason).isEmpty());
        // Counts each group's rows before any folding, so that unfolding can be checked against
        // these numbers.
        int projects = texts(items, R.id.project_value).size();
        int parts = texts(items, R.id.name_value).size();
        assertTrue(projects >= 2 && parts >= 2);

        // The titles fold and unfold their rows.
        clickRow(items, 1);
        // Position 1 toggles the project rows: they drop to zero while the parts count stays. A
        // second click brings back the original count.
        waitForRowCount(items, R.id.project_value, 0);
        assertEquals(parts, texts(items, R.id.name_value).size());
        clickRow(items, 1);
        waitForRowCount(items, R.id.project_value, projects);

        // The number shown is the one dialled, after the confirm.
        assertEquals("0371-61037800", text(page, R.id.call_tv));
        // The call icon first opens a confirm dialog; only its right button starts the dial
        // intent.
        assertTrue(page.findViewById(R.id.complaint_call_iv).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0371-61037800", dial.getDataString());
        // Clicking the location icon starts an intent whose destination is the shown location
        // text.
        assertTrue(page.findViewById(R.id.complaint_location_iv).performClick());
        Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals("baidumap://map/direction?destination=" + text(page, R.id.location_tv), nav.getDataString());
    }

    @Test
    public void evaluateARepairThenAddAFollowUp() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        // Row 1 is COROLLA, whose five records begin with a 2024 record that has not been
        // evaluated yet.
        RepairRecordFragment records = records(activity, 1);
        final RecyclerView list = list(records, R.id.recyclerView);
        waitForRows(list, R.id.irr_date, 5);
        assertEquals("评价", texts(list, R.id.repair_evaluation).get(0));
        pressRow(list, 0, R.id.repair_evaluation);

        RepairEvaluationFragment form = screen(activity, RepairEvaluationFragment.class);
        assertEquals("维修评价", text(form.getView(), R.id.head_title));
        ((RatingBar) form.getView().findViewById(R.id.evaluation_rb)).setRating(4);
        type(form, R.id.evaluation_et, "换得快，价格透明");
        RecyclerView photos = list(form, R.id.photo_rv);
        pickFromAlbum(activity, photos, picture(Color.GREEN));
        waitForPhotos(photos, 1);
        press(form, R.id.confirm);
        screen(activity, RepairRecordFragment.class);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        backend.BackendServer.Request sent = server.last("appevaluate");
        assertEquals("R20241005001", sent.get("recordid"));
        assertEquals("4.0", sent.get("evaluatetotle"));
        // imgrepairbefor carries the address of the one photo picked from the album.
        assertEquals(1, split(sent.get("imgrepairbefor")).size());
        // After success, the row's evaluation button changes to the follow-up text.
        until(rowsStartWith(list, R.id.repair_evaluation, "追评"));

        pressRow(list, 0, R.id.repair_evaluation);
        form = screen(activity, RepairEvaluationFragment.class);
        assertEquals("维修追评", text(form.getView(), R.id.head_title));
        // The follow-up form hides the rating block; only the text is sent.
        assertEquals(View.GONE, form.getView().findViewById(R.id.evaluation_rating_ll).getVisibility());
        type(form, R.id.evaluation_et, "半年后复查，没有问题");
        press(form, R.id.confirm);
        screen(activity, RepairRecordFragment.class);
        assertEquals("追评成功", ShadowToast.getTextOfLatestToast());
        // The follow-up text travels in addevaluation rather than in the evaluation fields.
        assertEquals("半年后复查，没有问题", server.last("appevaluate").get("addevaluation"));
        until(rowsStartWith(list, R.id.repair_evaluation, "已追评"));
        // The Mine tab counts the evaluation.
        activity.onBackPressed();
        waitUntil(HomeTest.says(tab(activity, MineFragment.class), R.id.mine_evaluation_num, "1"));
    }

    @Test
    public void complainAboutARepairOnceOnly() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        RepairRecordFragment records = records(activity, 1);
        final RecyclerView list = list(records, R.id.recyclerView);
        waitForRows(list, R.id.irr_date, 5);
        // Position 1 is the 2022 record, which still offers a complaint.
        assertEquals("投诉", texts(list, R.id.repair_complaint).get(1));
        pressRow(list, 1, R.id.repair_complaint);

        RepairComplaintFragment form = screen(activity, RepairComplaintFragment.class);
        press(form, R.id.confirm);
        // Confirming with empty text only raises a toast; no appcomplain request reaches the
        // server.
        assertEquals("投诉失败，参数有误", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("appcomplain"));
        type(form, R.id.complaint_et, "更换的配件与结算单不符");
        RecyclerView photos = list(form, R.id.photo_rv);
        pickFromAlbum(activity, photos, picture(Color.YELLOW));
        waitForPhotos(photos, 1);
        press(form, R.id.confirm);
        screen(activity, RepairRecordFragment.class);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertEquals("R20221021001", server.last("appcomplain").get("recordid"));
        assertEquals("2022", server.last("appcomplain").get("year"));
        // Only row 1 changes; row 0 keeps its complaint button.
        until(rowsStartWith(list, R.id.repair_complaint, "投诉", "已投诉"));

        // "已投诉" opens the detail, where a second complaint is refused.
        pressRow(list, 1, R.id.repair_complaint);
        RepairDetailFragment detail = screen(activity, RepairDetailFragment.class);
        until(listSays(detail, R.id.detail_content, R.id.complaint_tv, "已投诉"));
        // Records this screen in PRESSED; any later press on it will wait out a second.
        afterASecond(detail);
        assertTrue(inList(detail, R.id.detail_content, R.id.complaint_tv).performClick());
        assertEquals("已投诉该企业，不可重复投诉", ShadowToast.getTextOfLatestToast());
        // count scans every request the server has received, so this proves the refused tap sent
        // nothing.
        assertEquals(1, count("appcomplain"));
        // The Mine tab counts the complaint.
        activity.onBackPressed();
        // Two backs: detail to records, then records to MainFragment.
        activity.onBackPressed();
        waitUntil(HomeTest.says(tab(activity, MineFragment.class), R.id.mine_complaint_num, "1"));
    }

    // ---- rules

    @Test
    public void onlyRepairsAfter2016MayBeEvaluatedOrComplainedAboutAndTheFlagsNameTheButtons() throws Exception {
        // Seeds history over HTTP before the app starts: a type 1 request carries evaluatetotle,
        // and the type 0 request that follows carries addevaluation.
        post("appevaluate", "recordid", "R20231004001", "year", "2023", "type", "1", "evaluatetotle", "3", "userflag", "demo", "sign", sign("R20231004001"));
        post("appevaluate", "recordid", "R20211003001", "year", "2021", "type", "1", "evaluatetotle", "4", "userflag", "demo", "sign", sign("R20211003001"));
        post("appevaluate", "recordid", "R20211003001", "year", "2021", "type", "0", "addevaluation", "好", "userflag", "demo", "sign", sign("R20211003001"));
        post("appcomplain", "recordid", "R20191008001", "year", "2019", "complaintdetails", "漆面色差", "userflag", "demo", "sign", sign("R20191008001"));
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        // Row 0 is SAGITAR, the car with all nine records from 2023 down to 2015.
        RepairRecordFragment records = records(activity, 0);
        RecyclerView list = list(records, R.id.recyclerView);
        waitForRows(list, R.id.irr_date, 9);

        // Newest first: 2023 evaluated, 2022, 2021 followed up, 2020, 2019 complained about, 2018,
        // 2017, then 2016 and 2015 without either button.
        List<Boolean> shown = new ArrayList<Boolean>();
        tall(list);
        // A row counts as offering both only when both buttons are VISIBLE.
        for (int i = 0; i < 9; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            shown.add(row.findViewById(R.id.repair_evaluation).getVisibility() == View.VISIBLE
                    && row.findViewById(R.id.repair_complaint).getVisibility() == View.VISIBLE);
        }
        assertEquals(Arrays.asList(true, true, true, true, true, true, true, false, false), shown);
        assertEquals(Arrays.asList("追评", "评价", "已追评", "评价", "评价"), texts(list, R.id.repair_evaluation).subList(0, 5));
        assertEquals(Arrays.asList("投诉", "投诉", "投诉", "投诉", "已投诉"), texts(list, R.id.repair_complaint).subList(0, 5));

        // A followed-up record refuses more; a 2016 record's detail has no such bar, 2017's has.
        pressRow(list, 2, R.id.repair_evaluation);
        RepairDetailFragment detail = screen(activity, RepairDetailFragment.class);
        until(listSays(detail, R.id.detail_content, R.id.evaluation_tv, "已追评"));
        afterASecond(detail);
        assertTrue(inList(detail, R.id.detail_content, R.id.evaluation_tv).performClick());
        assertEquals("已追评这次维修服务，不可重复追评", ShadowToast.getTextOfLatestToast());
        // That 2021 detail still shows the evaluation and complaint bar.
        assertEquals(View.VISIBLE, inList(detail, R.id.detail_content, R.id.complaint_and_evaluation_ll).getVisibility());
        activity.onBackPressed();
        // Row 6 is the 2017 record and row 7 the 2016 record; barOfDetail returns the bar's
        // visibility constant.
        assertEquals(View.VISIBLE, barOfDetail(activity, list, 6, "2017-04-15"));
        assertEquals(View.GONE, barOfDetail(activity, list, 7, "2016-08-23"));
    }

    @Test
    public void carStatesDecideTheRowAndWhereItLeads() throws Exception {
        String first = upload(picture(Color.RED));
        String second = upload(picture(Color.BLUE));
        // The data of each licence submission is an id; the refused one later reappears as the
        // photo form's auditId.
        String waiting = post("appaddcarlicense", "licenseimg", first, "userflag", "demo", "sign", sign("demo")).get("data").getAsString();
        String refused = post("appaddcarlicense", "licenseimg", second, "userflag", "demo", "sign", sign("demo")).get("data").getAsString();
        // Refusal passes no plate or VIN, only a reason; the row for this car loses its date.
        assertTrue(CarServices.of(server).review(refused, false, "", "", "照片不清晰"));
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        CarFileFragment tab = carFileTab(activity);
        RecyclerView list = list(tab, R.id.recyclerview);
        waitForRows(list, R.id.car_no, 4);
        // Certified cars come first, then the pending one, then the refused one.
        assertEquals(Arrays.asList(SAGITAR, COROLLA, "车辆审核中，请耐心等待...", "审核未通过"), texts(list, R.id.car_no));
        assertEquals("", texts(list, R.id.car_date).get(3));
        // Pending and refused rows show no repair count.
        assertEquals(Arrays.asList("9", "5", "", ""), texts(list, R.id.repair_count_tv));
        View reviewing = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, reviewing.findViewById(R.id.repair_iv).getVisibility());
        assertEquals(View.GONE, reviewing.findViewById(R.id.evaluation_tv_title).getVisibility());

        // A car under review opens nothing; a refused one is sent again by photos; a certified one
        // opens its records.
        clickRow(list, 2);
        // Lets 100 ms pass; the pending row must not have opened anything.
        idle(100);
        // screen would throw if another fragment were on top, so reaching the check proves nothing
        // opened.
        assertTrue(screen(activity, MainFragment.class) != null);
        clickRow(list, 3);
        PhotoAddCarFragment again = screen(activity, PhotoAddCarFragment.class);
        assertEquals("车辆审核未通过，请重新上传行驶证照片", text(again.getView(), R.id.license_tip));
        // The refused submission's id rides along, so a resubmission can be tied to the same
        // audit.
        assertEquals(refused, again.getArguments().getString("auditId"));
        activity.onBackPressed();
        screen(activity, MainFragment.class);
        clickRow(list, 1);
        assertEquals(COROLLA, text(screen(activity, RepairRecordFragment.class).getView(), R.id.car_no));

        // Approved in review, the waiting car lists as certified after a pull.
        activity.onBackPressed();
        screen(activity, MainFragment.class);
        // Approval supplies FREE_PLATE and FREE_VIN, the pair the hand-add test certified with
        // three records.
        assertTrue(CarServices.of(server).review(waiting, true, FREE_PLATE, FREE_VIN, ""));
        pull(tab, R.id.refresh_layout);
        until(rowsSay(list, R.id.car_no, SAGITAR, COROLLA, FREE_PLATE, "审核未通过"));
        assertEquals("3", texts(list, R.id.repair_count_tv).get(2));
    }

    // ---- helpers (also used by MineCarFilesTest)

    private int barOfDetail(MainActivity activity, RecyclerView list, int row, final String settled) throws Exception {
        // Opens the detail of that row, waits until its date shows the given value so the page is
        // bound, and reads the bar's visibility before it goes back. It waits for the records
        // screen again, so the next call starts from the list.
        tall(list);
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.repair_detail).performClick());
        final RepairDetailFragment detail = shown(activity, RepairDetailFragment.class);
        until(listSays(detail, R.id.detail_content, R.id.detail_date, settled));
        int visibility = inList(detail, R.id.detail_content, R.id.complaint_and_evaluation_ll).getVisibility();
        activity.onBackPressed();
        shown(activity, RepairRecordFragment.class);
        return visibility;
    }

    /** The records of the demo user's car in that row of the car file tab. */
    RepairRecordFragment records(MainActivity activity, int row) throws Exception {
        // Waits for the demo user's two cars, so clickRow finds a holder at the row.
        RecyclerView cars = list(carFileTab(activity), R.id.recyclerview);
        waitForRows(cars, R.id.car_no, 2);
        clickRow(cars, row);
        return shown(activity, RepairRecordFragment.class);
    }

    /** The screen on top, once it is of that type; a failure tells the last toast. */
    static <T extends Fragment> T screen(MainActivity activity, Class<T> type) throws Exception {
        // Wraps shown. On failure it lists the activity's fragments, marking hidden ones, and the
        // latest toast, so a wrong screen shows what was open instead.
        try {
            return shown(activity, type);
        } catch (AssertionError e) {
            List<String> top = new ArrayList<String>();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                top.add(f.getClass().getSimpleName() + (f.isHidden() ? "(hidden)" : ""));
            }
            throw new AssertionError(type.getSimpleName() + " not shown but " + top + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The view of a detail screen's list (its header and footer are rows of it). */
    static View inList(Fragment screen, int listId, int id) {
        // Lays the list out first, so its header and footer rows are bound. findViewById then
        // returns the first view in the tree with that id.
        RecyclerView list = list(screen, listId);
        tall(list);
        return list.findViewById(id);
    }

    static Callable<Boolean> listSays(final Fragment screen, final int listId, final int id, final String says) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view can be null while its row is not bound yet; the check then simply fails
                // and is polled again.
                View view = inList(screen, listId, id);
                return view != null && says.equals(((TextView) view).getText().toString());
            }
        };
    }

    static Callable<Boolean> loggedIn() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the app-wide login flag of the CommonPara singleton.
                return CommonPara.getInstance().isLogin();
            }
        };
    }

    /** Shows the car file tab and gives its fragment. */
    static CarFileFragment carFileTab(MainActivity activity) throws Exception {
        MainFragment main = screen(activity, MainFragment.class);
        // Clicks MainFragment's car-file tab button, then lets 50 ms pass so the tab fragment is
        // in place before it is looked up.
        assertTrue(main.getView().findViewById(R.id.main_car_file_rl).performClick());
        idle(50);
        return carFileTabShown(activity);
    }

    static CarFileFragment carFileTabShown(MainActivity activity) throws Exception {
        return tab(activity, CarFileFragment.class);
    }

    static <T extends Fragment> T tab(MainActivity activity, Class<T> type) throws Exception {
        MainFragment main = shown(activity, MainFragment.class);
        // Returns the first child of that type, hidden or not; it does not switch tabs.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Runs the main looper with the clock moved on by that many milliseconds. */
    static void idle(long millis) {
        // The clock moves on by exactly that many milliseconds while the looper runs what is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void until(final Callable<Boolean> condition) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Runs 20 ms of the looper before each check, so waitUntil's polling also moves
                // the app forward.
                idle(20);
                return condition.call();
            }
        });
    }

    /** When each screen was last pressed (wall-clock time, which its double-tap guard reads). */
    private static final Map<Object, Long> PRESSED = new WeakHashMap<Object, Long>();

    /** A tap on a view the screen guards against double taps: a second after its last one. */
    static void press(Fragment screen, int id) throws Exception {
        // Keeps taps on one screen more than a second apart, then lets 20 ms of the looper run so
        // the click's work starts.
        afterASecond(screen);
        click(screen, id);
        idle(20);
    }

    static void afterASecond(Object screen) throws Exception {
        // A screen's first press does not wait. A later one waits on the wall clock until more
        // than 1000 ms have passed; a press 300 ms after the last waits about 700 ms more.
        final Long last = PRESSED.get(screen);
        if (last != null) {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return System.currentTimeMillis() - last > 1000;
                }
            });
        }
        // Stores the time after any wait, so the next press counts from this one.
        PRESSED.put(screen, System.currentTimeMillis());
    }

    static void pressRow(RecyclerView list, int row, int id) throws Exception {
        // Keyed by the list, not by its fragment, so row taps and screen taps are spaced
        // independently.
        afterASecond(list);
        tall(list);
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick());
        idle(20);
    }

    /** A pull on the list: the spinner shows and the page's listener runs. */
    public static void pull(Fragment screen, int id) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.getView().findViewById(id);
        // Shows the spinner, then calls onRefresh directly. This requires the fragment to
        // implement the listener, otherwise the cast fails.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        final SwipeRefreshLayout layout = refresh;
        // Done when the page has cleared the spinner, the sign that its reload has finished.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !layout.isRefreshing();
            }
        });
    }

    static RecyclerView list(Fragment screen, int id) {
        return (RecyclerView) screen.getView().findViewById(id);
    }

    static String text(View root, int id) {
        return says(root.findViewById(id));
    }

    static String says(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** The texts of the views with that id, in the order they stand (a list shows all its rows). */
    static List<String> texts(View root, int id) {
        // A list is laid out tall first, so rows that are off screen are counted too.
        if (root instanceof RecyclerView) {
            tall((RecyclerView) root);
        }
        List<String> found = new ArrayList<String>();
        collect(root, id, found);
        return found;
    }

    /** Lays the list out high enough for all its rows, as a user sees them by scrolling. */
    static void tall(RecyclerView list) {
        // A list not yet laid out has width 0, which becomes 480. The fixed 20000 px height lets
        // every row bind, for example nine records plus a header.
        int width = Math.max(list.getWidth(), 480);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 20000);
    }

    private static void collect(View view, int id, List<String> found) {
        // Pre-order, depth first. It keeps descending after a match, so nested views with the same
        // id are found as well.
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    static void waitForRows(RecyclerView list, int id, int count) throws Exception {
        // The same exact-count wait as waitForRowCount.
        waitForRowCount(list, id, count);
    }

    static void waitForRowCount(final RecyclerView list, final int id, final int count) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact equality, so zero works as the target for a folded group.
                return texts(list, id).size() == count;
            }
        });
    }

    static Callable<Boolean> rowsSay(final RecyclerView list, final int id, final String... expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The whole list must match, in order and length.
                return texts(list, id).equals(Arrays.asList(expected));
            }
        };
    }

    static Callable<Boolean> rowsStartWith(final RecyclerView list, final int id, final String... expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> all = texts(list, id);
                // Only a prefix must match; later rows are not checked.
                return all.size() >= expected.length && all.subList(0, expected.length).equals(Arrays.asList(expected));
            }
        };
    }

    static Callable<Boolean> visible(final Fragment screen, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Throws if the screen has no view or the id is missing; until passes the
                // exception on, it does not retry.
                return screen.getView().findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    static Callable<Boolean> gone(final Fragment screen, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getView().findViewById(id).getVisibility() == View.GONE;
            }
        };
    }

    static void clickRow(RecyclerView list, int position) {
        tall(list);
        // Fails with a NullPointerException if the position has no holder after layout, as when
        // the row does not exist yet.
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        idle(20);
    }

    /** Waits until the grid shows that many uploaded photos. */
    static void waitForPhotos(final RecyclerView photos, final int count) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts cells of view type 1 as the uploaded photos; the add cell is not counted.
                tall(photos);
                return countOf(photos, 1) == count;
            }
        });
    }

    /** The cells of that view type in the grid. */
    static int countOf(RecyclerView list, int viewType) {
        int count = 0;
        // Reads the adapter rather than the views, so cells that are not bound still count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            count += list.getAdapter().getItemViewType(i) == viewType ? 1 : 0;
        }
        return count;
    }

    /** A small picture, as a gallery or camera app hands it over. */
    static byte[] picture(int color) {
        // A 64 by 48 image filled with one colour. PNG ignores the quality of 100 because it is
        // lossless, and different colours give different bytes.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps the add cell, picks "album" and answers the gallery's intent with the picture. */
    static void pickFromAlbum(Activity activity, RecyclerView photos, byte[] picture) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        // Registers a gallery able to resolve this intent, so the app's album choice finds an
        // activity to start.
        installApp(pick, "com.example.gallery");
        // The last cell of the grid is the add cell; it opens the album or photo dialog.
        clickRow(photos, photos.getAdapter().getItemCount() - 1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        // The path ends with the byte length, so pictures of different sizes get different URIs.
        Uri uri = Uri.parse("content://com.example.gallery/images/" + picture.length);
        serve(uri, picture);
        // Answers the pick as a gallery would, with the URI in the result data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle(20);
    }

    /** Taps the add cell, picks "photo" and answers the camera's intent: it writes the picture. */
    static void takeWithCamera(Activity activity, RecyclerView photos, byte[] picture) {
        // Grants the permissions ahead, so no runtime request interrupts the camera path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.example.camera");
        clickRow(photos, photos.getAdapter().getItemCount() - 1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The app chooses where the camera must write; the picture is served at that URI, and the
        // result carries no data.
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        serve(output, picture);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle(20);
    }

    private static void installApp(Intent intent, String packageName) {
        // A minimal ResolveInfo naming the package and an activity inside it, enough for the
        // intent to resolve.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static void serve(Uri uri, final byte[] data) {
        // A new stream on each get, so every read of the URI starts at byte zero.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, new Supplier<InputStream>() {
            @Override
            public InputStream get() {
                return new ByteArrayInputStream(data);
            }
        });
    }

    static List<String> split(String joined) {
        List<String> parts = new ArrayList<String>();
        // Pieces that are empty are skipped: "a,,b," gives [a, b], and "" gives an empty list.
        for (String part : joined.split(",")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Disconnects in finally, even when reading the status throws.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    int count(String service) {
        int count = 0;
        // Counts requests by service name across everything the server has received.
        for (backend.BackendServer.Request request : server.received()) {
            count += request.service.equals(service) ? 1 : 0;
        }
        return count;
    }

    static String sign(String text) throws Exception {
        // Signs with EnCryptDeCrypt2's EnCrypt; the tests pass the record id, or the user flag for
        // licence submissions.
        return EnCryptDeCrypt2.getInstance().EnCrypt(text);
    }

    String upload(byte[] picture) throws Exception {
        // Bound to this test's server, as is post below.
        return upload(server, picture);
    }

    JsonObject post(String service, String... params) throws Exception {
        return post(server, service, params);
    }

    /** Uploads a picture to the stand-in as the app does, and gives its address. */
    static String upload(BackendServer server, byte[] picture) throws Exception {
        // Sends the picture Base64-encoded in imageInfo, and returns the fileurl from the
        // response's data object.
        return post(server, "uploadImages", "imageInfo", Base64.getEncoder().encodeToString(picture), "type", "test")
                .getAsJsonObject("data").get("fileurl").getAsString();
    }

    /** A request to the stand-in as another user or another device sends it. */
    static JsonObject post(BackendServer server, String service, String... params) throws Exception {
        // Starts the form with a fixed user field, then adds name and value pairs. An odd params
        // length throws ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder("user=chezhutong");
        for (int i = 0; i < params.length; i += 2) {
            // Only the values are URL-encoded as UTF-8, so names must be plain. For example
            // post("appcomplain", "recordid", "R1") sends recordid=R1 to baseUrl +
            // "appcomplain/query".
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + service + "/query").openConnection();
        // With output enabled, HttpURLConnection sends the form as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // Parses the reply as UTF-8 JSON; getInputStream throws when the server answers with an
        // error status.
        InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
        try {
            return new Gson().fromJson(in, JsonObject.class);
        } finally {
            in.close();
        }
    }
}
