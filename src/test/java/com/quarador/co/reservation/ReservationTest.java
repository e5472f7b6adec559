/*
 * Robolectric tests for booking a service from the home tile through car, model, items, company
 * and form to the success page, plus the list and view helpers that MyOrderTest also uses. Each
 * step clicks, touches or types into real views and then idles the main looper, so queued fragment
 * transactions and callbacks run before the next check. Rows are found only after row() scrolls to
 * them and layOut measures and lays out the whole window, because RecyclerView binds only
 * positions that have been laid out. The second test also saves the activity state, writes it
 * through a Parcel, rebuilds the activity from it and submits the restored form.
 */
package com.quarador.co.reservation;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.ui.MainFragment;
import com.quarador.co.ui.reservationservice.fragment.CarTypeSelectFragment;
import com.quarador.co.ui.reservationservice.fragment.InfoInputFragment;
import com.quarador.co.ui.reservationservice.fragment.MyOrderListFragment;
import com.quarador.co.ui.reservationservice.fragment.ReservationAddCarFragment;
import com.quarador.co.ui.reservationservice.fragment.ReservationSuccessFragment;
import com.quarador.co.ui.reservationservice.fragment.SelectCompanyFragment;
import com.quarador.co.ui.reservationservice.fragment.ServiceProjectFragment;
import com.quarador.co.ui.reservationservice.widget.SelectCarDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a service from the home tile "reservation service": the items, the car and its model,
 * the company, the form and the success page; and the order as the stand-in receives it.
 */
