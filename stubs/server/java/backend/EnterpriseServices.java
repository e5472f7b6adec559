/*
 * Part of the backend stand-in (see BackendServer): the company-query services (the cities of a
 * province, the counties of a city, the car brands, the company list with its filters), over
 * Companies and brands.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseServices {

    static void register(final BackendServer server) {
        final Companies companies = Companies.of(server);

        // The cities of a province.
        server.register("appgetcitys", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                JsonArray cities = companies.cities(request.text("areaid"));
                if (cities == null || cities.size() == 0) {
                    return Replies.fail("未查到对应数据");
                }
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonElement element : cities) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    item.put("areaid", Companies.text(element.getAsJsonObject(), "areaid"));
                    item.put("areacn", Companies.text(element.getAsJsonObject(), "areacn"));
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // The counties of a city.
        server.register("appgetcountys", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                JsonArray counties = companies.counties(request.text("areaid"));
                if (counties == null) {
                    return Replies.fail("未查到对应数据");
                }
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonElement element : counties) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    item.put("areaid", Companies.text(element.getAsJsonObject(), "areaid"));
                    item.put("acname", Companies.text(element.getAsJsonObject(), "acname"));
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // The car brands with their letters, by letter (also the reservation screens' brand list).
        server.register("lcipappgetbrand", "user", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonElement element : server.store().seed("brands").getAsJsonArray()) {
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    item.put("groupName", Companies.text(element.getAsJsonObject(), "groupName"));
                    item.put("name", Companies.text(element.getAsJsonObject(), "name"));
                    list.add(item);
                }
                Collections.sort(list, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> a, Map<String, String> b) {
                        return a.get("groupName").compareTo(b.get("groupName"));
                    }
                });
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // The companies of an area (province, city or county), optionally of a name text
        // (orgname), a main brand (magorbrands), a level (01/02/03), sorted by good evaluations
        // (sortflag 1) or by mean score (2), by pages.
        server.register("appgetcompanylistv", "areaid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String orgname = request.text("orgname").trim();
                String brand = request.text("magorbrands").trim();
                String level = request.text("level").trim();
                final String sortflag = request.text("sortflag").trim();
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonObject company : companies.in(request.text("areaid"))) {
                    if (!Companies.text(company, "companyname").contains(orgname)) {
                        continue;
                    }
                    if (!brand.isEmpty() && !Arrays.asList(Companies.text(company, "majorbrands").split("[,，、]")).contains(brand)) {
                        continue;
                    }
                    if (!level.isEmpty() && !level.equals(Companies.text(company, "level"))) {
                        continue;
                    }
                    list.add(companies.reply(company));
                }
                if ("1".equals(sortflag) || "2".equals(sortflag)) {
                    Collections.sort(list, new Comparator<Map<String, String>>() {
                        @Override
                        public int compare(Map<String, String> a, Map<String, String> b) {
                            String first = "1".equals(sortflag) ? "ratenum" : "evaluatetotle";
                            String second = "1".equals(sortflag) ? "evaluatetotle" : "ratenum";
                            int by = Double.compare(number(b.get(first)), number(a.get(first)));
                            return by != 0 ? by : Double.compare(number(b.get(second)), number(a.get(second)));
                        }
                    });
                }
                return Replies.ok(Replies.page(list, request.number("pagenum", 1), request.number("pagesize", 10)));
            }
        });
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
