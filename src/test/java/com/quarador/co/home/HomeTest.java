/*
 * Drives the app's home tab and the screens it opens, all from MainActivity under Robolectric,
 * against a local server whose recorded requests (server.last) and account store (Accounts.of) are
 * checked after each step. Each test starts the app, reaches the home fragment through tab, taps
 * views, and waits with waitUntil on the Callable factories here, because data arrives
 * asynchronously after each tap. The list helpers lay out RecyclerViews and popups and idle the
 * main looper so that rows and posted work exist before they are read. register creates an account
 * by posting form requests straight to the server's services, without going through the UI.
 */
package com.quarador.co.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import com.quarador.co.ui.home.fragment.CompanyDetailFragment;
import com.quarador.co.ui.home.fragment.EnterpriseCreditListFragment;
import com.quarador.co.ui.home.fragment.EnterpriseCreditSearchFragment;
import com.quarador.co.ui.home.model.EnterpriseCreditBean;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ly.common.security.EnCryptDeCrypt2;
import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.ProvincePickerActivity;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.MainFragment;
import com.quarador.co.ui.carlife.fragment.NewDetailFragment;
import com.quarador.co.ui.carlife.fragment.SelectCarFragment;
import com.quarador.co.ui.carlife.webview.WebViewActivity;
import com.quarador.co.carfiles.CarFilesTest;
import com.quarador.co.ui.enterprise.fragment.CompanyQueryFragment;
import com.quarador.co.ui.home.fragment.EnterpriseCreditFragment;
import com.quarador.co.ui.home.fragment.HomeFragment1;
import com.quarador.co.ui.home.fragment.PreferentialFragment;
import com.quarador.co.ui.home.widget.MarqueeView;
import com.quarador.co.ui.kckp.TrafficMapActivity;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.mine.fragment.MineComplaintFragment;
import com.quarador.co.ui.mine.fragment.MineEvaluationFragment;
import com.quarador.co.ui.mine.fragment.MineFragment;
import com.quarador.co.ui.reservationservice.fragment.ServiceProjectFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (car card, notices, tiles) and the switch of province, from MainActivity against
 * the backend stand-in. Its static helpers serve the company tests too.
 */
public class HomeTest extends AppTestCase {