public class ReservationTest extends AppTestCase {
    /** MainActivity as a user starts it, or as Android brings it back from a saved state. */
    private ActivityController<MainActivity> app(Bundle savedState) {
        // Starts the activity fresh or, given a Bundle, restores it from that state, then idles
        // the main looper so fragments committed during setup are attached before the test looks
        // for them.
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class));
        if (savedState == null) {
            controller.setup();
        } else {
            controller.setup(savedState);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void booksAServiceForOneOfTheUsersCars() throws Exception {
        MainActivity activity = app(null).get();
        logIn(activity, "demo", "123456");
        activity.findViewById(R.id.home_reservation_service).performClick();
        ServiceProjectFragment services = shown(activity, ServiceProjectFragment.class);
        final RecyclerView items = loaded(list(services, R.id.recyclerView), 3);
        // The header row, four groups with their items, the footer with the button.
        assertEquals(23, items.getAdapter().getItemCount());
        assertEquals(Arrays.asList("保养", "美容", "装饰", "其他"),
                Arrays.asList(texts(row(items, 1)), texts(row(items, 8)), texts(row(items, 13)), texts(row(items, 18))));
        // Nothing is chosen yet, so starting must show the toast asking for a car and model.
        startReservation(items);
        assertEquals("请选择车辆和车辆型号", ShadowToast.getTextOfLatestToast());

        RecyclerView cars = carDialog(items);
        // The user's two cars followed by the entry for booking another car; row 1 picks the
        // second car.
        assertEquals(Arrays.asList("豫A8K562", "豫A3M7Q9", "为其他车预约"), rows(cars));
        clickIn(row(cars, 1), R.id.car_no);
        CarTypeSelectFragment brands = shown(activity, CarTypeSelectFragment.class);
        RecyclerView brandList = loaded(list(brands, R.id.recycler_view), 3);
        // The letter bar brings the letter D to the top.
        View bar = brands.getView().findViewById(R.id.search_index);
        // The letter bar is split into 26 equal slots; 3.5/26 of its height is the middle of the
        // fourth slot, D.
        touch(bar, 3.5f / 26 * bar.getHeight());
        layOut(brandList);
        // After the jump, the D header is the first visible row and its brand follows it.
        int d = ((LinearLayoutManager) brandList.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("D", texts(row(brandList, d)));
        assertEquals("大众", texts(row(brandList, d + 1)));
        row(brandList, d + 1).performClick();
        RecyclerView series = seriesPopup();
        // The popup lists a title row before the four series, so row 2 is the second series.
        assertEquals(Arrays.asList("选择车系", "朗逸", "速腾", "帕萨特", "途观"), rows(series));
        row(series, 2).performClick();
        shown(activity, ServiceProjectFragment.class);
        // The header row now shows brand, series and plate.
        assertEquals("大众 速腾|豫A3M7Q9", texts(row(items, 0)));
        startReservation(items);
        // With a car chosen but no items, the second check asks for service items.
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());

        // Row 9 is picked first, then its group header at 8 collapses its 4 items: 23 - 4 = 19
        // rows, and the next group moves from 13 to 9.
        row(items, 9).performClick();   // 精致洗车
        row(items, 8).performClick();   // 美容 collapses
        assertEquals(19, items.getAdapter().getItemCount());
        assertEquals("装饰", texts(row(items, 9)));
        row(items, 3).performClick();   // 更换空气滤芯
        startReservation(items);

        SelectCompanyFragment companies = shown(activity, SelectCompanyFragment.class);
        final RecyclerView companyList = loaded(list(companies, R.id.recyclerView), 10);
        assertEquals("郑州东风日产金水4S店|河南省郑州市金水区花园路299号|周一至周日 08:30~17:30|9.5折优惠", texts(row(companyList, 1)));
        assertEquals(10, count(companyList));
        // The pages hold 10, 10 and 6 rows; scrolling to the end again must not request a fourth
        // page, so the last pagenum stays 3.
        loadMore(companyList);
        assertEquals(20, count(companyList));
        loadMore(companyList);
        assertEquals(26, count(companyList));
        companyList.scrollToPosition(companyList.getAdapter().getItemCount() - 1);
        layOut(companyList);
        assertEquals(26, count(companyList));
        assertEquals("3", server.last("appcomcreateappointment").get("pagenum"));
        type(companies, R.id.search_et, "金水");
        click(companies, R.id.search_tv);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(companyList) == 4;
            }
        });
        assertEquals("郑州宝马金水4S店", texts(row(companyList, 2).findViewById(R.id.irc_company_name)));
        row(companyList, 2).performClick();

        InfoInputFragment form = shown(activity, InfoInputFragment.class);
        assertEquals("豫A3M7Q9 大众 速腾", text(form, R.id.frii_service_car));
        // The items are listed in list order, not in the order they were clicked.
        assertEquals("更换空气滤芯,精致洗车", text(form, R.id.frii_reservation_service));
        assertEquals("郑州宝马金水4S店", text(form, R.id.frii_reservation_company));
        String day = pickDay(form, 3);
        assertEquals(day, text(form, R.id.frii_reservation_date));
        type(form, R.id.frii_reservation_lxr, "王先生");
        type(form, R.id.frii_reservation_lcs, "52000");
        // A 10-digit number is rejected with a toast, and no submit request is recorded.
        type(form, R.id.frii_reservation_lxdh, "1380013800");
        type(form, R.id.frii_reservation_tsyq, "下午到店");
        click(form, R.id.submit);
        assertEquals("请输入合法的联系电话", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("appcarsubmitappointment"));
        type(form, R.id.frii_reservation_lxdh, "13800138000");
        click(form, R.id.submit);

        ReservationSuccessFragment done = shown(activity, ReservationSuccessFragment.class);
        assertEquals("1007", server.last("appcarsubmitappointment").get("lcipcompanyid"));
        // The collapsed group's item is still sent; codes are in list order.
        assertEquals("0102,0201", server.last("appcarsubmitappointment").get("project"));
        click(done, R.id.reservation_order);
        MyOrderListFragment orders = shown(activity, MyOrderListFragment.class);
        RecyclerView orderList = loaded(list(orders, R.id.recyclerView), 10);
        // The new order heads the list with the picked date, and being in the future it has no
        // flag.
        assertEquals("郑州宝马金水4S店|大众速腾|" + day, texts(row(orderList, 0)));
        assertEquals(View.GONE, row(orderList, 0).findViewById(R.id.irl_flag).getVisibility());
        // The success page and the flow are gone: back is home.
        activity.onBackPressed();
        shown(activity, MainFragment.class);
    }

    /**
     * What the stand-in receives, field by field: a typed plate (checked, trimmed), a series (the
     * popup's title row is no pick), the items of an expanded and a collapsed group in list order,
     * the company's id, code and sign, the form trimmed and the blank remarks left out; the
     * choice survives the app being put away on the form (its state written to a Parcel).
     */
    @Test
    public void theOrderReachesTheStandInAsChosenAndTyped() throws Exception {
        ActivityController<MainActivity> controller = app(null);
        MainActivity activity = controller.get();
        logIn(activity, "demo", "123456");
        activity.findViewById(R.id.home_reservation_service).performClick();
        RecyclerView items = loaded(list(shown(activity, ServiceProjectFragment.class), R.id.recyclerView), 3);
        // Row 2 of the car dialog is the entry for another car, which opens the plate input.
        clickIn(row(carDialog(items), 2), R.id.car_no);
        ReservationAddCarFragment plate = shown(activity, ReservationAddCarFragment.class);
        // A plate that is too short is refused with a toast; the padded plate after it is accepted
        // and sent trimmed.
        type(plate, R.id.reservation_car_no, "豫A12");
        click(plate, R.id.submit);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        type(plate, R.id.reservation_car_no, " 豫B5K821 ");
        click(plate, R.id.submit);

        CarTypeSelectFragment brands = shown(activity, CarTypeSelectFragment.class);
        RecyclerView brandList = loaded(list(brands, R.id.recycler_view), 3);
        row(brandList, 1).performClick();   // 奥迪
        RecyclerView series = seriesPopup();
        // Clicking the title row selects nothing: the popup stays open and the brand list stays
        // visible.
        row(series, 0).performClick();      // the title row
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(brands.isVisible());
        row(series, 1).performClick();      // A4L
        shown(activity, ServiceProjectFragment.class);
        assertEquals("奥迪 A4L|豫B5K821", texts(row(items, 0)));
        // Item 20 is picked before its group at 18 collapses, then an item of the first group;
        // both codes are sent, in list order.
        row(items, 20).performClick();   // 空调检修
        row(items, 18).performClick();   // 其他 collapses
        row(items, 2).performClick();    // 更换机油机滤
        startReservation(items);
        row(loaded(list(shown(activity, SelectCompanyFragment.class), R.id.recyclerView), 10), 0).performClick();
        shown(activity, InfoInputFragment.class);

        // Put away and brought back from the parcelled state, as Android does.
        controller.pause().stop();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The read position is reset to 0 so the Bundle is read back from the start of the Parcel.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        controller.destroy();
        // The new activity is built from the restored Bundle alone; the old one is already
        // destroyed.
        activity = app(restored).get();
        InfoInputFragment form = shown(activity, InfoInputFragment.class);
        // The car and items chosen before the restore must still be on the form.
        assertEquals("豫B5K821 奥迪 A4L", text(form, R.id.frii_service_car));
        assertEquals("更换机油机滤,空调检修", text(form, R.id.frii_reservation_service));

        String day = pickDay(form, 1);
        // The padded inputs must arrive trimmed.
        type(form, R.id.frii_reservation_lxr, " 王先生 ");
        type(form, R.id.frii_reservation_lcs, " 8600 ");
        type(form, R.id.frii_reservation_lxdh, " 13800138000 ");
        click(form, R.id.submit);
        shown(activity, ReservationSuccessFragment.class);
        Map<String, String> sent = server.last("appcarsubmitappointment").params;
        assertEquals("1001", sent.get("lcipcompanyid"));
        assertEquals("1001", Des.decrypt(Des.SIGN_KEY, sent.get("sign")));
        assertEquals("HN1001", sent.get("companycode"));
        assertEquals("410100000000000000", sent.get("areaid"));
        assertEquals("demo", sent.get("userflag"));
        assertEquals("豫B5K821", sent.get("carno"));
        assertEquals("奥迪A4L", sent.get("carname"));
        assertEquals("0101,0602", sent.get("project"));
        assertEquals(day, sent.get("time"));
        assertEquals("王先生", sent.get("linkman"));
        assertEquals("8600", sent.get("kilometer"));
        assertEquals("13800138000", sent.get("linkmobile"));
        // The special-requests field was left blank, so remarks must not be sent at all.
        assertFalse(sent.containsKey("remarks"));
    }

    // ---- steps

    /** Opens the car dialog from the header row and returns its list. */
    private static RecyclerView carDialog(RecyclerView items) throws Exception {
        clickIn(row(items, 0), R.id.select_car);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the latest dialog is the car dialog and is showing, since it may
                // open after a request.
                return ShadowDialog.getLatestDialog() instanceof SelectCarDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.select_car_recycler_view);
    }

    private static RecyclerView seriesPopup() throws Exception {
        // Waits for the series popup to show before reading its list.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (RecyclerView) popup.getContentView().findViewById(R.id.car_type_child_recyclerView);
    }

    private static void startReservation(RecyclerView items) {
        // The start button sits in the footer, which is always the last adapter row.
        clickIn(row(items, items.getAdapter().getItemCount() - 1), R.id.start_reservation);
    }

    /** Picks the day some days from today in the form's date picker; returns it as yyyy-MM-dd. */
    private static String pickDay(InfoInputFragment form, int daysAhead) {
        click(form, R.id.frii_reservation_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar months are zero-based, as updateDate expects, so the fields pass straight
        // through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Locale.ROOT keeps the digits in ASCII, matching the date the form shows and sends.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
    }

    // ---- list helpers (also used by MyOrderTest)

    static RecyclerView list(Fragment screen, int id) {
        return (RecyclerView) screen.getView().findViewById(id);
    }

    /** Waits until the list holds at least that many rows. */
    static RecyclerView loaded(final RecyclerView list, final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least, not exactly: the item count also covers header, footer and loading
                // rows.
                return list.getAdapter().getItemCount() >= rows;
            }
        });
        layOut(list);
        return list;
    }

    /** The data rows of a list with no header or footer (the loading row left out). */
    static int count(RecyclerView list) {
        // BaseQuickAdapter.getData holds only the data items, so header, footer and loading rows
        // are not counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?>) list.getAdapter()).getData().size();
    }

    /** Scrolls to the loading row and waits for the next page. */
    static void loadMore(final RecyclerView list) throws Exception {
        // The data count, not the item count, is compared, so the wait ends once a new page, or
        // any other change, arrives.
        final int before = count(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) != before;
            }
        });
        layOut(list);
    }

    /** The laid-out view of an adapter position, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only bound positions, so the list is scrolled and
        // laid out first; a null holder fails with the position in the message.
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Reads every adapter position in turn, scrolling each into sight.
     */
    static List<String> rows(RecyclerView list) {
        List<String> all = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            all.add(texts(row(list, i)));
        }
        return all;
    }

    static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        // Measures the whole window with exact sizes, falling back to 480 by 800 when the root has
        // no size yet, so rows get bound even before a real layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Idling again runs work posted during layout, such as load-more callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickIn(View row, int id) {
        // performClick returns true only when a click listener handled the click, so a missing
        // handler fails here.
        assertTrue(row.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, horizontally centred, act as a tap at height y.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** The visible texts of a view and its children, joined with "|". */
    static String texts(View view) {
        // A TextView returns its own text even when empty; for groups, only visible children with
        // non-empty text are joined.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    String text = texts(group.getChildAt(i));
                    if (!text.isEmpty()) {
                        all.append(all.length() > 0 ? "|" : "").append(text);
                    }
                }
            }
        }
        return all.toString();
    }
}
