/*
 * Tests the user's own evaluations, complaints and certified cars, driving MainActivity against
 * the shared `server` that each test seeds or inspects. The first test posts an evaluation and a
 * complaint for every repair in RECORDS, attaching two uploaded photos to the last one only. It
 * then pages both lists, opens the newest entry's detail and checks the photo pager and the
 * dialler. The second test edits one car and deletes the other, then checks that the car file tab
 * and the home card reflect what is left. All helpers and car plates come from CarFilesTest
 * through its static import.
 */
package com.quarador.co.carfiles;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.ly.common.imagePager.BigImagePagerActivity;
import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.home.HomeTest;
import com.quarador.co.ui.MainFragment;
import com.quarador.co.ui.carfiles.fragment.RepairRecordFragment;
import com.quarador.co.ui.home.fragment.HomeFragment1;
import com.quarador.co.ui.mine.fragment.CertifiedVehicleFragment;
import com.quarador.co.ui.mine.fragment.ComplaintDetailFragment;
import com.quarador.co.ui.mine.fragment.EvaluationDetailFragment;
import com.quarador.co.ui.mine.fragment.MineComplaintFragment;
import com.quarador.co.ui.mine.fragment.MineEvaluationFragment;
import com.quarador.co.ui.mine.fragment.MineFragment;
import com.quarador.co.ui.mine.fragment.ModifyCarFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.CarServices;

