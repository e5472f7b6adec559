/*
 * Part of the backend stand-in (see BackendServer): car life. Traffic violations of a car (seed
 * data peccancies.json, keyed by plate, VIN and engine number), the days until a car's inspection
 * label can be requested (from its registration date and type, by the rules of the app's
 * assets/inspectrule.txt), and the quick-claim (快处快赔) services: the address of the H5 page, and
 * the photos that page has the app take.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CarLifeServices {
    /** The app's own text for "no violations"; the app keeps quiet on it (CarLifePresenter). */
    static final String NO_VIOLATIONS = "暂时查询不到您的违章记录!";
    /** The photo types the quick-claim page may ask for (WebViewActivity.getPhotoBeanByType). */
    static final List<String> PHOTO_TYPES = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "20");
    /** The service type of the quick-claim page the app asks for. */
    static final String KCKP_TYPE = "26";

    private final BackendServer server;
    private int sequence;

    private CarLifeServices(BackendServer server) {
        this.server = server;
    }

    static CarLifeServices register(final BackendServer server) {
        final CarLifeServices life = new CarLifeServices(server);

        // The violations of a car: the plate finds it, VIN and engine number must match. A car the
        // traffic police know without violations gets an empty list (the app then shows its empty
        // tip); a plate they don't know gets the app's own "no violations" text.
        server.register("lcipsearchpeccancy", "carno", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("carno").isEmpty() || request.text("carvin").isEmpty()) {
                    return Replies.fail("违章查询参数有误");
                }
                if (request.text("enginecode").trim().isEmpty()) {
                    return Replies.fail("发动机号不能为空");
                }
                return life.violations(request.text("carno").trim(), request.text("carvin").trim(), request.text("enginecode").trim());
            }
        });
        // Days until the inspection label can be requested: type "1" while waiting, "2" when it
        // can be requested now.
        server.register("lcipcarinspection", "carno", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("carno").isEmpty() || request.text("time").isEmpty() || request.text("cartype").isEmpty()) {
                    return Replies.fail("年检查询参数有误");
                }
                String registered = CarServices.day(request.text("time"));
                if (registered == null) {
                    return Replies.fail("注册日期有误");
                }
                if (CarServices.carType(request.text("cartype")) == null) {
                    return Replies.fail("车辆类型有误");
                }
                if (registered.compareTo(CarServices.today()) > 0) {
                    return Replies.fail("注册日期不能晚于今天");
                }
                long days = daysUntilLabel(registered, request.text("cartype"), CarServices.today());
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("days", String.valueOf(days));
                data.put("type", days > 0 ? "1" : "2");
                return Replies.ok(data);
            }
        });
        // The address of the quick-claim H5 page, for the user the app names.
        server.register("gethnkckpurl", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (!KCKP_TYPE.equals(request.text("type"))) {
                    return Replies.kckpFail("业务类型有误");
                }
                if (request.text("mobilephone").isEmpty()) {
                    return Replies.kckpFail("手机号不能为空");
                }
                String page = server.putFile("kckp.html", PAGE.getBytes("UTF-8"));
                return Replies.kckpOk(page + "?uid=" + URLEncoder.encode(request.text("uid"), "UTF-8")
                        + "&mobilephone=" + URLEncoder.encode(request.text("mobilephone"), "UTF-8"));
            }
        });
        // A photo of the quick-claim page, sent as Base64 text (pic) with its type.
        server.register("uploadimageinfo", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("pic").isEmpty() || request.text("type").isEmpty()) {
                    return Replies.kckpFail("上传图片参数有误");
                }
                if (!PHOTO_TYPES.contains(request.text("type"))) {
                    return Replies.kckpFail("拍照类型有误");
                }
                byte[] image = CarServices.image(request.text("pic"));
                if (image == null) {
                    return Replies.kckpFail("图片数据有误");
                }
                String name = "kckp" + life.next() + "_" + request.text("type") + CarServices.extension(image);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("filedata", name);
                data.put("fileurl", server.putFile(name, image));
                Map<String, Object> reply = Replies.kckpOk(data);
                reply.put("type", request.text("type"));
                reply.put("ocr", new LinkedHashMap<String, Object>());
                return reply;
            }
        });
        return life;
    }

    private synchronized int next() {
        return ++sequence;
    }

    private Object violations(String carno, String vin, String engine) throws IOException {
        for (JsonElement element : server.store().seed("peccancies").getAsJsonArray()) {
            JsonObject car = element.getAsJsonObject();
            if (!CarServices.text(car, "carno").equalsIgnoreCase(carno)) {
                continue;
            }
            if (!CarServices.text(car, "vin").equalsIgnoreCase(vin) || !CarServices.text(car, "enginecode").equalsIgnoreCase(engine)) {
                return Replies.fail("车架号或发动机号与车牌号不符");
            }
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            int money = 0;
            int degree = 0;
            for (JsonElement each : car.getAsJsonArray("list")) {
                JsonObject violation = each.getAsJsonObject();
                Map<String, String> item = new LinkedHashMap<String, String>();
                for (String key : new String[]{"time", "address", "degree", "money", "reason", "department"}) {
                    item.put(key, CarServices.text(violation, key));
                }
                money += Integer.parseInt(item.get("money"));
                degree += Integer.parseInt(item.get("degree"));
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("summoney", String.valueOf(money));
            data.put("sumdegree", String.valueOf(degree));
            data.put("list", list);
            return Replies.ok(data);
        }
        return Replies.fail(NO_VIOLATIONS);
    }

    /**
     * The days from today until the label of the current inspection period can be requested (0
     * when it can be requested now). A period ends on an inspection date counted from the
     * registration date; the label can be requested from 3 months before it. Inspection dates
     * (inspectrule.txt): small cars (type 1) every 2 years within 6 years, then every year, then
     * every half year after 15 years; middle, big and other cars (2, 3, 9) every year within 10
     * years, then every half year.
     */
    static long daysUntilLabel(String registered, String cartype, String today) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        try {
            Date start = format.parse(registered);
            Date now = format.parse(today);
            Calendar due = Calendar.getInstance();
            due.setTime(start);
            int months = 0;
            while (true) {
                months += "1".equals(cartype) ? (months < 72 ? 24 : months < 180 ? 12 : 6) : (months < 120 ? 12 : 6);
                due.setTime(start);
                due.add(Calendar.MONTH, months);
                if (!due.getTime().before(now)) {
                    break;
                }
            }
            due.add(Calendar.MONTH, -3);
            long days = TimeUnit.MILLISECONDS.toDays(due.getTimeInMillis() - now.getTime() + TimeUnit.HOURS.toMillis(12));
            return Math.max(0, days);
        } catch (ParseException e) {
            throw new IllegalArgumentException(registered);
        }
    }

    /** The quick-claim page: it calls the app's JSObject bridge and takes its answers. */
    static final String PAGE = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n"
            + "<title>快处快赔</title></head>\n"
            + "<body>\n"
            + "<h3>快处快赔</h3>\n"
            + "<p id=\"user\"></p>\n"
            + "<p><button id=\"locate\" onclick=\"locate()\">定位事故地点</button></p>\n"
            + "<p id=\"location\">未定位</p>\n"
            + "<p><select id=\"type\">\n"
            + "<option value=\"0\">车头前方</option><option value=\"1\">车尾后方</option><option value=\"2\">擦碰点</option>\n"
            + "<option value=\"3\">事故侧方</option><option value=\"4\">驾驶证</option><option value=\"5\">行驶证</option>\n"
            + "<option value=\"6\">银行卡</option><option value=\"7\">身份证正面</option><option value=\"8\">身份证反面</option>\n"
            + "<option value=\"11\">受损部位</option><option value=\"9\">其他</option>\n"
            + "</select> <button id=\"photo\" onclick=\"photo()\">拍照上传</button></p>\n"
            + "<ul id=\"photos\"></ul>\n"
            + "<p><button id=\"finish\" onclick=\"JSObject.finishKcKp()\">退出</button></p>\n"
            + "<script>\n"
            + "function param(name) {\n"
            + "  var match = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);\n"
            + "  return match ? decodeURIComponent(match[1].replace(/\\+/g, ' ')) : '';\n"
            + "}\n"
            + "document.getElementById('user').textContent = '手机号：' + param('mobilephone');\n"
            + "function locate() { JSObject.location(''); }\n"
            + "function kckphnlocation(text) {\n"
            + "  if (text == '-1') { document.getElementById('location').textContent = '定位失败'; return; }\n"
            + "  var fix = JSON.parse(text);\n"
            + "  document.getElementById('location').textContent = '纬度 ' + fix.latitude + '，经度 ' + fix.longitude;\n"
            + "}\n"
            + "function photo() { JSObject.photoGraph(document.getElementById('type').value); }\n"
            + "function kckphnphoto(text) {\n"
            + "  var reply = JSON.parse(text);\n"
            + "  if (reply.restate != '1') { JSObject.alert(reply.redes); return; }\n"
            + "  var item = document.createElement('li');\n"
            + "  var image = document.createElement('img');\n"
            + "  image.src = reply.data.fileurl;\n"
            + "  image.style.maxWidth = '100%';\n"
            + "  item.textContent = '类型 ' + reply.type + '：';\n"
            + "  item.appendChild(image);\n"
            + "  document.getElementById('photos').appendChild(item);\n"
            + "  JSObject.alert('照片已上传');\n"
            + "}\n"
            + "</script>\n"
            + "</body></html>\n";
}
