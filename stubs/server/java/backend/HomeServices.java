/*
 * Part of the backend stand-in (see BackendServer): the home services (notices, the change of
 * province, a company's details and evaluations, the credit levels of the companies, their
 * activities), over notices.json and Companies.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeServices {
    /** The credit levels, best first. */
    static final List<String> CREDIT_LEVELS = java.util.Arrays.asList("AAA", "AA", "A", "B");

    static void register(final BackendServer server) {
        final Companies companies = Companies.of(server);

        // The notices of the area, newest first; each one's page (and picture) served here.
        server.register("appsearchnoticeslist", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                List<JsonObject> notices = new ArrayList<JsonObject>();
                for (JsonElement element : server.store().seed("notices").getAsJsonArray()) {
                    JsonObject notice = element.getAsJsonObject();
                    if (companies.within(Companies.text(notice, "areaid"), request.text("areaid"))) {
                        notices.add(notice);
                    }
                }
                Collections.sort(notices, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Companies.text(b, "publishtime").compareTo(Companies.text(a, "publishtime"));
                    }
                });
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonObject notice : notices) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    item.put("title", Companies.text(notice, "title"));
                    item.put("publishurl", server.putFile(Companies.text(notice, "publishurl"), page(notice)));
                    item.put("imgtitle", server.putFile(Companies.text(notice, "imgtitle"),
                            Pictures.panel(320, 120, Pictures.colorOf(Companies.text(notice, "noticeid")))));
                    item.put("publishtime", Companies.text(notice, "publishtime"));
                    item.put("content", Companies.text(notice, "content"));
                    list.add(item);
                }
                return Replies.ok(Replies.page(list, request.number("pagenum", 1), request.number("pagesize", 10)));
            }
        });
        // Moves a logged-in user to another province (areaid); answers the user's keys there.
        server.register("appchangeprovince", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                Accounts.Account account = Accounts.of(server).find(request.text("userflag"));
                if (account == null) {
                    return Replies.fail("用户不存在");
                }
                boolean known = false;
                for (JsonElement element : server.store().seed("provinces").getAsJsonArray()) {
                    known |= Companies.text(element.getAsJsonObject(), "areaid").equals(request.text("areaid"));
                }
                if (!known) {
                    return Replies.fail("未知的省份");
                }
                account.areaid = request.text("areaid");
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("userflag", account.userflag);
                data.put("password", Accounts.appPassword(account.password));
                data.put("userid", account.userid);
                return Replies.ok(data);
            }
        });
        // A company's details; activitys is text holding a JSON array (empty when it has none).
        server.register("appgetcompanyinfo", "companyid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                JsonObject company = companies.find(request.text("companyid"));
                if (company == null) {
                    return Replies.fail("未查到对应数据");
                }
                Map<String, String> data = companies.reply(company);
                data.put("busphone", Companies.text(company, "linktel"));
                JsonArray activitys = new JsonArray();
                for (JsonElement element : company.getAsJsonArray("activities")) {
                    JsonObject activity = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"activityname", "begintime", "endtime", "activity", "activitydescription"}) {
                        item.addProperty(key, Companies.text(activity, key));
                    }
                    activitys.add(item);
                }
                data.put("activitys", activitys.size() == 0 ? "" : activitys.toString());
                return Replies.ok(data);
            }
        });
        // The evaluations of a company, newest first, by pages.
        server.register("appsearchfixcomevaluate", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("companyid").isEmpty()) {
                    return Replies.fail("企业id为空");
                }
                if (companies.find(request.text("companyid")) == null) {
                    return Replies.fail("未查到对应数据");
                }
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonObject evaluation : companies.evaluations(request.text("companyid"))) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    for (String key : evaluation.keySet()) {
                        item.put(key, Companies.text(evaluation, key));
                    }
                    list.add(item);
                }
                return Replies.ok(Replies.page(list, request.number("pagenum", 1), request.number("pagesize", 10)));
            }
        });
        // The credit levels of the area's companies in a year (all years when none is sent), of one
        // level or all of them, best level first, by pages.
        server.register("appsearchcompanycreditlist", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String year = request.text("year");
                String level = request.text("creditlevel");
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonObject company : companies.in(request.text("areaid"))) {
                    for (JsonElement element : company.getAsJsonArray("credits")) {
                        JsonObject credit = element.getAsJsonObject();
                        if ((year.isEmpty() || year.equals(Companies.text(credit, "year")))
                                && (level.isEmpty() || level.equals(Companies.text(credit, "creditlevel")))) {
                            Map<String, String> item = new LinkedHashMap<String, String>();
                            item.put("name", Companies.text(company, "companyname"));
                            item.put("lcipcompanyid", Companies.text(company, "companyid"));
                            item.put("creditlevel", Companies.text(credit, "creditlevel"));
                            item.put("year", Companies.text(credit, "year"));
                            list.add(item);
                        }
                    }
                }
                Collections.sort(list, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> a, Map<String, String> b) {
                        int byLevel = rank(a.get("creditlevel")) - rank(b.get("creditlevel"));
                        return byLevel != 0 ? byLevel : b.get("year").compareTo(a.get("year"));
                    }
                });
                return Replies.ok(Replies.page(list, request.number("pagenum", 1), request.number("pagesize", 10)));
            }
        });
        // The companies whose name holds the text (all when it is empty), each with its credit
        // levels, newest year first. Companies without any credit level are left out.
        server.register("appsearchcreditcompany", "name", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String name = request.text("name").trim();
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (JsonObject company : companies.all()) {
                    if (!Companies.text(company, "companyname").contains(name) || company.getAsJsonArray("credits").size() == 0) {
                        continue;
                    }
                    List<Map<String, String>> info = new ArrayList<Map<String, String>>();
                    for (JsonElement element : company.getAsJsonArray("credits")) {
                        Map<String, String> credit = new LinkedHashMap<String, String>();
                        credit.put("year", Companies.text(element.getAsJsonObject(), "year"));
                        credit.put("creditlevel", Companies.text(element.getAsJsonObject(), "creditlevel"));
                        info.add(credit);
                    }
                    Collections.sort(info, new Comparator<Map<String, String>>() {
                        @Override
                        public int compare(Map<String, String> a, Map<String, String> b) {
                            return b.get("year").compareTo(a.get("year"));
                        }
                    });
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("name", Companies.text(company, "companyname"));
                    item.put("companyid", Companies.text(company, "companyid"));
                    item.put("info", info);
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // The activities of the area's companies, of a kind (flag "1" free, "2" labour discount,
        // "3" other; "" all), newest first, by pages.
        server.register("appsearchcomactivitys", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String flag = request.text("flag");
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonObject company : companies.in(request.text("areaid"))) {
                    for (JsonElement element : company.getAsJsonArray("activities")) {
                        JsonObject activity = element.getAsJsonObject();
                        if (flag.isEmpty() || flag.equals(Companies.text(activity, "type"))) {
                            Map<String, String> item = new LinkedHashMap<String, String>();
                            item.put("activityid", Companies.text(activity, "activityid"));
                            item.put("activityname", Companies.text(activity, "activityname"));
                            item.put("begintime", Companies.text(activity, "begintime"));
                            item.put("endtime", Companies.text(activity, "endtime"));
                            item.put("company", Companies.text(company, "companyname"));
                            item.put("description", Companies.text(activity, "activitydescription"));
                            item.put("address", Companies.text(company, "companyaddress"));
                            item.put("activityoption", Companies.text(activity, "activity"));
                            item.put("lcipcompanyid", Companies.text(company, "companyid"));
                            list.add(item);
                        }
                    }
                }
                Collections.sort(list, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> a, Map<String, String> b) {
                        return b.get("begintime").compareTo(a.get("begintime"));
                    }
                });
                return Replies.ok(Replies.page(list, request.number("pagenum", 1), request.number("pagesize", 10)));
            }
        });
    }

    static int rank(String creditlevel) {
        int rank = CREDIT_LEVELS.indexOf(creditlevel);
        return rank < 0 ? CREDIT_LEVELS.size() : rank;
    }

    /** The page of a notice. */
    static byte[] page(JsonObject notice) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + escape(Companies.text(notice, "title"))
                + "</title></head><body><h3>" + escape(Companies.text(notice, "title")) + "</h3><p>"
                + escape(Companies.text(notice, "publishtime")) + "</p><p>" + escape(Companies.text(notice, "content"))
                + "</p></body></html>";
        return html.getBytes("UTF-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
