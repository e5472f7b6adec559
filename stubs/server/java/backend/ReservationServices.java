/*
 * Part of the backend stand-in (see BackendServer): online reservations at repair companies. Seed
 * data: servicecontent.json (the service items by group), bookings.json (the companies of
 * Companies that take reservations, with their hours, discount and how many days ahead they
 * book) and orders.json (earlier orders of seeded accounts); brands and their series come from
 * brands.json. The orders users submit live in memory.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class ReservationServices {
    /** The service groups, in the order the app reads them (ServiceProjectFragment). */
    static final String[] GROUPS = {"01", "02", "03", "06"};
    static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Za-z][A-Za-z0-9]{4,5}[A-Za-z0-9挂学警港澳]$");

    private final BackendServer server;
    private final CarServices files;
    /** The orders: the OrderDetail fields, plus "owner" (the account's userid), "orderid", "companyid", "areaid". */
    private List<Map<String, String>> orders;
    private int sequence;

    private ReservationServices(BackendServer server, CarServices files) {
        this.server = server;
        this.files = files;
    }

    static ReservationServices register(final BackendServer server, CarServices files) {
        final ReservationServices booking = new ReservationServices(server, files);

        // The service items, one group an element, in the order 01, 02, 03, 06.
        server.register("lcipappgetservicecontent", "user", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                JsonObject content = server.store().seed("servicecontent").getAsJsonObject();
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String group : GROUPS) {
                    Map<String, Object> element = new LinkedHashMap<String, Object>();
                    element.put(group, content.getAsJsonObject(group).get("items"));
                    list.add(element);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // The plates of the user's certified cars.
        server.register("appsearchcarslist", "userid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (Map<String, String> car : booking.files.certifiedCarsOf(request.text("userid"))) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    item.put("carno", car.get("carno"));
                    item.put("carid", car.get("carid"));
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // The series of a brand: name and groupName the brand, text and childname the series.
        server.register("lcipappgetbrandchild", "name", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                JsonObject brand = booking.brand(request.text("name"));
                if (brand == null) {
                    return Replies.fail("未查询到该品牌");
                }
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonElement each : brand.getAsJsonArray("series")) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    item.put("name", request.text("name"));
                    item.put("text", each.getAsString());
                    item.put("groupName", request.text("name"));
                    item.put("childname", each.getAsString());
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // The companies of the area that take reservations, by name when one is sent, paged.
        server.register("appcomcreateappointment", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (Map<String, String> company : booking.bookable()) {
                    if (Companies.of(server).within(request.text("areaid"), company.get("areaid"))
                            && company.get("companyname").contains(request.text("companyname").trim())) {
                        list.add(company);
                    }
                }
                return Replies.ok(Replies.page(list, request.number("pagenum", 1), request.number("pagesize", 10)));
            }
        });
        // An order: the car, its model, the items, the day and the contact, at a company that
        // takes reservations, from today up to its days ahead; one a car, company and day.
        server.register("appcarsubmitappointment", "lcipcompanyid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = CarServices.userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                return booking.submit(owner, request);
            }
        });
        // The user's orders, latest appointment first, by company name when one is sent, paged.
        server.register("appcarsearchappointment", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                // The app signs this one with the encrypted userflag it kept at login, which a
                // province change leaves stale (ReservationPresenter.getOrderList): any sign of
                // the app's key is taken.
                if (Des.decrypt(Des.SIGN_KEY, request.get("sign")) == null) {
                    return Replies.fail("签名错误");
                }
                String owner = CarServices.userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (Map<String, String> order : booking.ordersOf(owner)) {
                    if (order.get("companyname").contains(request.text("company").trim())) {
                        Map<String, String> item = new LinkedHashMap<String, String>();
                        for (String key : new String[]{"orderid", "ordernumber", "companyname", "carname", "carno", "time", "areaid"}) {
                            item.put(key, order.get(key));
                        }
                        list.add(item);
                    }
                }
                return Replies.ok(Replies.page(list, request.number("pagenum", 1), request.number("pagesize", 10)));
            }
        });
        server.register("appcarsearchappointmentinfo", "orderid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = CarServices.userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                for (Map<String, String> order : booking.ordersOf(owner)) {
                    if (order.get("orderid").equals(request.text("orderid"))) {
                        Map<String, String> data = new LinkedHashMap<String, String>(order);
                        data.remove("owner");
                        data.put("project", booking.projectNames(order.get("project")));
                        return Replies.ok(data);
                    }
                }
                return Replies.fail("未查询到该订单");
            }
        });
        return booking;
    }

    /** The companies that take reservations: the fields of ReservationCompany.ListBean. */
    List<Map<String, String>> bookable() throws IOException {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (JsonElement element : server.store().seed("bookings").getAsJsonArray()) {
            JsonObject booking = element.getAsJsonObject();
            JsonObject company = Companies.of(server).find(CarServices.text(booking, "companyid"));
            if (company == null) {
                continue;
            }
            Map<String, String> item = new LinkedHashMap<String, String>();
            item.put("companyid", CarServices.text(company, "companyid"));
            item.put("companyname", CarServices.text(company, "companyname"));
            item.put("areaid", CarServices.text(company, "areaid"));
            item.put("address", CarServices.text(company, "companyaddress"));
            item.put("linktel", CarServices.text(company, "linktel"));
            item.put("latitude", CarServices.text(company, "latitude"));
            item.put("longitude", CarServices.text(company, "longitude"));
            item.put("brands", CarServices.text(company, "majorbrands"));
            item.put("brandname", CarServices.text(company, "majorbrands"));
            item.put("companycode", CarServices.text(company, "companycode"));
            for (String key : new String[]{"timecycle", "begintime", "endtime", "discount", "aheadday"}) {
                item.put(key, CarServices.text(booking, key));
            }
            item.put("companyorderid", CarServices.text(booking, "companyid"));
            list.add(item);
        }
        return list;
    }

    private synchronized List<Map<String, String>> orders() throws IOException {
        if (orders == null) {
            List<Map<String, String>> seeded = server.store().seed("orders", new TypeToken<List<Map<String, String>>>() {
            }.getType());
            for (Map<String, String> order : seeded) {
                fillCompany(order, files.company(order.get("companyid")));
            }
            orders = seeded;
        }
        return orders;
    }

    /** Puts the company's fields an order shows. */
    private static void fillCompany(Map<String, String> order, JsonObject company) {
        order.put("companycode", CarServices.text(company, "companycode"));
        order.put("areaid", CarServices.text(company, "areaid"));
        order.put("companyname", CarServices.text(company, "companyname"));
        order.put("address", CarServices.text(company, "companyaddress"));
        order.put("linktel", CarServices.text(company, "linktel"));
        order.put("longitude", CarServices.text(company, "longitude"));
        order.put("latitude", CarServices.text(company, "latitude"));
    }

    /** The account's orders, the latest appointment first. */
    synchronized List<Map<String, String>> ordersOf(String owner) throws IOException {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> order : orders()) {
            if (order.get("owner").equals(owner)) {
                list.add(order);
            }
        }
        Collections.sort(list, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                int byTime = b.get("time").compareTo(a.get("time"));
                return byTime != 0 ? byTime : b.get("ordernumber").compareTo(a.get("ordernumber"));
            }
        });
        return list;
    }

    /** The names of the items of a comma-joined list of codeids, or null when one is unknown. */
    String projectNames(String codeids) throws IOException {
        JsonObject content = server.store().seed("servicecontent").getAsJsonObject();
        List<String> names = new ArrayList<String>();
        for (String codeid : CarServices.split(codeids)) {
            String name = null;
            for (String group : GROUPS) {
                for (JsonElement item : content.getAsJsonObject(group).getAsJsonArray("items")) {
                    if (CarServices.text(item.getAsJsonObject(), "codeid").equals(codeid)) {
                        name = CarServices.text(item.getAsJsonObject(), "codevalue");
                    }
                }
            }
            if (name == null) {
                return null;
            }
            names.add(name);
        }
        return names.isEmpty() ? null : CarServices.join(names);
    }

    /** True when a car name is a brand and one of its series (InfoInputFragment sends groupName + childname). */
    boolean knownModel(String carname) throws IOException {
        for (JsonElement brand : server.store().seed("brands").getAsJsonArray()) {
            for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("series")) {
                if (carname.equals(CarServices.text(brand.getAsJsonObject(), "name") + series.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A brand of brands.json (groupName, name, series), or null. */
    JsonObject brand(String name) throws IOException {
        for (JsonElement brand : server.store().seed("brands").getAsJsonArray()) {
            if (CarServices.text(brand.getAsJsonObject(), "name").equals(name)) {
                return brand.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Object submit(String owner, BackendServer.Request request) throws IOException {
        Map<String, String> company = null;
        for (Map<String, String> each : bookable()) {
            if (each.get("companyid").equals(request.text("lcipcompanyid"))) {
                company = each;
            }
        }
        if (company == null) {
            return Replies.fail("该企业暂不接受预约");
        }
        if (!company.get("companycode").equals(request.text("companycode"))) {
            return Replies.fail("企业编号有误");
        }
        String carno = request.text("carno").trim();
        if (!PLATE.matcher(carno).matches()) {
            return Replies.fail("车牌号有误");
        }
        if (!knownModel(request.text("carname").trim())) {
            return Replies.fail("请选择车辆型号");
        }
        if (projectNames(request.text("project")) == null) {
            return Replies.fail("预约项目有误");
        }
        String day = CarServices.day(request.text("time"));
        if (day == null) {
            return Replies.fail("预约时间有误");
        }
        if (day.compareTo(CarServices.today()) < 0) {
            return Replies.fail("预约时间不能早于今天");
        }
        int ahead = Integer.parseInt(company.get("aheadday"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, ahead);
        if (day.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(last.getTime())) > 0) {
            return Replies.fail("该企业只接受" + ahead + "天内的预约");
        }
        if (!request.text("kilometer").trim().matches("\\d{1,7}(\\.\\d+)?")) {
            return Replies.fail("里程数有误");
        }
        if (request.text("linkman").trim().isEmpty()) {
            return Replies.fail("请输入联系人");
        }
        if (!PHONE.matcher(request.text("linkmobile").trim()).matches()) {
            return Replies.fail("联系电话有误");
        }
        for (Map<String, String> order : orders()) {
            if (order.get("carno").equalsIgnoreCase(carno) && order.get("companyid").equals(company.get("companyid"))
                    && order.get("time").startsWith(day)) {
                return Replies.fail("该车辆当天已预约该企业，不能重复预约");
            }
        }
        Map<String, String> order = new LinkedHashMap<String, String>();
        order.put("owner", owner);
        order.put("orderid", "O" + (++sequence));
        order.put("ordernumber", "YY" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%03d", sequence));
        order.put("userflag", request.text("userflag"));
        order.put("companyid", company.get("companyid"));
        fillCompany(order, files.company(company.get("companyid")));
        order.put("carname", request.text("carname").trim());
        order.put("carno", carno.toUpperCase(Locale.ROOT));
        order.put("kilometer", request.text("kilometer").trim());
        order.put("project", request.text("project"));
        order.put("time", day);
        order.put("linkman", request.text("linkman").trim());
        order.put("linkmobile", request.text("linkmobile").trim());
        order.put("remarks", request.text("remarks"));
        order.put("replaycontent", "");
        order.put("createtime", CarServices.now());
        orders().add(order);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderid", order.get("orderid"));
        data.put("ordernumber", order.get("ordernumber"));
        return Replies.ok(data);
    }
}