import static com.quarador.co.carfiles.CarFilesTest.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My evaluations, my complaints and my cars, from the home tiles and the Mine tab, against the
 * backend stand-in; the helpers are CarFilesTest's.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineCarFilesTest extends AppTestCase {
    /** The demo user's repairs after 2016 (repairs.json), oldest first; the last one is at 1004. */
    private static final String[][] RECORDS = {
            {"R20171004001", "2017"}, {"R20181001002", "2018"}, {"R20191008001", "2019"}, {"R20191005002", "2019"},
            {"R20201008002", "2020"}, {"R20201014001", "2020"}, {"R20211003001", "2021"}, {"R20211005002", "2021"},
            {"R20221003002", "2022"}, {"R20221021001", "2022"}, {"R20231004001", "2023"}};

    /**
     * Seeds eleven repairs, so the lists need two pages: ten rows on the first and the eleventh on
     * the second.
     */
    @Test
    public void myEvaluationsAndComplaintsPageAndOpenTheirDetailsWithPhotos() throws Exception {
        // The URLs the server returns for the two uploads, in this order, are what the pager
        // intent must later carry as its photo list.
        String first = upload(server, picture(Color.RED));
        String second = upload(server, picture(Color.BLUE));
        for (String[] record : RECORDS) {
            // This compares references, which works because the loop hands out the very arrays
            // held in RECORDS. Only R20231004001, the last entry, gets the photos.
            boolean last = record == RECORDS[RECORDS.length - 1];
            // Each evaluation is signed over its own record id, so the signature changes from
            // record to record.
            post(server, "appevaluate", "recordid", record[0], "year", record[1], "type", "1", "evaluatetotle", "4",
                    "evaluatetotledetails", "服务周到", "imgrepairbefor", last ? first + "," + second : "",
                    "userflag", "demo", "sign", sign(record[0]));
            // Each complaint goes to the same record as its evaluation, so both lists come out
            // with the same eleven rows.
            post(server, "appcomplain", "recordid", record[0], "year", record[1], "complaintdetails", "结算金额与报价不符",
                    "complaintimg", last ? first + "," + second : "", "userflag", "demo", "areaid", "410100000000000000",
                    "sign", sign(record[0]));
        }
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");

        // From the home tile: ten, then the eleventh on loading more; the newest opens with its photos.
        click(tab(activity, HomeFragment1.class), R.id.home_service_evaluation);
        MineEvaluationFragment evaluations = screen(activity, MineEvaluationFragment.class);
        RecyclerView list = list(evaluations, R.id.recyclerView);
        waitForRows(list, R.id.card_num, 10);
        // After the first page of ten, idling for two seconds lets the second page load, so the
        // list reaches 11 rows. The assertion below confirms that the last search asked for
        // pagenum 2.
        idle(2000);
        waitForRows(list, R.id.card_num, 11);
        assertEquals(2, server.last("appsearchevaluate").number("pagenum", 0));
        // The row with the photos is expected at position 0, so the newest repair comes first,
        // ahead of the order in RECORDS.
        assertEquals(Arrays.asList(SAGITAR, COROLLA), texts(list, R.id.card_num).subList(0, 2));
        pressRow(list, 0, R.id.repair_detail);
        EvaluationDetailFragment evaluation = screen(activity, EvaluationDetailFragment.class);
        RecyclerView grid = list(evaluation, R.id.evaluation_recycler_view);
        // The detail loads asynchronously, so the test waits for the plate to appear before
        // reading the station name and the text.
        until(listSays(evaluation, R.id.evaluation_recycler_view, R.id.car_no_value, SAGITAR));
        assertEquals("郑州二七一汽-大众特约服务站", text(evaluation.getView(), R.id.complaint_name));
        assertEquals("服务周到", says(inList(evaluation, R.id.evaluation_recycler_view, R.id.evaluation_detail_value)));
        // Row 2 of the detail list opens photo index 1, the second picture, so the photo rows sit
        // one place after the list's first rows.
        clickRow(grid, 2);
        assertPager(activity, Arrays.asList(first, second), 1);

        // From the Mine tab: the same for complaints, with the company's repair phone dialled.
        activity.onBackPressed();
        activity.onBackPressed();
        screen(activity, MainFragment.class);
        // Clicking the Mine button of MainFragment switches to the Mine tab.
        assertTrue(screen(activity, MainFragment.class).getView().findViewById(R.id.main_mine_rl).performClick());
        press(tab(activity, MineFragment.class), R.id.mine_complaints);
        MineComplaintFragment complaints = screen(activity, MineComplaintFragment.class);
        list = list(complaints, R.id.recyclerView);
        waitForRows(list, R.id.card_num, 10);
        idle(2000);
        waitForRows(list, R.id.card_num, 11);
        pressRow(list, 0, R.id.repair_detail);
        ComplaintDetailFragment complaint = screen(activity, ComplaintDetailFragment.class);
        until(listSays(complaint, R.id.photos, R.id.complaint_value, "结算金额与报价不符"));
        assertEquals("郑州二七一汽-大众特约服务站", text(complaint.getView(), R.id.complaint_name));
        assertEquals("0371-61037800", says(inList(complaint, R.id.photos, R.id.complaint_call_tv)));
        // The call icon asks for confirmation first. Only the dialog's right button starts the
        // dial intent, which carries the phone as a tel: URI.
        assertTrue(inList(complaint, R.id.photos, R.id.complaint_call_iv).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick());
        assertEquals("tel:0371-61037800", shadowOf(activity).getNextStartedActivity().getDataString());
        clickRow(list(complaint, R.id.photos), 2);
        assertPager(activity, Arrays.asList(first, second), 1);

        // The other two entries lead to the same lists.
        activity.onBackPressed();
        activity.onBackPressed();
        press(tab(activity, MineFragment.class), R.id.mine_evaluations);
        screen(activity, MineEvaluationFragment.class);
        // This goes back from the evaluation list so the home tab's complaint tile can be tried
        // next.
        activity.onBackPressed();
        click(tab(activity, HomeFragment1.class), R.id.home_online_complaint);
        screen(activity, MineComplaintFragment.class);
    }

    /**
     * Starts from the demo user's two cars, expected on both the car file tab and the certified
     * list before anything changes.
     */
    @Test
    public void myCarsAreEditedAndDeletedAndTheCarFileTabFollows() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        RecyclerView files = list(carFileTab(activity), R.id.recyclerview);
        waitForRows(files, R.id.car_no, 2);
        assertTrue(screen(activity, MainFragment.class).getView().findViewById(R.id.main_mine_rl).performClick());
        press(tab(activity, MineFragment.class), R.id.mine_cars);
        CertifiedVehicleFragment cars = screen(activity, CertifiedVehicleFragment.class);
        RecyclerView list = list(cars, R.id.recyclerView);
        waitForRows(list, R.id.car_number, 2);
        // Rows follow certification date, oldest first.
        assertEquals(Arrays.asList("认证日期：2018-03-02", "认证日期：2019-10-08"), texts(list, R.id.auth_info));

        // The second car has no engine number: sending without one is refused on the spot.
        pressRow(list, 1, R.id.repair_detail);
        ModifyCarFragment edit = screen(activity, ModifyCarFragment.class);
        assertEquals(COROLLA, text(edit.getView(), R.id.car_no_et));
        assertEquals("2018-09-06", text(edit.getView(), R.id.register_date_et));
        // This picks the middle car type, which the server later stores as cartypecode "2" and the
        // car file shows as 中型车.
        press(edit, R.id.middle_car_ll);
        press(edit, R.id.confirm);
        assertEquals("发动机号不能为空", ShadowToast.getTextOfLatestToast());
        // The refused send must reach no endpoint, so the update request is still absent.
        assertNull(server.last("apprecommenddetails"));
        type(edit, R.id.engine_number_et, "2ZR1187345");
        press(edit, R.id.confirm);
        screen(activity, CertifiedVehicleFragment.class);
        assertEquals("修改车辆成功", ShadowToast.getTextOfLatestToast());
        // The edit is checked in the server's own record for the demo user's second car, not only
        // on screen.
        Map<String, String> corolla = CarServices.of(server).carsOf(DEMO).get(1);
        assertEquals("2", corolla.get("cartypecode"));
        assertEquals("2ZR1187345", corolla.get("enginenumber"));

        // Deleting the first car asks first.
        pressRow(list, 0, R.id.delete_car);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick());
        // The delete is complete once COROLLA is the only plate left in the list.
        until(rowsSay(list, R.id.car_number, COROLLA));
        assertEquals("删除车辆成功", ShadowToast.getTextOfLatestToast());
        // Car C1001, the first row, is the one the delete request names.
        assertEquals("C1001", server.last("appcardelv").get("carid"));

        // The car file tab lists the one car left, with its new type.
        activity.onBackPressed();
        // The car file list is fetched again after going back, and it must shrink to the remaining
        // car.
        files = list(carFileTab(activity), R.id.recyclerview);
        until(rowsSay(files, R.id.car_no, COROLLA));
        clickRow(files, 0);
        assertEquals("中型车", text(screen(activity, RepairRecordFragment.class).getView(), R.id.car_type));
        // So does the home tab's card.
        activity.onBackPressed();
        assertTrue(screen(activity, MainFragment.class).getView().findViewById(R.id.main_home_rl).performClick());
        // The home card counts cars, so after the delete it must read "1".
        waitUntil(HomeTest.says(tab(activity, HomeFragment1.class), R.id.car_num, "1"));
    }

    /**
     * Takes the next started intent, which consumes it. It checks that the intent opens the image
     * pager with the given URLs and start index. The default of -1 makes a missing position extra
     * fail.
     */
    private static void assertPager(MainActivity activity, List<String> photos, int position) {
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(photos, pager.getStringArrayListExtra("imgurls"));
        assertEquals(position, pager.getIntExtra("position", -1));
    }
}
