/*
 * Drives the company query tab of MainActivity and checks both what its lists show and which
 * requests reached the test server. Each test starts the app, clicks main_car_life_rl, takes the
 * CompanyQueryFragment and waits for the first ten rows before acting. Every wait is a Callable
 * handed to waitUntil: waitForRows, expect and pickCity watch the adapters, and sent watches the
 * server. Request parameters are read through server.last(service).get(key). count scans
 * server.received() so that a test can show that scrolling past the last page sends nothing more.
 */
package com.quarador.co.enterprise;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quarador.co.AppTestCase;
import com.quarador.co.MainActivity;
import com.quarador.co.R;
import com.quarador.co.ui.enterprise.fragment.CompanyQueryFragment;
import com.quarador.co.ui.enterprise.model.CarCompany;
import com.quarador.co.ui.home.fragment.CompanyDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static com.quarador.co.home.HomeTest.tab;
import static com.quarador.co.home.HomeTest.text;
import static com.quarador.co.home.HomeTest.dataCount;
import static com.quarador.co.home.HomeTest.label;
import static com.quarador.co.home.HomeTest.popup;
import static com.quarador.co.home.HomeTest.row;
import static com.quarador.co.home.HomeTest.scrollToEnd;
import static com.quarador.co.home.HomeTest.tap;
import static com.quarador.co.home.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company query tab: its list with paging, refresh and search, and its filters, against the
 * backend stand-in's companies.
 */
public class CompanyQueryTest extends AppTestCase {