    /**
     * Checks the car card in three states on one home fragment instance: logged out, a freshly
     * registered account, then the demo account. Each state is awaited through cardSays rather
     * than read at once, because the card reloads asynchronously after each login.
     */
    @Test
    public void homeTabShowsTheCarCardOfEachUserAndOpensANotice() throws Exception {
        MainActivity activity = startApp();
        HomeFragment1 home = tab(activity, HomeFragment1.class);
        final MarqueeView marquee = (MarqueeView) home.getView().findViewById(R.id.mv_notice);
        // The marquee fills after an asynchronous notice load. More than one child means the
        // area's list has arrived; a single child is the empty-list text checked in the province
        // test.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return marquee.getChildCount() > 1;
            }
        });
        assertEquals("去登录", text(home, R.id.car_file_query));
        assertEquals("您尚未登录", text(home, R.id.car_file_no_car));
        // The area's notices, newest first.
        assertEquals(5, marquee.getChildCount());
        assertEquals("关于开展2017年度机动车维修企业质量信誉考核工作的通知", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals("汽车电子健康档案系统全省推广上线", ((TextView) marquee.getChildAt(1)).getText().toString());

        // The second notice's detail screen must point its WebView at that notice's file on the
        // server, which the shadow's last loaded URL shows.
        assertTrue(marquee.getChildAt(1).performClick());
        NewDetailFragment notice = shown(activity, NewDetailFragment.class);
        assertEquals("通知公告", text(notice, R.id.head_title));
        assertEquals("汽车电子健康档案系统全省推广上线", text(notice, R.id.notice_title));
        WebView page = (WebView) notice.getView().findViewById(R.id.notice_web_view);
        assertEquals(server.address() + "/files/notice_002.html", shadowOf(page).getLastLoadedUrl());
        // Going back must land on MainFragment again, so the home fragment views read below are
        // still the attached ones.
        activity.onBackPressed();
        shown(activity, MainFragment.class);

        // A new account has no car yet.
        register("wangwu", "13700137000", "wang123");
        // register ran outside the UI, so this login is the first time the app sees the account.
        logIn(activity, "wangwu", "wang123");
        // The label changes only once the account's car list has loaded after login, so it is
        // polled.
        waitUntil(cardSays(home, "去绑定"));
        assertEquals("您暂无绑定车辆", text(home, R.id.car_file_no_car));
        assertEquals(View.GONE, home.getView().findViewById(R.id.car_file_info).getVisibility());

        // The demo account has two cars, both reviewed.
        click(tab(activity, MineFragment.class), R.id.mine_logout);
        // The logout tap on the mine tab comes first, so this login starts again from the
        // logged-out card.
        logIn(activity, "demo", "123456");
        waitUntil(cardSays(home, "查询档案"));
        assertEquals("豫A8K562", text(home, R.id.car_file_info));
        // car_num shows the count of the demo account's cars, 2, and the no-car text is hidden.
        assertEquals("2", text(home, R.id.car_num));
        assertEquals(View.GONE, home.getView().findViewById(R.id.car_file_no_car).getVisibility());
    }

    /**
     * Every tile goes through opens, which asserts the opened screen and backs out, so every tap
     * starts from MainFragment. The logged-out pass shows that the tiles tied to the user route to
     * LoginFragment. The logged-in pass shows the real targets of the same tiles.
     */
    @Test
    public void eachTileOfTheHomeTabOpensItsScreenAfterLoginWhereNeeded() throws Exception {
        MainActivity activity = startApp();
        HomeFragment1 home = tab(activity, HomeFragment1.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_content);
        // henan_type is the layout shown before any province has been picked; the province test
        // swaps it for other_type.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.henan_type).getVisibility());

        // Logged out, the tiles of a user's own things ask for the login first.
        for (int id : new int[]{R.id.car_file_query, R.id.home_service_evaluation, R.id.home_online_complaint,
                R.id.home_reservation_service, R.id.home_illegal_inquiry}) {
            opens(activity, home, id, LoginFragment.class);
        }
        opens(activity, home, R.id.home_business_credit, EnterpriseCreditFragment.class);
        opens(activity, home, R.id.home_promotions, PreferentialFragment.class);
        NewDetailFragment valuation = opensAndStays(activity, home, R.id.home_vehicle_valuation, NewDetailFragment.class);
        assertEquals("车辆估价", text(valuation, R.id.head_title));
        activity.onBackPressed();
        shown(activity, MainFragment.class);
        // The two map tiles start the same TrafficMapActivity and differ only in the int extra
        // "type": 0 for map search, 3 for the gas station tile.
        assertEquals(0, mapType(activity, home, R.id.home_map_search));
        assertEquals(3, mapType(activity, home, R.id.home_find_gas_station));
        // The picker is started for a result, so only getNextStartedActivityForResult sees it;
        // getNextStartedActivity would not.
        click(home, R.id.province_display);
        assertEquals(ProvincePickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        for (int id : new int[]{R.id.home_insurance_services, R.id.home_roadside_assistance}) {
            // The toast record is cleared on each pass, so the assertion reads this tap's toast
            // and not the previous tile's.
            ShadowToast.reset();
            click(home, id);
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        }
        // This tile opens no screen. It switches the main pager to item 1, and the pager is put
        // back on item 0 so the home tab is the current page again.
        click(home, R.id.home_file_query);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);

        logIn(activity, "demo", "123456");
        waitUntil(cardSays(home, "查询档案"));
        opens(activity, home, R.id.home_service_evaluation, MineEvaluationFragment.class);
        opens(activity, home, R.id.home_online_complaint, MineComplaintFragment.class);
        opens(activity, home, R.id.home_reservation_service, ServiceProjectFragment.class);
        opens(activity, home, R.id.home_illegal_inquiry, SelectCarFragment.class);
        // A user with cars goes to the car-file tab, also after another tile was used.
        click(home, R.id.car_file_query);
        // Idling the looper lets any work queued by the tap run before the pager's item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Picks a province in the real picker activity, launched with the intent the home tab started,
     * then hands its result back to MainActivity by hand through receiveResult.
     */
    @Test
    public void aPickedProvinceSetsTheLocationAndMovesTheLoggedInUser() throws Exception {
        MainActivity activity = startApp();
        final HomeFragment1 home = tab(activity, HomeFragment1.class);
        logIn(activity, "demo", "123456");
        waitUntil(cardSays(home, "查询档案"));

        click(home, R.id.province_display);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // launch builds the picker from the same intent the home tab started, so the picker gets
        // whatever extras that start carried.
        final ProvincePickerActivity picker = launch(ProvincePickerActivity.class, started.intent);
        final ListView list = (ListView) picker.findViewById(R.id.list_view);
        // A ListView creates child rows only during layout. The poll measures and lays the list
        // out each time and holds only once the adapter is set and a child exists for every
        // adapter item.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // laid out tall enough for a row of each letter
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 2000);
                return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount();
            }
        });
        // One row a letter, each holding the provinces of that initial.
        List<String> letters = new ArrayList<String>();
        // If no cell carries the name, beijing stays null and the click below ends the test with a
        // NullPointerException.
        TextView beijing = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            letters.add(((TextView) row.findViewById(R.id.initail_tv)).getText().toString());
            ViewGroup grid = (ViewGroup) row.findViewById(R.id.gridlayout);
            for (int j = 0; j < grid.getChildCount(); j++) {
                if ("北京".equals(((TextView) grid.getChildAt(j)).getText().toString())) {
                    beijing = (TextView) grid.getChildAt(j);
                }
            }
        }
        // Rows come in adapter order, one initial each, so this checks both the set of letters and
        // their order.
        assertEquals("[A, B, G, H, J, S]", letters.toString());
        assertTrue(beijing.performClick());
        // The click alone finishes the picker and writes the choice into the CommonPara singleton:
        // the new name, the previous province name, the area id, and a base URL that still points
        // at the test server.
        assertTrue(picker.isFinishing());
        assertEquals("北京", CommonPara.getInstance().getLocationname());
        assertEquals("河南", CommonPara.getInstance().getHistroyname());
        assertEquals("110100000000000000", CommonPara.getInstance().getAreaId());
        assertEquals(server.baseUrl(), CommonPara.getInstance().getBaseurl());

        // Passes the picker's own result code and intent to the main activity, which is what
        // updates the home tab's province label and layout.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京", text(home, R.id.province_picker_tv));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.other_type).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.henan_type).getVisibility());
        // The app reports the province change to the server asynchronously, so the account store
        // is polled until demo's areaid has changed, and only then is the request payload checked.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "110100000000000000".equals(Accounts.of(server).find("demo").areaid);
            }
        });
        assertEquals("110100000000000000", server.last("appchangeprovince").get("areaid"));
        assertEquals("110100000000000000", Accounts.of(server).find("demo").areaid);
        // The notices now come from the new province, which has none.
        final MarqueeView marquee = (MarqueeView) home.getView().findViewById(R.id.mv_notice);
        // The notices reload for the new area. A single child here is the empty-list text, not a
        // notice.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return marquee.getChildCount() == 1;
            }
        });
        assertEquals("暂无行业新动态!", ((TextView) marquee.getChildAt(0)).getText().toString());
        // The card must still show the logged-in state after the province change reloads the home
        // tab.
        waitUntil(cardSays(home, "查询档案"));

        // The general layout's tiles, each labelled by what it opens.
        assertEquals(0, mapType(activity, home, R.id.home_promotions1));
        assertEquals(3, mapType(activity, home, R.id.home_roadside_assistance1));
        opens(activity, home, R.id.home_map_search1, EnterpriseCreditFragment.class);
        opens(activity, home, R.id.home_insurance_services1, PreferentialFragment.class);
        opens(activity, home, R.id.home_vehicle_valuation1, SelectCarFragment.class);
        opens(activity, home, R.id.home_find_gas_station1, NewDetailFragment.class);
        ShadowToast.reset();
        click(home, R.id.home_illegal_inquiry1);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        // Clearing drops the starts left by earlier taps, such as the map tiles, so the poll below
        // sees only what the business-credit tile starts.
        final ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();
        click(home, R.id.home_business_credit1);
        // A one-element array lets the anonymous Callable hand the intent out, since it can
        // capture only effectively final locals.
        final Intent[] web = new Intent[1];
        // The web page start happens after an asynchronous step, so the next started activity is
        // polled until one appears.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                web[0] = shadow.getNextStartedActivity();
                return web[0] != null;
            }
        });
        assertEquals(WebViewActivity.class.getName(), web[0].getComponent().getClassName());

        // The company tab's region popup offers the new province's cities.
        activity.findViewById(R.id.main_car_life_rl).performClick();
        // Switching to the company tab makes the app ask for counties. The wait holds until that
        // request carries the expected area id for the new province.
        waitUntil(() -> server.last("appgetcountys") != null && "110101000000000000".equals(server.last("appgetcountys").get("areaid")));
        click(tab(activity, CompanyQueryFragment.class), R.id.area_rl);
        // popup() lays the latest popup out so that the city RecyclerView has bound rows to read.
        RecyclerView cities = (RecyclerView) popup().findViewById(R.id.city_recyclerview);
        assertEquals("市辖区", label(row(cities, 0), R.id.cityname_tv));
    }

    /**
     * Starts from the AAA tile, then widens to all levels, switches year, pages, refreshes and
     * searches, checking each request's parameters through server.last.
     */
    @Test
    public void enterpriseCreditListsByYearAndLevelPagesAndSearchesByName() throws Exception {
        MainActivity activity = startApp();
        click(tab(activity, HomeFragment1.class), R.id.home_business_credit);
        EnterpriseCreditFragment credit = shown(activity, EnterpriseCreditFragment.class);
        assertEquals("企业信用", text(credit, R.id.head_title));
        click(credit, R.id.very_good_enterprise_ll);
        EnterpriseCreditListFragment levels = shown(activity, EnterpriseCreditListFragment.class);
        final RecyclerView list = (RecyclerView) levels.getView().findViewById(R.id.recyclerview);
        // The AAA list for the default year 2016 has 8 companies, so the request must have carried
        // year 2016 and level AAA.
        waitUntil(rowCount(list, 8));
        assertEquals("2016", text(levels, R.id.year_tv));
        assertEquals("优秀企业", text(levels, R.id.level_tv));
        assertEquals("2016", server.last("appsearchcompanycreditlist").get("year"));
        assertEquals("AAA", server.last("appsearchcompanycreditlist").get("creditlevel"));
        assertEquals("郑州金水宏达汽车维修有限公司", label(row(list, 0), R.id.enterprise_name_tv));

        // Every level of 2016: thirty companies in pages of ten, best level first.
        click(levels, R.id.select_level_rl);
        // This same options view is read again after the year button, which works only because the
        // popup's list is refilled in place.
        RecyclerView options = (RecyclerView) popup().findViewById(R.id.recyclerView);
        assertEquals("[全部, 优秀企业, 良好企业, 合格企业, 不合格企业]", texts(options, R.id.value).toString());
        row(options, 0).performClick();
        waitUntil(rowCount(list, 10));
        assertEquals("全部", text(levels, R.id.level_tv));
        // Choosing all sends no creditlevel at all, so the recorded request has no value for it.
        assertEquals(null, server.last("appsearchcompanycreditlist").get("creditlevel"));
        // scrollToEnd makes the adapter load the next page: 10, then 20, then 30 rows, and the
        // third request carries pagenum 3.
        scrollToEnd(list);
        waitUntil(rowCount(list, 20));
        scrollToEnd(list);
        waitUntil(rowCount(list, 30));
        assertEquals("3", server.last("appsearchcompanycreditlist").get("pagenum"));
        // The last of the 30 rows is level B, the lowest, which confirms best-first order.
        assertEquals("B", creditRow(list, 29).getCreditlevel());
        // Scrolled past the last page, the list ends.
        scrollToEnd(list);

        // 2017 has no AAA company.
        click(levels, R.id.select_year_rl);
        // Only two years are offered, and index 1 is 2017.
        assertEquals("[2016, 2017]", texts(options, R.id.value).toString());
        row(options, 1).performClick();
        waitUntil(rowCount(list, 10));
        assertEquals("2017", text(levels, R.id.year_tv));
        // 2017 has no AAA companies, so its first row is already AA and carries the AA heading.
        assertEquals("AA", creditRow(list, 0).getCreditlevel());
        assertEquals("良好等级 (AA) 级企业", label(row(list, 0), R.id.good_level_name_tv));
        // Its second page follows, though the 2016 list had ended; a pull from the top keeps the
        // heading.
        scrollToEnd(list);
        waitUntil(rowCount(list, 20));
        // Fetching row 0 scrolls back to the top and lays the list out, so the pull below starts
        // at the list's first row.
        row(list, 0);
        // Runs the pull-to-refresh helper from CarFilesTest on the list's refresh layout.
        CarFilesTest.pull(levels, R.id.refresh_layout);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.good_level_ll).getVisibility());
        // The name is read before the tap because the detail screen loads its own copy
        // asynchronously and is compared with it.
        String name = label(row(list, 0), R.id.enterprise_name_tv);
        row(list, 0).performClick();
        CompanyDetailFragment detail = shown(activity, CompanyDetailFragment.class);
        waitUntil(says(detail, R.id.company_name, name));
        activity.onBackPressed();

        // The search by name, from the list's search button.
        click(shown(activity, EnterpriseCreditListFragment.class), R.id.right_btn);
        EnterpriseCreditSearchFragment search = shown(activity, EnterpriseCreditSearchFragment.class);
        type(search, R.id.search_enterprise, "洛阳");
        click(search, R.id.search_tv);
        final RecyclerView found = (RecyclerView) search.getView().findViewById(R.id.recycleview);
        waitUntil(rowCount(found, 5));
        // The typed text goes to the search service unchanged, as the name parameter.
        assertEquals("洛阳", server.last("appsearchcreditcompany").get("name"));
        assertEquals("洛阳西工一拖汽车维修中心", label(row(found, 0), R.id.name_tv));
        // year_tv1 holds the newer year and year_tv2 the older one.
        assertEquals("2017", label(row(found, 0), R.id.year_tv1));
        assertEquals("2016", label(row(found, 0), R.id.year_tv2));
        // A company rated in one year only has one line.
        assertEquals("洛阳涧西诚信汽车美容养护", label(row(found, 2), R.id.name_tv));
        // item_ll is the second year's line; it is hidden for a company rated in only one year.
        assertEquals(View.GONE, row(found, 2).findViewById(R.id.item_ll).getVisibility());
        row(found, 2).performClick();
        detail = shown(activity, CompanyDetailFragment.class);
        waitUntil(says(detail, R.id.company_name, "洛阳涧西诚信汽车美容养护"));
    }

    /**
     * Opens each level tile in turn and checks the request code, the title, every row's level, and
     * that only row 0 shows the heading. The counts 8 + 7 + 7 + 8 make 30, the all-levels total
     * for 2016 in the test above.
     */
    @Test
    public void eachCreditLevelListsItsCompaniesUnderItsOwnLabel() throws Exception {
        MainActivity activity = startApp();
        click(tab(activity, HomeFragment1.class), R.id.home_business_credit);
        int[] rows = {R.id.very_good_enterprise_ll, R.id.good_enterprise_ll, R.id.qualified_enterprise_ll, R.id.unqualified_enterprise_ll};
        String[] codes = {"AAA", "AA", "A", "B"};
        String[] titles = {"优秀企业", "良好企业", "合格企业", "不合格企业"};
        String[] labels = {"优秀等级 (AAA) 级企业", "良好等级 (AA) 级企业", "合格等级 (A) 级企业", "不合格等级 (B) 级企业"};
        int[] counts = {8, 7, 7, 8};
        for (int i = 0; i < rows.length; i++) {
            // Each pass starts again from EnterpriseCreditFragment, to which the back press at the
            // end of the loop returns.
            click(shown(activity, EnterpriseCreditFragment.class), rows[i]);
            EnterpriseCreditListFragment levels = shown(activity, EnterpriseCreditListFragment.class);
            RecyclerView list = (RecyclerView) levels.getView().findViewById(R.id.recyclerview);
            waitUntil(rowCount(list, counts[i]));
            assertEquals(codes[i], server.last("appsearchcompanycreditlist").get("creditlevel"));
            assertEquals(titles[i], text(levels, R.id.level_tv));
            for (int j = 0; j < counts[i]; j++) {
                // creditRow reads the adapter's data rather than views, so all rows can be checked
                // without scrolling.
                assertEquals(codes[i], creditRow(list, j).getCreditlevel());
            }
            // Only the first row of the level carries its heading.
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.good_level_ll).getVisibility());
            assertEquals(labels[i], label(row(list, 0), R.id.good_level_name_tv));
            assertEquals(View.GONE, row(list, 1).findViewById(R.id.good_level_ll).getVisibility());
            activity.onBackPressed();
        }

        // The search names each year's level by its own word.
        click(shown(activity, EnterpriseCreditFragment.class), R.id.very_good_enterprise_ll);
        click(shown(activity, EnterpriseCreditListFragment.class), R.id.right_btn);
        EnterpriseCreditSearchFragment search = shown(activity, EnterpriseCreditSearchFragment.class);
        type(search, R.id.search_enterprise, "郑州");
        click(search, R.id.search_tv);
        RecyclerView found = (RecyclerView) search.getView().findViewById(R.id.recycleview);
        // A search for this prefix finds 13 companies across both years.
        waitUntil(rowCount(found, 13));
        assertEquals("郑州金水宏达汽车维修有限公司", label(row(found, 0), R.id.name_tv));
        // Search rows word a level differently from the list heading checked above, so each
        // wording is asserted separately.
        assertEquals("良好等级 (AA) 企业", label(row(found, 0), R.id.level_tv1));
        assertEquals("优秀等级 (AAA) 企业", label(row(found, 0), R.id.level_tv2));
        assertEquals("郑州东风日产金水4S店", label(row(found, 1), R.id.name_tv));
        assertEquals("不合格等级 (B) 企业", label(row(found, 1), R.id.level_tv2));
        assertEquals("郑州中原顺通汽修厂", label(row(found, 2), R.id.name_tv));
        assertEquals("合格等级 (A) 企业", label(row(found, 2), R.id.level_tv1));
    }

    /**
     * Reads the tab titles, pages through all kinds, then switches to the free kind and opens a
     * company from it.
     */
    @Test
    public void promotionsListEachKindByPagesAndOpenTheCompany() throws Exception {
        MainActivity activity = startApp();
        click(tab(activity, HomeFragment1.class), R.id.home_promotions);
        PreferentialFragment promotions = shown(activity, PreferentialFragment.class);
        assertEquals("优惠活动", text(promotions, R.id.head_title));
        TabLayout tabs = (TabLayout) promotions.getView().findViewById(R.id.tablayout);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals("[全部, 免费, 工时费折扣, 其他]", titles.toString());
        ViewPager pages = (ViewPager) promotions.getView().findViewById(R.id.viewpager);

        // All kinds: 23 activities, newest first, in pages of ten.
        RecyclerView all = page(promotions, 0);
        waitUntil(rowCount(all, 10));
        // The all-kinds request sends an empty flag; the free tab below sends "1".
        assertEquals("", server.last("appsearchcomactivitys").get("flag"));
        scrollToEnd(all);
        waitUntil(rowCount(all, 20));
        scrollToEnd(all);
        // 23 rows come as 10 + 10 + 3; the third page is short.
        waitUntil(rowCount(all, 23));

        // The free ones only.
        // a swipe to the next tab (the pager's slide does not run under Robolectric)
        pages.setCurrentItem(1, false);
        // Idling lets the tab selection follow the page change and the new page start its load.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        final RecyclerView free = page(promotions, 1);
        waitUntil(rowCount(free, 8));
        assertEquals("1", server.last("appsearchcomactivitys").get("flag"));
        View first = row(free, 0);
        assertEquals("空调免费检查", label(first, R.id.acvtivity_name_tv));
        assertEquals("郑州宝马金水4S店", label(first, R.id.company_name_tv));
        // The row's tap opens the company that runs the activity, and its detail screen loads the
        // name asynchronously.
        first.performClick();
        CompanyDetailFragment detail = shown(activity, CompanyDetailFragment.class);
        waitUntil(says(detail, R.id.company_name, "郑州宝马金水4S店"));
    }

    // ---- helpers (also used by the company tests) ----

    /** The tab fragment of the given type, from the main screen's pager. */
    public static <T extends Fragment> T tab(MainActivity activity, Class<T> type) throws Exception {
        // Searches MainFragment's child fragments and returns the first one of the given type. The
        // isInstance check comes before the cast, so the cast cannot fail.
        MainFragment main = shown(activity, MainFragment.class);
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // The test fails here with the simple name of the tab type that was not found.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * The id must name a TextView in the fragment's current view; any other view type throws
     * ClassCastException.
     */
    public static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /**
     * Meant for waitUntil: holds once the car card's button shows the given label, which is how
     * each test detects that a login took effect.
     */
    public static Callable<Boolean> cardSays(final HomeFragment1 home, final String button) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return button.equals(text(home, R.id.car_file_query));
            }
        };
    }

    /**
     * Counts the adapter's data list, not laid-out children, so it also sees rows that are off
     * screen and pages appended by load-more.
     */
    public static Callable<Boolean> rowCount(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dataCount(list) == count;
            }
        };
    }

    /**
     * Holds once a fragment's TextView shows the value, for screens that fill their fields
     * asynchronously.
     */
    public static Callable<Boolean> says(final Fragment screen, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(screen, id));
            }
        };
    }

    /**
     * Reads the bean straight from the BaseQuickAdapter data at index i, so no layout is needed.
     * The adapter's items must be ListBean, or the cast fails.
     */
    static EnterpriseCreditBean.ListBean creditRow(RecyclerView list, int i) {
        return (EnterpriseCreditBean.ListBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?>) list.getAdapter()).getData().get(i);
    }

    /** The list of a promotions tab. */
    static RecyclerView page(PreferentialFragment promotions, int index) {
        // Takes the child fragment at the given index and reads its list view from it.
        Fragment page = promotions.getChildFragmentManager().getFragments().get(index);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
    }

    /** Taps the view and checks the screen it opens, then goes back. */
    static void opens(MainActivity activity, Fragment from, int id, Class<? extends Fragment> screen) throws Exception {
        // Backing out and then asserting MainFragment leaves the next tap starting from the home
        // tab again.
        opensAndStays(activity, from, id, screen);
        activity.onBackPressed();
        shown(activity, MainFragment.class);
    }

    /**
     * Returns the opened screen typed, so callers can check its fields before going back.
     */
    static <T extends Fragment> T opensAndStays(MainActivity activity, Fragment from, int id, Class<T> screen) throws Exception {
        click(from, id);
        return shown(activity, screen);
    }

    /** Taps a map tile and gives the mode the traffic map is started in. */
    static int mapType(Activity activity, Fragment from, int id) {
        // Returns -1 if the start carries no "type" extra; the class-name assertion fails first if
        // the tap started a different activity.
        click(from, id);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TrafficMapActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent.getIntExtra("type", -1);
    }

    /**
     * Uses the adapter's data list, so it counts items only, not header or footer views the
     * adapter may add.
     */
    public static int dataCount(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?>) list.getAdapter()).getData().size();
    }

    /** Lays a view out at its size (or a phone's, when it has none yet), as a frame does. */
    public static void layout(View view) {
        // A view that has never been laid out has zero size, so it gets 480 by 800. For example, a
        // fresh popup content view is measured at 480 by 800, while a laid-out list keeps its
        // size.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The view keeps its left and top and is laid out at the chosen size. Idling then runs any
        // work the layout posted, such as a load-more request.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target; the layout call performs the scroll, so the
        // holder for that position exists before it is looked up.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end of the list, where the adapter asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last adapter position, for example 9 for ten items, so the adapter's
        // load-more check fires during layout.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }

    public static String label(View row, int id) {
        // Reads a TextView's text inside a row view, the counterpart of text for rows instead of
        // fragments.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The popup shown last, laid out. */
    public static View popup() {
        // Reads the popup last recorded by the application's shadow; the assertion makes sure it
        // is still showing before it is laid out.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        layout(window.getContentView());
        return window.getContentView();
    }

    /**
     * Each row is scrolled into view and laid out before it is read, so lists longer than the
     * laid-out height are read in full.
     */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(label(row(list, i), id));
        }
        return texts;
    }

    public static void tap(View root, int id) {
        // The click must have a listener, or performClick returns false and the test fails. Idling
        // runs the tap's queued work.
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an account through the stand-in's services, as the register screen does. */
    void register(String user, String mobile, String password) throws Exception {
        // Replays the register screen's sequence: get an image-code id, request an SMS code, then
        // register with both codes read back from the server's account store. A reply code of "1"
        // is required.
        String imgid = post("appcodecreater").getAsJsonObject("data").get("imgid").getAsString();
        post("appgetcode", "mobile", mobile, "type", "1");
        JsonObject reply = post("appreg", "userflag", user, "mobile", mobile, "password", password, "usertype", "11",
                "smscode", Accounts.of(server).lastSmsCode(mobile, "1"),
                "imgid", imgid, "imgcode", Accounts.of(server).imageCode(imgid),
                "user", "chezhutong", "sign", EnCryptDeCrypt2.getInstance().EnCrypt(user));
        assertEquals("1", reply.get("code").getAsString());
    }

    /**
     * Posts name and value pairs as a form to the given service's query path and returns the
     * parsed JSON reply.
     */
    private JsonObject post(String service, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // params alternate name and value. For example ("mobile", m, "type", "1") becomes
        // mobile=m&type=1 with each value URL-encoded, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + service + "/query").openConnection();
        // Enabling output makes HttpURLConnection send a POST, which is what the form body needs.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // Opening the input stream sends the request, and for an error status it throws
        // IOException, which fails the caller.
        InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
        try {
            // Gson parses the whole reply into a JsonObject, and the reader is closed in finally
            // even if parsing throws.
            return new Gson().fromJson(in, JsonObject.class);
        } finally {
            in.close();
        }
    }
}
