/*
 * Part of the backend stand-in (see BackendServer): the car files. The user's cars, the repair
 * records the seeded companies reported for each plate and VIN, and the evaluations and
 * complaints users file about those records. Seed data: cars.json (cars bound to seeded
 * accounts) and repairs.json (repair records); the companies come from Companies. Cars, uploads,
 * evaluations and complaints users add live in memory; evaluations are also added to the
 * company's evaluations there.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class CarServices {
    /** Repairs settled in this year or earlier can be neither evaluated nor complained about (the app hides both). */
    static final int LAST_CLOSED_YEAR = 2016;

    private final BackendServer server;
    /** The cars bound to users: the BindCarInfo fields, plus "owner" (the account's userid). */
    private List<Map<String, String>> cars;
    /** Evaluations by recordid: one a record, with its follow-up. */
    private final Map<String, Map<String, String>> evaluations = new LinkedHashMap<String, Map<String, String>>();
    /** Complaints, oldest first: one a record. */
    private final List<Map<String, String>> complaints = new ArrayList<Map<String, String>>();
    /** The addresses of the images uploadImages kept. */
    private final List<String> uploads = new ArrayList<String>();
    private int sequence;

    private CarServices(BackendServer server) {
        this.server = server;
    }

    private static final Map<BackendServer, CarServices> ALL = new WeakHashMap<BackendServer, CarServices>();

    /** The car files of a server (registered with it). */
    public static CarServices of(BackendServer server) {
        synchronized (ALL) {
            return ALL.get(server);
        }
    }

    static CarServices register(final BackendServer server) {
        final CarServices files = new CarServices(server);
        synchronized (ALL) {
            ALL.put(server, files);
        }
        Accounts accounts = Accounts.of(server);
        accounts.counter(Accounts.CARS, new Accounts.Counter() {
            @Override
            public int count(Accounts.Account account) {
                try {
                    return files.carsOf(account.userid).size();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        accounts.counter(Accounts.EVALUATIONS, new Accounts.Counter() {
            @Override
            public int count(Accounts.Account account) {
                return files.evaluationCount(account.userid);
            }
        });
        accounts.counter(Accounts.COMPLAINTS, new Accounts.Counter() {
            @Override
            public int count(Accounts.Account account) {
                return files.complaintCount(account.userid);
            }
        });

        // The user's cars, with their review state and counts of repairs and evaluations.
        server.register("appsearchcarsv", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, String> car : files.carsOf(owner)) {
                    if (request.text("carno").isEmpty() || request.text("carno").equalsIgnoreCase(car.get("carno"))) {
                        list.add(files.carInfo(car));
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // A car entered by hand: bound and certified at once when the seeded companies have
        // repair records of that plate and VIN.
        server.register("appaddcar", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (!Services.signed(request, "userflag") && !Services.signed(request, "carno")) {
                    return Replies.fail("签名错误");
                }
                String owner = userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                String carno = request.text("carno").trim().toUpperCase(Locale.ROOT);
                String vin = first(request, "vin", "carvin").trim().toUpperCase(Locale.ROOT);
                if (carno.isEmpty() || vin.isEmpty()) {
                    return Replies.fail("车牌号和车架号不能为空");
                }
                String cartypecode = request.text("cartypecode");
                if (!cartypecode.isEmpty() && carType(cartypecode) == null) {
                    return Replies.fail("车辆类型有误");
                }
                String registerdate = request.text("registerdate");
                if (!registerdate.isEmpty() && day(registerdate) == null) {
                    return Replies.fail("注册日期有误");
                }
                return files.addCar(owner, carno, vin, first(request, "enginenumber", "enginecode").trim(), cartypecode, registerdate);
            }
        });
        // An image sent as Base64 text (imageInfo), kept and served; the reply is its address.
        server.register("uploadImages", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("imageInfo").isEmpty() || request.text("type").isEmpty()) {
                    return Replies.fail("上传照片失败，参数有误");
                }
                byte[] image = image(request.text("imageInfo"));
                if (image == null) {
                    return Replies.fail("上传照片失败，不是有效的图片");
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("fileurl", files.keep("img", request.text("type"), image));
                data.put("type", request.text("type"));
                return Replies.ok(data);
            }
        });
        // A car added by licence photos (licenseimg: the uploaded addresses, comma-joined); it
        // waits for review in state "0". With the auditid of a refused car, that car is sent again.
        server.register("appaddcarlicense", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                List<String> photos = split(request.text("licenseimg"));
                if (photos.isEmpty()) {
                    return Replies.fail("请上传行驶证照片");
                }
                return files.addLicense(owner, photos, request.text("auditid"), request.text("carno").trim().toUpperCase(Locale.ROOT));
            }
        });
        // The repair records of one plate (and VIN, when sent), newest first.
        server.register("appsearchrepairlist", "carno", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("carno").isEmpty()) {
                    return Replies.fail("车牌号不能为空");
                }
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (JsonObject record : files.records(request.text("carno"), request.text("carvin"))) {
                    list.add(files.recordRow(record));
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("totalnum", String.valueOf(list.size()));
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        // One record with its company, work items and parts.
        server.register("appsearchrepairdetail", "recordid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                JsonObject record = files.record(request.text("recordid"));
                if (record == null || !years(record).equals(request.text("year"))
                        || !text(record, "carno").equalsIgnoreCase(request.text("carno"))) {
                    return Replies.fail("未查询到该维修记录");
                }
                return Replies.ok(files.recordDetail(record));
            }
        });
        // An evaluation of a record, or (once evaluated) its one follow-up.
        server.register("appevaluate", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (!Services.signed(request, "recordid") && !Services.signed(request, "userflag")) {
                    return Replies.fail("签名错误");
                }
                return files.evaluate(request);
            }
        });
        // A complaint about a record; one a record.
        server.register("appcomplain", "recordid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                if (request.text("recordid").isEmpty() || request.text("year").isEmpty() || request.text("complaintdetails").trim().isEmpty()) {
                    return Replies.fail("投诉失败，参数有误");
                }
                return files.complain(request);
            }
        });
        // The user's evaluations, newest first, paged.
        server.register("appsearchevaluate", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                return files.myEvaluations(owner, request.text("carno"), request.number("pagenum", 1), request.number("pagesize", 10));
            }
        });
        server.register("appevaludetails", "evaluateid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                return files.evaluationDetail(request.text("evaluateid"), request.text("areaid"));
            }
        });
        // The user's complaints, newest first, paged.
        server.register("appsearchmyomplain", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                return files.myComplaints(owner, request.text("carno"), request.number("pagenum", 1), request.number("pagesize", 10));
            }
        });
        server.register("appgetmycomplaindetail", "complaintid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                return files.complaintDetail(request.text("complaintid"), request.text("areaid"));
            }
        });
        // The app edits a car through this service (engine number, car type, registration date).
        server.register("apprecommenddetails", "carid", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                return files.editCar(owner, request);
            }
        });
        // Unbinds a car; the app names the car by carid (carno and auditid are taken too).
        server.register("appcardelv", "userflag", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                String owner = userid(server, request.text("userflag"));
                if (owner == null) {
                    return Replies.fail("用户不存在");
                }
                return files.deleteCar(owner, request);
            }
        });
        return files;
    }

    // ---- cars

    /** The cars bound to an account (its userid), in the order they were bound. */
    public synchronized List<Map<String, String>> carsOf(String owner) throws IOException {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> car : cars()) {
            if (car.get("owner").equals(owner)) {
                list.add(car);
            }
        }
        return list;
    }

    /** The certified cars (state "1") of an account. */
    public synchronized List<Map<String, String>> certifiedCarsOf(String owner) throws IOException {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> car : carsOf(owner)) {
            if ("1".equals(car.get("state"))) {
                list.add(car);
            }
        }
        return list;
    }

    /** The number of evaluations and of complaints an account filed. */
    public synchronized int evaluationCount(String owner) {
        int count = 0;
        for (Map<String, String> evaluation : evaluations.values()) {
            count += evaluation.get("owner").equals(owner) ? 1 : 0;
        }
        return count;
    }

    public synchronized int complaintCount(String owner) {
        int count = 0;
        for (Map<String, String> complaint : complaints) {
            count += complaint.get("owner").equals(owner) ? 1 : 0;
        }
        return count;
    }

    /** The review of a car added by licence photos: state "1" (certified) or "2" (refused, with a reason). */
    public synchronized boolean review(String auditid, boolean approve, String carno, String vin, String reason) throws IOException {
        for (Map<String, String> car : cars()) {
            if (auditid.equals(car.get("auditid")) && "0".equals(car.get("state"))) {
                car.put("state", approve ? "1" : "2");
                car.put("isapprove", approve ? "1" : "0");
                car.put("reason", approve ? "" : reason);
                car.put("updatetime", now());
                if (approve) {
                    car.put("carno", carno);
                    car.put("vin", vin);
                    car.put("createtime", now());
                    car.put("certificatedate", now());
                }
                return true;
            }
        }
        return false;
    }

    private List<Map<String, String>> cars() throws IOException {
        if (cars == null) {
            List<Map<String, String>> seeded = server.store().seed("cars", new TypeToken<List<Map<String, String>>>() {
            }.getType());
            for (Map<String, String> car : seeded) {
                fillCar(car);
            }
            cars = seeded;
        }
        return cars;
    }

    private static void fillCar(Map<String, String> car) {
        String[] keys = {"auditid", "state", "licensetime", "certificatedate", "brandname", "updatetime", "reason", "carno",
                "usertypecode", "fueltype", "usertype", "cartype", "enginenumber", "carphoto", "brandletter", "createtime",
                "isapprove", "fueltypecode", "details", "registerdate", "vin", "cartypecode", "carid"};
        for (String key : keys) {
            if (car.get(key) == null) {
                car.put(key, "");
            }
        }
        if (!car.get("cartypecode").isEmpty() && car.get("cartype").isEmpty()) {
            car.put("cartype", carType(car.get("cartypecode")));
        }
    }

    private synchronized Map<String, Object> carInfo(Map<String, String> car) throws IOException {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> entry : car.entrySet()) {
            if (!entry.getKey().equals("owner") && !entry.getKey().equals("photos")) {
                item.put(entry.getKey(), entry.getValue());
            }
        }
        int repairs = 0;
        int appraisals = 0;
        if ("1".equals(car.get("state"))) {
            for (JsonObject record : records(car.get("carno"), car.get("vin"))) {
                repairs++;
                appraisals += evaluations.containsKey(text(record, "recordid")) ? 1 : 0;
            }
        }
        item.put("repairnum", String.valueOf(repairs));
        item.put("appraisenum", String.valueOf(appraisals));
        return item;
    }

    private synchronized Object addCar(String owner, String carno, String vin, String engine, String cartypecode, String registerdate) throws IOException {
        for (Map<String, String> car : cars()) {
            if (carno.equalsIgnoreCase(car.get("carno")) && !"2".equals(car.get("state"))) {
                return Replies.fail(car.get("owner").equals(owner) ? "该车辆已绑定，不能重复添加" : "该车辆已被其他用户绑定");
            }
        }
        if (records(carno, vin).isEmpty()) {
            return Replies.fail("未查询到该车辆的维修记录，请核对车牌号和车架号，或上传行驶证认证");
        }
        String time = now();
        Map<String, String> car = new LinkedHashMap<String, String>();
        car.put("owner", owner);
        car.put("carid", "C" + next());
        car.put("auditid", "A" + next());
        car.put("state", "1");
        car.put("isapprove", "1");
        car.put("carno", carno);
        car.put("vin", vin);
        car.put("enginenumber", engine);
        car.put("cartypecode", cartypecode);
        car.put("registerdate", registerdate.isEmpty() ? "" : day(registerdate) + " 00:00:00");
        car.put("licensetime", time);
        car.put("createtime", time);
        car.put("certificatedate", time);
        car.put("updatetime", time);
        fillCar(car);
        cars().add(car);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("carid", car.get("carid"));
        data.put("crttime", time);
        return Replies.ok(data);
    }

    private synchronized Object addLicense(String owner, List<String> photos, String auditid, String carno) throws IOException {
        for (String photo : photos) {
            if (!uploads.contains(photo)) {
                return Replies.fail("行驶证照片无效，请重新上传");
            }
        }
        Map<String, String> car = null;
        if (!auditid.isEmpty()) {
            for (Map<String, String> each : cars()) {
                if (auditid.equals(each.get("auditid")) && each.get("owner").equals(owner)) {
                    car = each;
                }
            }
            if (car == null) {
                return Replies.fail("未查询到该审核信息");
            }
            if (!"2".equals(car.get("state"))) {
                return Replies.fail("0".equals(car.get("state")) ? "车辆审核中，请耐心等待" : "该车辆已认证");
            }
        } else {
            car = new LinkedHashMap<String, String>();
            car.put("owner", owner);
            car.put("carid", "C" + next());
            car.put("auditid", "A" + next());
            fillCar(car);
            cars().add(car);
        }
        String time = now();
        car.put("state", "0");
        car.put("isapprove", "0");
        car.put("reason", "");
        car.put("carno", carno);
        car.put("photos", join(photos));
        car.put("licensetime", time);
        car.put("updatetime", time);
        return Replies.ok(car.get("auditid"));
    }

    private synchronized Object editCar(String owner, BackendServer.Request request) throws IOException {
        Map<String, String> car = null;
        for (Map<String, String> each : carsOf(owner)) {
            if (each.get("carid").equals(request.text("carid"))) {
                car = each;
            }
        }
        if (car == null) {
            return Replies.fail("未查询到该车辆");
        }
        if (!"1".equals(car.get("state"))) {
            return Replies.fail("车辆未认证，不能修改");
        }
        String engine = request.text("enginenumber").trim();
        if (engine.isEmpty()) {
            return Replies.fail("发动机号不能为空");
        }
        String cartypecode = request.text("cartypecode");
        if (!cartypecode.isEmpty() && carType(cartypecode) == null) {
            return Replies.fail("车辆类型有误");
        }
        // The app may send its date placeholder instead of a date (ModifyCarFragment); only a
        // date changes the stored one.
        String registerdate = day(request.text("registerdate"));
        if (registerdate != null && registerdate.compareTo(today()) > 0) {
            return Replies.fail("注册日期不能晚于今天");
        }
        car.put("enginenumber", engine.toUpperCase(Locale.ROOT));
        if (!cartypecode.isEmpty()) {
            car.put("cartypecode", cartypecode);
            car.put("cartype", carType(cartypecode));
        }
        if (registerdate != null) {
            car.put("registerdate", registerdate + " 00:00:00");
        }
        car.put("updatetime", now());
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("updatetime", car.get("updatetime"));
        return Replies.ok(data);
    }

    private synchronized Object deleteCar(String owner, BackendServer.Request request) throws IOException {
        for (String key : new String[]{"carid", "carno", "auditid"}) {
            String value = request.text(key);
            if (value.isEmpty()) {
                continue;
            }
            for (Map<String, String> car : carsOf(owner)) {
                if (value.equalsIgnoreCase(car.get(key))) {
                    if ("0".equals(car.get("state"))) {
                        return Replies.fail("车辆审核中，不能删除");
                    }
                    cars().remove(car);
                    return Replies.ok("删除成功");
                }
            }
            return Replies.fail("未查询到该车辆");
        }
        return Replies.fail("删除失败，参数有误");
    }

    /** The user's certified car that a record is about, or null. */
    private Map<String, String> carOfRecord(String owner, JsonObject record) throws IOException {
        for (Map<String, String> car : certifiedCarsOf(owner)) {
            if (text(record, "carno").equalsIgnoreCase(car.get("carno")) && text(record, "vin").equalsIgnoreCase(car.get("vin"))) {
                return car;
            }
        }
        return null;
    }

    // ---- repair records

    /** The records of a plate (and of a VIN, when one is given), newest first. */
    List<JsonObject> records(String carno, String vin) throws IOException {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement element : server.store().seed("repairs").getAsJsonArray()) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, "carno").equalsIgnoreCase(carno.trim()) && (vin == null || vin.trim().isEmpty() || text(record, "vin").equalsIgnoreCase(vin.trim()))) {
                list.add(record);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "repairdate").compareTo(text(a, "repairdate"));
            }
        });
        return list;
    }

    JsonObject record(String recordid) throws IOException {
        for (JsonElement element : server.store().seed("repairs").getAsJsonArray()) {
            if (text(element.getAsJsonObject(), "recordid").equals(recordid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static String years(JsonObject record) {
        return text(record, "repairdate").substring(0, 4);
    }

    /** A company (Companies), or an empty object. */
    JsonObject company(String companyid) {
        JsonObject company = Companies.of(server).find(companyid);
        return company == null ? new JsonObject() : company;
    }

    /** The company's star, "0" when it has none. */
    static String star(JsonObject company) {
        return text(company, "star").isEmpty() ? "0" : text(company, "star");
    }

    private static String busphone(JsonObject company) {
        return text(company, "busphone").isEmpty() ? text(company, "linktel") : text(company, "busphone");
    }

    /** "1" while no complaint is filed about the record, else "0". */
    private synchronized String complaintFlag(String recordid) {
        return complaintOf(recordid) == null ? "1" : "0";
    }

    /** 0 not evaluated, 1 evaluated (a follow-up is open), -1 followed up. */
    private synchronized int evaluateFlag(String recordid) {
        Map<String, String> evaluation = evaluations.get(recordid);
        return evaluation == null ? 0 : evaluation.get("addevaluation").isEmpty() ? 1 : -1;
    }

    private synchronized Map<String, String> complaintOf(String recordid) {
        for (Map<String, String> complaint : complaints) {
            if (complaint.get("recordid").equals(recordid)) {
                return complaint;
            }
        }
        return null;
    }

    private synchronized Map<String, Object> recordRow(JsonObject record) throws IOException {
        JsonObject company = company(text(record, "companyid"));
        String recordid = text(record, "recordid");
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("recordid", recordid);
        row.put("years", years(record));
        row.put("carno", text(record, "carno"));
        row.put("vin", text(record, "vin"));
        row.put("carvin", text(record, "vin"));
        row.put("enginenumber", text(record, "enginenumber"));
        row.put("companyid", text(record, "companyid"));
        row.put("company", text(company, "companyname"));
        row.put("areaid", text(company, "areaid"));
        row.put("companyaddress", text(company, "companyaddress"));
        row.put("longitude", text(company, "longitude"));
        row.put("latitude", text(company, "latitude"));
        row.put("companyphoto", Companies.of(server).image(company));
        row.put("repairdate", text(record, "repairdate"));
        row.put("repairmile", text(record, "repairmile"));
        row.put("repairtype", text(record, "repairtype"));
        row.put("repairnature", text(record, "repairnature"));
        row.put("settleno", text(record, "settleno"));
        row.put("settledate", text(record, "settledate"));
        row.put("total", text(record, "total"));
        row.put("backflag", "0");
        row.put("complaintflag", complaintFlag(recordid));
        row.put("evaluateflag", String.valueOf(evaluateFlag(recordid)));
        Map<String, String> evaluation = evaluations.get(recordid);
        row.put("evaluateid", evaluation == null ? "" : evaluation.get("evaluateid"));
        row.put("userflag", "");
        return row;
    }

    private synchronized Map<String, Object> recordDetail(JsonObject record) throws IOException {
        JsonObject company = company(text(record, "companyid"));
        String recordid = text(record, "recordid");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("recordid", recordid);
        data.put("years", years(record));
        data.put("companyid", text(record, "companyid"));
        data.put("companyname", text(company, "companyname"));
        data.put("areaid", text(company, "areaid"));
        data.put("companyaddress", text(company, "companyaddress"));
        data.put("linktel", text(company, "linktel"));
        data.put("busphone", busphone(company));
        data.put("star", star(company));
        data.put("carno", text(record, "carno"));
        data.put("carvin", text(record, "vin"));
        data.put("repairdate", text(record, "repairdate"));
        data.put("settledate", text(record, "settledate"));
        data.put("settleno", text(record, "settleno"));
        data.put("total", text(record, "total"));
        data.put("repairmile", text(record, "repairmile"));
        data.put("repairtype", text(record, "repairtype"));
        data.put("faultdescript", text(record, "faultdescript"));
        data.put("faultreason", text(record, "faultreason"));
        data.put("warrantymsg", text(record, "warrantymsg"));
        Map<String, String> evaluation = evaluations.get(recordid);
        data.put("evaluatetotle", evaluation == null ? "" : evaluation.get("evaluatetotle"));
        data.put("evaluateflag", evaluateFlag(recordid));
        data.put("complaintflag", Integer.parseInt(complaintFlag(recordid)));
        data.put("lciptimesheet", record.has("lciptimesheet") ? record.get("lciptimesheet") : new JsonArray());
        data.put("lcipmaterials", record.has("lcipmaterials") ? record.get("lcipmaterials") : new JsonArray());
        List<Map<String, String>> owners = new ArrayList<Map<String, String>>();
        if (evaluation != null) {
            Map<String, String> item = new LinkedHashMap<String, String>();
            for (String key : new String[]{"evaluatetotle", "evaluateservice", "evaluateprice", "evaluatequality", "evaluateefficiency",
                    "evaluateenvironment", "evaluatetotledetails", "addevaluation"}) {
                item.put(key, evaluation.get(key));
            }
            item.put("showname", "1".equals(evaluation.get("niming")) ? "匿名用户" : evaluation.get("nickname"));
            owners.add(item);
        }
        data.put("carownerevaluate", owners);
        data.put("lcipother", new ArrayList<Object>());
        return data;
    }

    // ---- evaluations

    private synchronized Object evaluate(BackendServer.Request request) throws IOException {
        String owner = userid(server, request.text("userflag"));
        if (owner == null) {
            return Replies.fail("用户不存在");
        }
        JsonObject record = record(request.text("recordid"));
        if (record == null || (!request.text("year").isEmpty() && !years(record).equals(request.text("year")))) {
            return Replies.fail("未查询到该维修记录");
        }
        if (Integer.parseInt(years(record)) <= LAST_CLOSED_YEAR) {
            return Replies.fail(LAST_CLOSED_YEAR + "年及以前的维修记录不能评价");
        }
        Map<String, String> car = carOfRecord(owner, record);
        if (car == null) {
            return Replies.fail("只能评价本人已认证车辆的维修记录");
        }
        String recordid = text(record, "recordid");
        Map<String, String> evaluation = evaluations.get(recordid);
        String type = request.text("type");
        String time = now();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (evaluation == null) {
            if ("0".equals(type)) {
                return Replies.fail("请先评价这次维修服务");
            }
            String total = request.text("evaluatetotle");
            if (mark(total) == null) {
                return Replies.fail("请为这次维修服务打分");
            }
            evaluation = new LinkedHashMap<String, String>();
            evaluation.put("evaluateid", "EV" + next());
            evaluation.put("recordid", recordid);
            evaluation.put("owner", owner);
            evaluation.put("userflag", request.text("userflag"));
            evaluation.put("nickname", nonNull(Accounts.of(server).find(request.text("userflag")).nickname));
            evaluation.put("mobile", nonNull(Accounts.of(server).find(request.text("userflag")).mobile));
            evaluation.put("companyid", text(record, "companyid"));
            evaluation.put("areaid", request.text("areaid").isEmpty() ? text(company(text(record, "companyid")), "areaid") : request.text("areaid"));
            evaluation.put("carno", car.get("carno"));
            evaluation.put("evaluatetotle", mark(total));
            for (String key : new String[]{"evaluateservice", "evaluateprice", "evaluatequality", "evaluateefficiency", "evaluateenvironment"}) {
                String mark = mark(request.text(key));
                evaluation.put(key, mark == null ? mark(total) : mark);
            }
            evaluation.put("evaluatetotledetails", request.text("evaluatetotledetails").trim());
            evaluation.put("niming", "1".equals(request.text("niming")) ? "1" : "0");
            evaluation.put("imgrepairbefor", join(split(first(request, "imgrepairbefor", "img"))));
            evaluation.put("imgrepairafter", join(split(request.text("imgrepairafter"))));
            evaluation.put("evaluatetime", time);
            evaluation.put("addevaluation", "");
            evaluation.put("addimg", "");
            evaluation.put("addevaluationtime", "");
            evaluations.put(recordid, evaluation);
            Companies.of(server).addEvaluation(companyEvaluation(evaluation, record));
        } else if (evaluation.get("addevaluation").isEmpty()) {
            if ("1".equals(type)) {
                return Replies.fail("已评价这次维修服务，请追评");
            }
            if (!evaluation.get("owner").equals(owner)) {
                return Replies.fail("只能追评本人的评价");
            }
            String more = request.text("addevaluation").trim();
            if (more.isEmpty()) {
                return Replies.fail("追评内容不能为空");
            }
            evaluation.put("addevaluation", more);
            evaluation.put("addimg", join(split(first(request, "addimg", "img"))));
            evaluation.put("addevaluationtime", time);
        } else {
            return Replies.fail("已追评这次维修服务，不可重复追评");
        }
        data.put("evaluateid", evaluation.get("evaluateid"));
        data.put("evaluatetime", time);
        return Replies.ok(data);
    }

    /** An evaluation as the company's evaluations (Companies, evaluations.json) hold it. */
    private static JsonObject companyEvaluation(Map<String, String> evaluation, JsonObject record) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"evaluateid", "companyid", "userflag", "carno", "evaluatetime", "evaluatetotle",
                "evaluatequality", "evaluateservice", "evaluateprice", "evaluateefficiency", "evaluateenvironment", "evaluatetotledetails"}) {
            item.addProperty(key, evaluation.get(key));
        }
        item.addProperty("hideflag", "1".equals(evaluation.get("niming")) ? "1" : "2");
        item.addProperty("repairtype", text(record, "repairtype"));
        item.addProperty("repairdate", text(record, "repairdate").substring(0, 10));
        return item;
    }

    private synchronized Object myEvaluations(String owner, String carno, int pagenum, int pagesize) throws IOException {
        if (certifiedCarsOf(owner).isEmpty()) {
            return Replies.fail("此用户暂无车辆");
        }
        List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
        for (Map<String, String> evaluation : evaluations.values()) {
            if (evaluation.get("owner").equals(owner) && (carno.isEmpty() || carno.equalsIgnoreCase(evaluation.get("carno")))) {
                mine.add(0, evaluation);
            }
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, String> evaluation : mine) {
            list.add(evaluationItem(evaluation));
        }
        return Replies.ok(Replies.page(list, pagenum, pagesize));
    }

    private synchronized Object evaluationDetail(String evaluateid, String areaid) throws IOException {
        for (Map<String, String> evaluation : evaluations.values()) {
            if (evaluation.get("evaluateid").equals(evaluateid) && evaluation.get("areaid").equals(areaid)) {
                return Replies.ok(evaluationItem(evaluation));
            }
        }
        return Replies.fail("未查询到该评价");
    }

    /** The fields of MineEvaluationBean.ListBean and EvaluationDetailBean. */
    private Map<String, Object> evaluationItem(Map<String, String> evaluation) throws IOException {
        JsonObject record = record(evaluation.get("recordid"));
        JsonObject company = company(evaluation.get("companyid"));
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> entry : evaluation.entrySet()) {
            if (!entry.getKey().equals("owner")) {
                item.put(entry.getKey(), entry.getValue());
            }
        }
        item.put("addevaluatetime", evaluation.get("addevaluationtime"));
        item.put("addevaluatedetails", evaluation.get("addevaluation"));
        item.put("companyname", text(company, "companyname"));
        item.put("companyaddress", text(company, "companyaddress"));
        item.put("linktel", text(company, "linktel"));
        item.put("busphone", busphone(company));
        item.put("linkman", text(company, "linkman"));
        item.put("companyphoto", Companies.of(server).image(company));
        item.put("longitude", text(company, "longitude"));
        item.put("latitude", text(company, "latitude"));
        item.put("star", star(company));
        item.put("comevaluatetotle", star(company));
        item.put("repairdate", text(record, "repairdate"));
        item.put("repairmile", text(record, "repairmile"));
        item.put("repairtype", text(record, "repairtype"));
        item.put("settleno", text(record, "settleno"));
        item.put("statementno", text(record, "settleno"));
        item.put("settledate", text(record, "settledate"));
        item.put("total", text(record, "total"));
        item.put("faultdescription", text(record, "faultdescript"));
        item.put("complainttype", "1");
        item.put("superviseflag", "1");
        // No company answers here: the replies stay empty (the app shows its placeholders).
        item.put("replyflag", "0");
        item.put("replyvalue", "");
        item.put("replytime", "");
        item.put("replytopeople", "");
        item.put("addreplyvalue", "");
        item.put("ownerphoto", "");
        return item;
    }

    // ---- complaints

    private synchronized Object complain(BackendServer.Request request) throws IOException {
        String owner = userid(server, request.text("userflag"));
        if (owner == null) {
            return Replies.fail("用户不存在");
        }
        JsonObject record = record(request.text("recordid"));
        if (record == null || !years(record).equals(request.text("year"))) {
            return Replies.fail("未查询到该维修记录");
        }
        if (Integer.parseInt(years(record)) <= LAST_CLOSED_YEAR) {
            return Replies.fail(LAST_CLOSED_YEAR + "年及以前的维修记录不能投诉");
        }
        Map<String, String> car = carOfRecord(owner, record);
        if (car == null) {
            return Replies.fail("只能投诉本人已认证车辆的维修记录");
        }
        // The app's own words for a second complaint (RepairDetailFragment).
        if (complaintOf(text(record, "recordid")) != null) {
            return Replies.fail("已投诉该企业，不可重复投诉");
        }
        List<String> photos = split(request.text("complaintimg"));
        for (String photo : photos) {
            if (!uploads.contains(photo)) {
                return Replies.fail("投诉图片无效，请重新上传");
            }
        }
        JsonObject company = company(text(record, "companyid"));
        Map<String, String> complaint = new LinkedHashMap<String, String>();
        complaint.put("complaintid", "TS" + next());
        complaint.put("recordid", text(record, "recordid"));
        complaint.put("owner", owner);
        complaint.put("userflag", request.text("userflag"));
        complaint.put("mobile", nonNull(Accounts.of(server).find(request.text("userflag")).mobile));
        complaint.put("companyid", text(record, "companyid"));
        complaint.put("areaid", request.text("areaid").isEmpty() ? text(company, "areaid") : request.text("areaid"));
        complaint.put("carno", car.get("carno"));
        complaint.put("complaintdetails", request.text("complaintdetails").trim());
        complaint.put("evaluatedetails", complaint.get("complaintdetails"));
        complaint.put("complaintimg", join(photos));
        complaint.put("complainttime", now());
        complaints.add(complaint);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("complaintid", complaint.get("complaintid"));
        data.put("complainttime", complaint.get("complainttime"));
        return Replies.ok(data);
    }

    private synchronized Object myComplaints(String owner, String carno, int pagenum, int pagesize) throws IOException {
        if (certifiedCarsOf(owner).isEmpty()) {
            return Replies.fail("此用户暂无车辆");
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, String> complaint : complaints) {
            if (complaint.get("owner").equals(owner) && (carno.isEmpty() || carno.equalsIgnoreCase(complaint.get("carno")))) {
                list.add(0, complaintItem(complaint));
            }
        }
        return Replies.ok(Replies.page(list, pagenum, pagesize));
    }

    private synchronized Object complaintDetail(String complaintid, String areaid) throws IOException {
        for (Map<String, String> complaint : complaints) {
            if (complaint.get("complaintid").equals(complaintid) && complaint.get("areaid").equals(areaid)) {
                return Replies.ok(complaintItem(complaint));
            }
        }
        return Replies.fail("未查询到该投诉");
    }

    /** The fields of MineComplaintBean.ListBean and ComplaintDetailBean. */
    private Map<String, Object> complaintItem(Map<String, String> complaint) throws IOException {
        JsonObject record = record(complaint.get("recordid"));
        JsonObject company = company(complaint.get("companyid"));
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> entry : complaint.entrySet()) {
            if (!entry.getKey().equals("owner")) {
                item.put(entry.getKey(), entry.getValue());
            }
        }
        item.put("vehicleplatenumber", complaint.get("carno"));
        item.put("vin", text(record, "vin"));
        item.put("company", text(company, "companyname"));
        item.put("companyaddress", text(company, "companyaddress"));
        item.put("linktel", text(company, "linktel"));
        item.put("busphone", busphone(company));
        item.put("linkman", text(company, "linkman"));
        item.put("companyphoto", Companies.of(server).image(company));
        item.put("levels", text(company, "levels"));
        item.put("star", star(company));
        item.put("repairdate", text(record, "repairdate"));
        item.put("repairmile", text(record, "repairmile"));
        item.put("repairmileage", text(record, "repairmile"));
        item.put("repairtype", text(record, "repairtype"));
        item.put("settledate", text(record, "settledate"));
        item.put("total", text(record, "total"));
        item.put("faultdescript", text(record, "faultdescript"));
        item.put("faultreason", text(record, "faultreason"));
        item.put("realname", "");
        item.put("photo", "");
        item.put("complainttype", "1");
        item.put("complaintflag", "0");
        item.put("state", "0");
        // Filed and waiting: nobody handles complaints here, so the handling fields stay open.
        item.put("superviseflag", "-1");
        item.put("supervisevalue", "已受理，处理中");
        item.put("supervisoryperson", "");
        item.put("supervisetime", "");
        item.put("feedbacktime", "");
        item.put("isok", "0");
        item.put("valuateflag", "0");
        item.put("valuatevalue", "");
        return item;
    }

    // ---- helpers shared with the other areas

    /** The userid of the account of a userflag (the key cars, evaluations, complaints and orders are kept under), or null. */
    static String userid(BackendServer server, String userflag) {
        Accounts.Account account = Accounts.of(server).find(userflag);
        return account == null ? null : account.userid;
    }

    static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** An image sent as Base64 text (spaces standing for '+'), or null when it is none. */
    static byte[] image(String base64) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return extension(data) == null ? null : data;
    }

    /** The file extension of JPEG, PNG, GIF or WebP bytes, or null. */
    static String extension(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (data.length > 8 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return ".png";
        }
        if (data.length > 6 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return ".gif";
        }
        if (data.length > 12 && data[0] == 'R' && data[1] == 'I' && data[8] == 'W' && data[9] == 'E') {
            return ".webp";
        }
        return null;
    }

    /** Keeps an image and gives its address. */
    synchronized String keep(String prefix, String type, byte[] image) {
        String url = server.putFile(prefix + next() + "_" + type.replaceAll("[^0-9A-Za-z]", "") + extension(image), image);
        uploads.add(url);
        return url;
    }

    synchronized int next() {
        return ++sequence;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String first(BackendServer.Request request, String key, String other) {
        return request.text(key).isEmpty() ? request.text(other) : request.text(key);
    }

    static List<String> split(String list) {
        List<String> parts = new ArrayList<String>();
        for (String part : list.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    static String join(List<String> parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(text.length() == 0 ? "" : ",").append(part);
        }
        return text.toString();
    }

    /** The type names of the app's car type codes (ModifyCarFragment), or null. */
    static String carType(String code) {
        if ("1".equals(code)) {
            return "小型车";
        }
        if ("2".equals(code)) {
            return "中型车";
        }
        if ("3".equals(code)) {
            return "大型车";
        }
        return "9".equals(code) ? "其他" : null;
    }

    /** A mark from 1 to 5 (halves allowed), as text, or null. */
    static String mark(String text) {
        try {
            double mark = Double.parseDouble(text.trim());
            return mark >= 1 && mark <= 5 ? String.valueOf(mark) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The day "yyyy-MM-dd" a text starts with, or null. */
    static String day(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            String value = text.trim();
            return value.length() < 10 ? null : format.format(format.parse(value.substring(0, 10)));
        } catch (ParseException e) {
            return null;
        }
    }
}