    @Test
    public void companyTabPagesRefreshesAndSearchesByName() throws Exception {
        MainActivity activity = startApp();
        activity.findViewById(R.id.main_car_life_rl).performClick();
        final CompanyQueryFragment query = tab(activity, CompanyQueryFragment.class);
        final RecyclerView list = (RecyclerView) query.getView().findViewById(R.id.recyclerview);
        assertEquals("企业查询", text(query, R.id.head_title));
        // The first page holds ten companies, and the later paging checks count up from it.
        waitForRows(list, 10);
        assertEquals("郑州金水宏达汽车维修有限公司", company(list, 0).getCompanyname());
        // The same distance_tv view holds a different label per row: "综合" in the first row, "4s"
        // in the second.
        assertEquals("综合", label(row(list, 0), R.id.distance_tv));
        assertEquals("4s", label(row(list, 1), R.id.distance_tv));

        // 30 companies: three pages of ten, then no more requests.
        scrollToEnd(list);
        waitForRows(list, 20);
        scrollToEnd(list);
        waitForRows(list, 30);
        assertEquals("3", server.last("appgetcompanylistv").get("pagenum"));
        // The count is taken after the third page has arrived. If it is unchanged after one more
        // scroll, no request for a fourth page went out.
        int requests = count("appgetcompanylistv");
        scrollToEnd(list);
        assertEquals(requests, count("appgetcompanylistv"));

        // Pull to refresh starts again at page 1.
        query.onRefresh();
        waitForRows(list, 10);
        // A refresh drops back to ten rows and asks for pagenum "1", not the next page after 3.
        assertEquals("1", server.last("appgetcompanylistv").get("pagenum"));

        type(query, R.id.search_content, "4S");
        click(query, R.id.start_search);
        // The wait ends only once the first row is the expected 4S shop, so the old list's first
        // row cannot pass the checks below.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return company(list, 0).getCompanyname().equals("郑州东风日产金水4S店");
            }
        });
        // The search text reaches the server as orgname, unchanged in case.
        assertEquals("4S", server.last("appgetcompanylistv").get("orgname"));
        assertEquals(10, rows(list).size());
        for (CarCompany.ListBean company : rows(list)) {
            assertTrue(company.getCompanyname().contains("4S"));
        }
        // The search has two pages: ten rows, then two more for twelve in all.
        scrollToEnd(list);
        waitForRows(list, 12);

        // A name no company has: the empty tip.
        type(query, R.id.search_content, "不存在的公司");
        click(query, R.id.start_search);
        final View tip = query.getView().findViewById(R.id.no_data_tip);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tip.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("未查询到相关企业记录", text(query, R.id.search_no_data_tv));

        // Emptying the box shows every company again.
        type(query, R.id.search_content, "");
        // No search click follows the clearing, so emptying the box must itself send a request.
        // The wait needs both the tip hidden and orgname absent from the last request.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tip.getVisibility() == View.GONE && server.last("appgetcompanylistv").get("orgname") == null;
            }
        });
        waitForRows(list, 10);
    }

    @Test
    public void aCompanyRowOpensItsDetailWithActivitiesEvaluationsCallAndRoute() throws Exception {
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        final MainActivity activity = startApp();
        activity.findViewById(R.id.main_car_life_rl).performClick();
        RecyclerView list = (RecyclerView) tab(activity, CompanyQueryFragment.class).getView().findViewById(R.id.recyclerview);
        waitForRows(list, 10);
        assertTrue(row(list, 0).performClick());

        final CompanyDetailFragment detail = shown(activity, CompanyDetailFragment.class);
        final RecyclerView rows = (RecyclerView) detail.getView().findViewById(R.id.company_info);
        // Two activities, the evaluation counts, then the first page of ten evaluations.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 13 is the two activities, the counts row and a first page of ten evaluations: 2
                // + 1 + 10.
                return dataCount(rows) == 13;
            }
        });
        assertEquals("1001", server.last("appgetcompanyinfo").get("companyid"));
        assertEquals("410101003000000000", server.last("appgetcompanyinfo").get("areaid"));
        assertEquals("郑州金水宏达汽车维修有限公司", text(detail, R.id.company_name));
        // The stars show the list's score.
        assertEquals(Float.parseFloat(company(list, 0).getEvaluatetotle()), ((RatingBar) detail.getView().findViewById(R.id.ratingBar)).getRating(), 0.01f);
        View header = row(rows, 0);
        assertEquals("已完成与全国汽车电子健康档案系统数据对接", label(header, R.id.state));
        assertEquals("河南省郑州市金水区花园路78号", label(header, R.id.address_tv));
        assertEquals("0371-66624039", label(header, R.id.call_tv));
        assertEquals("一类维修经营业务", label(header, R.id.levels));
        assertEquals("大众,丰田,本田", label(header, R.id.major_brands));
        assertEquals("整车修理或总成修理质量保证期为车辆行驶20000公里或者100日", label(header, R.id.warranty_msg));
        assertEquals("免费检测", label(row(rows, 1), R.id.activity_title));
        assertEquals("活动时间：2017-03-01至2017-04-28", label(row(rows, 1), R.id.activity_time));
        assertEquals("工时费八折", label(row(rows, 2), R.id.activity_title));
        View counts = row(rows, 3);
        assertEquals("9", label(counts, R.id.flower_one_value));
        assertEquals("1", label(counts, R.id.flower_two_value));
        assertEquals("4", label(counts, R.id.flower_three_value));
        // Newest first; the name shows in full only when its writer allowed it.
        assertEquals("wangfang", label(row(rows, 4), R.id.five_nick_name));
        assertEquals("2017-12-07 18:24:00", label(row(rows, 4), R.id.five_time));
        // The second evaluation's writer did not allow the full name, so only the first and last
        // letters show, with the rest masked.
        assertEquals("l***g", label(row(rows, 5), R.id.five_nick_name));

        // The second and last page of evaluations.
        scrollToEnd(rows);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Four more evaluations arrive on page 2, giving 13 + 4 = 17.
                return dataCount(rows) == 17;
            }
        });
        assertEquals("2", server.last("appsearchfixcomevaluate").get("pagenum"));
        // As in the company list, an unchanged count after another scroll proves that page 2 was
        // the last.
        int requests = count("appsearchfixcomevaluate");
        scrollToEnd(rows);
        assertEquals(requests, count("appsearchfixcomevaluate"));

        // The call icon asks first, then dials; the route icon opens the map app.
        tap(row(rows, 0), R.id.complaint_call_iv);
        assertEquals("确定拨打该企业电话？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content)).getText().toString());
        // The right button of the dialog confirms, and only then is the ACTION_DIAL intent started
        // with the header's number.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick());
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0371-66624039", dial.getDataString());
        final View route = row(rows, 0).findViewById(R.id.complaint_location_iv);
        // A one-element array lets the anonymous Callable hand the started intent back out,
        // because locals it captures cannot be reassigned.
        final Intent[] map = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                route.performClick(); // a second tap within a second is ignored as a double tap
                map[0] = shadowOf(activity).getNextStartedActivity();
                return map[0] != null;
            }
        });
        assertEquals("baidumap://map/navi?location=34.701429,113.657427", map[0].getDataString());
    }

    @Test
    public void eachFilterNarrowsTheCompaniesAndNoLimitPutsItBack() throws Exception {
        MainActivity activity = startApp();
        activity.findViewById(R.id.main_car_life_rl).performClick();
        CompanyQueryFragment query = tab(activity, CompanyQueryFragment.class);
        final RecyclerView list = (RecyclerView) query.getView().findViewById(R.id.recyclerview);
        waitForRows(list, 10);

        // Region: a city, one of its counties, then the whole city again.
        RecyclerView areas = openRegion(query);
        RecyclerView cities = (RecyclerView) popup().findViewById(R.id.city_recyclerview);
        // The region popup lists six cities. Index 1, 开封市, is the one picked next.
        assertEquals("[郑州市, 开封市, 洛阳市, 新乡市, 安阳市, 南阳市]", texts(cities, R.id.cityname_tv).toString());
        // Picking 开封市 should leave four entries in the area grid: 全部 plus its three districts.
        pickCity(cities, areas, 1, 4);
        assertEquals("[全部, 龙亭区, 鼓楼区, 禹王台区]", texts(areas, R.id.cityname_tv).toString());
        confirm(list, "开封龙亭鑫源汽车修理厂", "开封鼓楼上汽通用别克4S店", "开封禹王台精工汽修");
        // After confirming a city with 全部, area_tv shows the city's name.
        assertEquals("开封市", text(query, R.id.area_tv));
        openRegion(query);
        // Row 2 of the area grid is 鼓楼区, because row 0 is 全部.
        row(areas, 2).performClick();
        confirm(list, "开封鼓楼上汽通用别克4S店");
        assertEquals("410102002000000000", server.last("appgetcompanylistv").get("areaid"));
        assertEquals("鼓楼区", text(query, R.id.area_tv));
        openRegion(query);
        // Choosing 全部 again lists all three 开封 companies, and the request's areaid returns to the
        // city-wide value it had before the district was picked.
        row(areas, 0).performClick();
        confirm(list, "开封龙亭鑫源汽车修理厂", "开封鼓楼上汽通用别克4S店", "开封禹王台精工汽修");
        assertEquals("410102000000000000", server.last("appgetcompanylistv").get("areaid"));

        // Qualification.
        click(query, R.id.qualification_rl);
        RecyclerView options = (RecyclerView) popup().findViewById(R.id.recyclerView);
        assertEquals("[不限, 一类维修经营业务, 二类维修经营业务, 三类维修经营业务]", texts(options, R.id.value).toString());
        // Row 3 is 三类维修经营业务, which goes to the server as level "03".
        row(options, 3).performClick();
        expect(list, "开封禹王台精工汽修");
        assertEquals("03", server.last("appgetcompanylistv").get("level"));
        assertEquals("三类维修经营业务", text(query, R.id.qualification_tv));
        click(query, R.id.qualification_rl);
        // 不限 removes the level parameter from the request altogether, rather than sending an empty
        // value, and the label falls back to 资质.
        row(options, 0).performClick();
        expect(list, "开封龙亭鑫源汽车修理厂", "开封鼓楼上汽通用别克4S店", "开封禹王台精工汽修");
        assertEquals(null, server.last("appgetcompanylistv").get("level"));
        assertEquals("资质", text(query, R.id.qualification_tv));

        // Main brand.
        click(query, R.id.brand_rl);
        // pickBrand finds the brand by its text, not by position, so the order of the brand list
        // does not matter.
        pickBrand("吉利");
        expect(list, "开封禹王台精工汽修");
        assertEquals("吉利", server.last("appgetcompanylistv").get("magorbrands"));
        assertEquals("吉利", text(query, R.id.brand_tv));
        click(query, R.id.brand_rl);
        pickBrand("不限");
        expect(list, "开封龙亭鑫源汽车修理厂", "开封鼓楼上汽通用别克4S店", "开封禹王台精工汽修");
        assertEquals("主修品牌", text(query, R.id.brand_tv));

        // Satisfaction order: best mean score first.
        click(query, R.id.satisfaction_rl);
        // options is the view taken from the qualification popup. Reading it again here expects
        // the satisfaction choices to fill that same view.
        assertEquals("[不限, 企业好评数, 评价满意度]", texts(options, R.id.value).toString());
        final List<CarCompany.ListBean> before = rows(list);
        row(options, 2).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The comparison is by reference, so the wait ends only when getData returns a
                // list object other than the one captured before the click.
                return rows(list) != before;
            }
        });
        // Index 2, 评价满意度, is sent as sortflag "2".
        assertEquals("2", server.last("appgetcompanylistv").get("sortflag"));
        List<CarCompany.ListBean> sorted = rows(list);
        assertEquals(3, sorted.size());
        // Checks that scores never rise down the list. For three rows that is rows 0 ≥ 1 and 1 ≥
        // 2.
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(Float.parseFloat(sorted.get(i - 1).getEvaluatetotle()) >= Float.parseFloat(sorted.get(i).getEvaluatetotle()));
        }
        assertEquals("评价满意度", text(query, R.id.satisfaction_tv));
    }

    @Test
    public void theRegionPopupShowsTheCountiesOfTheCityItHighlights() throws Exception {
        MainActivity activity = startApp();
        activity.findViewById(R.id.main_car_life_rl).performClick();
        CompanyQueryFragment query = tab(activity, CompanyQueryFragment.class);
        RecyclerView list = (RecyclerView) query.getView().findViewById(R.id.recyclerview);
        waitForRows(list, 10);

        // The last county of the first city, then a city with fewer counties.
        RecyclerView areas = openRegion(query);
        RecyclerView cities = (RecyclerView) popup().findViewById(R.id.city_recyclerview);
        // Row 5 of the first city's grid is 惠济区, its last county, so the list narrows to the two
        // 惠济 companies.
        row(areas, 5).performClick();
        confirm(list, "郑州惠济宇通汽车服务中心", "郑州惠济速驰汽车养护中心");
        openRegion(query);
        pickCity(cities, areas, 1, 4);
        confirm(list, "开封龙亭鑫源汽车修理厂", "开封鼓楼上汽通用别克4S店", "开封禹王台精工汽修");
        openRegion(query);
        // Reopening the popup should still highlight the confirmed city and the 全部 entry, not the
        // first city and county.
        assertEquals("[开封市]", highlighted(cities).toString());
        assertEquals("[全部]", highlighted(areas).toString());
        // Cancelling closes the popup without a confirm, so the filter chosen above is left as it
        // was.
        tap(popup(), R.id.cancle_tv);

        // A search loads the cities again: the popup shows one city and that city's counties.
        click(query, R.id.start_search);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the search, the area grid goes back to the six entries of 郑州市, which
                // signals that the cities have loaded again.
                return areas.getAdapter().getItemCount() == 6;
            }
        });
        openRegion(query);
        List<String> shown = highlighted(cities);
        // Exactly one city may be highlighted after the reload. A second highlighted city would
        // fail here before the names are compared.
        assertEquals(1, shown.size());
        assertEquals("[全部, 中原区, 二七区, 金水区, 管城回族区, 惠济区]", texts(areas, R.id.cityname_tv).toString());
        assertEquals("[郑州市]", shown.toString());
        row(areas, 0).performClick();
        tap(popup(), R.id.confirm_tv);
        // Confirming 全部 for 郑州市 must send that city's areaid. The wait watches the server because
        // the company list may not change.
        waitUntil(sent("appgetcompanylistv", "areaid", "410101000000000000"));
    }

    // ---- helpers ----

    static List<String> highlighted(RecyclerView grid) {
        // Walks every adapter position and keeps the cityname_tv text of each row whose
        // cityname_bg_ll is selected, in grid order, so a result like "[开封市]" means one
        // highlighted row.
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = row(grid, i);
            if (row.findViewById(R.id.cityname_bg_ll).isSelected()) {
                names.add(label(row, R.id.cityname_tv));
            }
        }
        return names;
    }

    static RecyclerView openRegion(CompanyQueryFragment query) {
        // Returns the area grid from the popup this click opens. Callers that already hold that
        // grid from an earlier call reuse it after reopening.
        click(query, R.id.area_rl);
        return (RecyclerView) popup().findViewById(R.id.area_recyclerview);
    }

    static void pickCity(RecyclerView cities, final RecyclerView areas, int city, final int counties) throws Exception {
        // The city index is an adapter position, and counties includes the 全部 entry, so 开封市 is (1,
        // 4) for its three districts.
        row(cities, city).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return areas.getAdapter().getItemCount() == counties;
            }
        });
    }

    /** Confirms the region popup and waits for the companies of the pick. */
    void confirm(RecyclerView list, String... names) throws Exception {
        // Tapping confirm sends the pick, and expect then waits for the matching company list.
        tap(popup(), R.id.confirm_tv);
        expect(list, names);
    }

    void expect(final RecyclerView list, final String... names) throws Exception {
        // Names must match the adapter's data exactly and in order. An extra, missing or reordered
        // company keeps the wait going.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = new ArrayList<String>();
                for (CarCompany.ListBean company : rows(list)) {
                    shown.add(company.getCompanyname());
                }
                return shown.equals(java.util.Arrays.asList(names));
            }
        });
    }

    static void pickBrand(String name) {
        // The brand grid's id differs from the qualification popup's (recyclerview versus
        // recyclerView).
        RecyclerView brands = (RecyclerView) popup().findViewById(R.id.recyclerview);
        for (int i = 0; i < brands.getAdapter().getItemCount(); i++) {
            View row = row(brands, i);
            if (label(row, R.id.carname_tv).equals(name)) {
                assertTrue(row.findViewById(R.id.carname_tv).performClick());
                // Idling the main looper lets work posted by the click run before the caller
                // checks the list.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row's carname_tv text equals the name.
        throw new AssertionError("no brand " + name);
    }

    Callable<Boolean> sent(final String service, final String key, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null-safe when the service has not been called yet. Calling equals on value also
                // copes with a missing key, because get may return null.
                BackendServer.Request last = server.last(service);
                return last != null && value.equals(last.get(key));
            }
        };
    }

    @SuppressWarnings("unchecked")
    static List<CarCompany.ListBean> rows(RecyclerView list) {
        // Casting to BaseQuickAdapter exposes its data list, which holds every company row without
        // going through the views.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<CarCompany.ListBean>) list.getAdapter()).getData();
    }

    static CarCompany.ListBean company(RecyclerView list, int i) {
        return rows(list).get(i);
    }

    static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter must have items and dataCount must equal the target, so an empty
                // adapter never passes, not even when count is 0.
                return list.getAdapter().getItemCount() > 0 && dataCount(list) == count;
            }
        });
    }

    int count(String service) {
        int n = 0;
        for (BackendServer.Request request : server.received()) {
            // Counts every received request for the service, whatever its parameters, so refreshes
            // and searches count as well as page loads.
            n += request.service.equals(service) ? 1 : 0;
        }
        return n;
    }
}
