/*
 * Robolectric tests for the user's order list and order detail screens in MainActivity, checked
 * against the requests the test server records and the rows it returns. They reuse the list
 * helpers from ReservationTest, which wait for rows, lay the list out and read row texts. The
 * first test walks the list from the Mine tab through paging, search by company, the detail page
 * and its dial and map intents. The second test first posts two orders directly over HTTP with
 * book(), dated today and five days ahead, and only then opens the list, so the first page already
 * holds them.
 */
package com.quarador.co.reservation;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ly.common.security.EnCryptDeCrypt2;
import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.fragment.MyOrderDetailFragment;
import com.quarador.co.ui.reservationservice.fragment.MyOrderListFragment;
import com.quarador.co.ui.reservationservice.model.OrderList;
import com.quarador.co.ui.reservationservice.adapter.MyOrderAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.quarador.co.reservation.ReservationTest.count;
import static com.quarador.co.reservation.ReservationTest.list;
import static com.quarador.co.reservation.ReservationTest.loadMore;
import static com.quarador.co.reservation.ReservationTest.loaded;
import static com.quarador.co.reservation.ReservationTest.row;
import static com.quarador.co.reservation.ReservationTest.text;
import static com.quarador.co.reservation.ReservationTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders: the list from the Mine tab (paging, search, past ones marked) and an order's detail.
 */
public class MyOrderTest extends AppTestCase {

    @Test
    public void showsMyOrdersFromTheMineTab() throws Exception {
        MainActivity activity = startApp();
        // Registers the map app's package with Robolectric's PackageManager shadow so the app
        // finds it installed; the address icon near the end is expected to start a navigation URI
        // for that app.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baiduMap);
        logIn(activity, "demo", "123456");
        activity.findViewById(R.id.main_mine_rl).performClick();
        activity.findViewById(R.id.mine_order).performClick();
        MyOrderListFragment orders = shown(activity, MyOrderListFragment.class);
        // loaded waits until the adapter holds at least 10 items and then lays the list out, so
        // the rows below can be found.
        final RecyclerView list = loaded(list(orders, R.id.recyclerView), 10);
        assertEquals(10, count(list));
        // texts joins a row's visible texts with "|", here company, car and date.
        assertEquals("郑州管城长城哈弗4S店|丰田卡罗拉|2025-11-08", texts(row(list, 0)));
        // irl_flag is the mark the second test ties to orders dated before today.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.irl_flag).getVisibility());
        // The second page adds two rows, 10 + 2 = 12, and row 11 is the last order.
        loadMore(list);
        assertEquals(12, count(list));
        assertEquals("郑州二七一汽-大众特约服务站|大众速腾|2024-03-16", texts(row(list, 11)));

        // Search by company: two of the user's orders (another user's order there is not shown).
        type(orders, R.id.search_input, "宝马");
        click(orders, R.id.search_confirm);
        // The search result arrives asynchronously, so the test waits for the row count instead of
        // asserting at once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 2;
            }
        });
        // The last request to the search path must carry the typed text as its company field.
        assertEquals("宝马", server.last("appcarsearchappointment").get("company"));
        assertEquals("郑州宝马金水4S店|丰田卡罗拉|2025-02-15", texts(row(list, 0)));
        assertEquals("郑州宝马金水4S店|丰田卡罗拉|2024-05-08", texts(row(list, 1)));
        // A search that finds nothing leaves no earlier order listed.
        type(orders, R.id.search_input, "奔驰");
        click(orders, R.id.search_confirm);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 0;
            }
        });
        // Only the input is cleared, with no confirm click, so the list must reload the full first
        // page of 10 on its own.
        type(orders, R.id.search_input, "");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 10;
            }
        });

        row(list, 4).performClick();
        MyOrderDetailFragment detail = shown(activity, MyOrderDetailFragment.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail fills in after its reply, so the test waits for both the request and
                // the company text.
                return server.last("appcarsearchappointmentinfo") != null && !text(detail, R.id.detail_company).isEmpty();
            }
        });
        // Row 4 of the unfiltered list is the order with id S1008.
        assertEquals("S1008", server.last("appcarsearchappointmentinfo").get("orderid"));
        // replaceFirst drops everything up to and including the page title and its separator, so
        // only the detail body is compared.
        assertEquals("郑州二七一汽-大众特约服务站|企业地址：|河南省郑州市二七区中州大道299号|联系电话：|0371-61037872|订单编号： YY20250426093000008"
                        + "|预约车型： 大众速腾|预约项目： 更换机油机滤,四轮定位|到店时间： 2025-04-26|用户信息： 王先生"
                        + "|预留电话： 13800138000|预约车牌： 豫A8K562|特殊要求： 上午到店|企业留言： 已为您预留工位，请按时到店。",
                texts(detail.getView()).replaceFirst("^.*?订单详情\\|", ""));

        // The phone icon first opens a confirmation dialog; its right button confirms and should
        // fire ACTION_DIAL with the phone number shown in the detail.
        click(detail, R.id.frd_telephone_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0371-61037872", dial.getDataString());
        // The address icon should start the map intent with the company's coordinates.
        click(detail, R.id.frd_company_address_iv);
        assertEquals("baidumap://map/navi?location=34.755154,113.580259", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Rows dated before today carry the "expired" flag; today's and later ones don't, and the
     * first of them is the "latest" (isNew 2); later pages keep the marks.
     */
    @Test
    public void marksPastOrdersAndTheNextOne() throws Exception {
        MainActivity activity = startApp();
        logIn(activity, "demo", "123456");
        // Two orders are booked before the list opens: company 1002 today and company 1001 five
        // days ahead.
        book("1002", "HN1002", 0);
        book("1001", "HN1001", 5);
        open(MyOrderListFragment.newInstance());
        RecyclerView list = loaded(list(shown(activity, MyOrderListFragment.class), R.id.recyclerView), 10);
        // Expected per row: the five-day order first with mark 2, today's order with 0 and no
        // flag, then past orders with 1 and the flag shown.
        String[] marks = {"2", "0", "1", "1"};
        int[] flags = {View.GONE, View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < marks.length; i++) {
            assertEquals("row " + i, marks[i], order(list, i).getIsNew());
            assertEquals("row " + i, flags[i], row(list, i).findViewById(R.id.irl_flag).getVisibility());
        }
        assertEquals(day(5), order(list, 0).getTime());
        assertEquals(day(0), order(list, 1).getTime());
        loadMore(list);
        // 12 orders from the server plus the 2 booked ones give 14 after the second page; rows 10
        // to 13 are all past orders.
        assertEquals(14, count(list));
        for (int i = 10; i < 14; i++) {
            assertEquals("row " + i, "1", order(list, i).getIsNew());
            assertEquals("row " + i, View.VISIBLE, row(list, i).findViewById(R.id.irl_flag).getVisibility());
        }
    }

    /**
     * Reads the row's data bean from the adapter rather than from its views.
     */
    private static OrderList.ListBean order(RecyclerView list, int position) {
        return ((MyOrderAdapter) list.getAdapter()).getItem(position);
    }

    /**
     * Today moved by daysAhead days, with month and year rollover handled by Calendar, formatted
     * as yyyy-MM-dd to match the order dates.
     */
    private static String day(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Books for the demo account at a company, as InfoInputFragment sends it. */
    private void book(String companyid, String companycode, int daysAhead) throws Exception {
        // LinkedHashMap keeps insertion order, so the fields go into the body in the order put
        // here.
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("areaid", "410100000000000000");
        form.put("lcipcompanyid", companyid);
        form.put("userflag", "demo");
        form.put("carname", "丰田卡罗拉");
        form.put("carno", "豫A3M7Q9");
        form.put("kilometer", "52000");
        form.put("project", "0101");
        form.put("companycode", companycode);
        form.put("time", day(daysAhead));
        form.put("linkman", "王先生");
        form.put("linkmobile", "13800138000");
        form.put("user", "chezhutong");
        // The sign is the company id encrypted with the app's helper; ReservationTest checks that
        // decrypting the submitted sign gives back the company id.
        form.put("sign", EnCryptDeCrypt2.getInstance().EnCrypt(companyid));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // Joins the fields as key=value pairs separated by "&"; only the values are
            // URL-encoded, in UTF-8.
            body.append(body.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        // Posts straight to the server's submit path without going through the UI; setDoOutput
        // makes the request a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "appcarsubmitappointment/query").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // Reading the reply completes the request; the reply is the assertion message, so a failed
        // booking shows what the server answered.
        String reply = new String(readAll(connection), "UTF-8");
        assertEquals(reply, true, reply.contains("\"orderid\""));
    }

    /**
     * Copies the response stream in 4096-byte chunks until read returns -1, then closes it.
     */
    private static byte[] readAll(HttpURLConnection connection) throws Exception {
        java.io.InputStream in = connection.getInputStream();
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            all.write(buffer, 0, n);
        }
        in.close();
        return all.toByteArray();
    }
}
