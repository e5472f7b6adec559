/*
 * Part of the backend stand-in (see BackendServer): the repair companies (companies.json, with
 * their credit levels by year and their activities), the areas they lie in (areas.json: provinces,
 * their cities and counties), and the evaluations of the companies (evaluations.json, plus those
 * users add, kept in memory). The services of several areas read them here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class Companies {
    private static final Map<BackendServer, Companies> ALL = new WeakHashMap<BackendServer, Companies>();

    private final BackendServer server;
    private final List<JsonObject> companies = new ArrayList<JsonObject>();
    private final List<JsonObject> evaluations = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Each province, city and county id, with the id of the area it lies in ("" for provinces). */
    private final Map<String, String> parents = new LinkedHashMap<String, String>();
    private final Map<String, JsonObject> areas = new LinkedHashMap<String, JsonObject>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();

    private Companies(BackendServer server) throws IOException {
        this.server = server;
        for (JsonElement element : server.store().seed("companies").getAsJsonArray()) {
            companies.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : server.store().seed("evaluations").getAsJsonArray()) {
            evaluations.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : server.store().seed("areas").getAsJsonArray()) {
            JsonObject province = element.getAsJsonObject();
            put(province, "");
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                put(city, text(province, "areaid"));
                for (JsonElement county : city.getAsJsonArray("counties")) {
                    put(county.getAsJsonObject(), text(city, "areaid"));
                }
            }
        }
    }

    private void put(JsonObject area, String parent) {
        parents.put(text(area, "areaid"), parent);
        areas.put(text(area, "areaid"), area);
    }

    /** The companies of a server (read on first use). */
    public static Companies of(BackendServer server) {
        synchronized (ALL) {
            Companies companies = ALL.get(server);
            if (companies == null) {
                try {
                    companies = new Companies(server);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                ALL.put(server, companies);
            }
            return companies;
        }
    }

    /** A member of a JSON object as text ("" when missing or null). */
    public static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /** Every company, in the order of companies.json. */
    public List<JsonObject> all() {
        return Collections.unmodifiableList(companies);
    }

    /** The company of an id, or null. */
    public JsonObject find(String companyid) {
        for (JsonObject company : companies) {
            if (text(company, "companyid").equals(companyid)) {
                return company;
            }
        }
        return null;
    }

    /** True when the place (a county, city or province id) is the area or lies in it. */
    public boolean within(String areaid, String place) {
        if (areaid == null || areaid.isEmpty()) {
            return false;
        }
        String at = place;
        while (at != null && !at.isEmpty()) {
            if (at.equals(areaid)) {
                return true;
            }
            at = parents.get(at);
        }
        return false;
    }

    /** The companies in an area (a province, city or county id). */
    public List<JsonObject> in(String areaid) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject company : companies) {
            if (within(areaid, text(company, "areaid"))) {
                found.add(company);
            }
        }
        return found;
    }

    /** The cities of a province, or null when the province has none here. */
    public JsonArray cities(String provinceId) {
        JsonObject province = areas.get(provinceId);
        return province == null || !province.has("cities") ? null : province.getAsJsonArray("cities");
    }

    /** The counties of a city, or null when it is not a city here. */
    public JsonArray counties(String cityId) {
        JsonObject city = areas.get(cityId);
        return city == null || !city.has("counties") ? null : city.getAsJsonArray("counties");
    }

    /** The address of the company's photo (a small picture made for it and served by the server). */
    public String image(JsonObject company) throws IOException {
        String name = text(company, "companyimg");
        if (name.isEmpty()) {
            return "";
        }
        byte[] png = images.get(name);
        if (png == null) {
            png = Pictures.panel(160, 100, Pictures.colorOf(text(company, "companyid")));
            images.put(name, png);
        }
        return server.putFile(name, png);
    }

    /** The evaluations of a company, newest first. */
    public List<JsonObject> evaluations(String companyid) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (evaluations) {
            for (JsonObject evaluation : evaluations) {
                if (text(evaluation, "companyid").equals(companyid)) {
                    found.add(evaluation);
                }
            }
        }
        Collections.sort(found, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "evaluatetime").compareTo(text(a, "evaluatetime"));
            }
        });
        return found;
    }

    /** Adds an evaluation (with at least companyid, userflag, evaluatetime and evaluatetotle). */
    public void addEvaluation(JsonObject evaluation) {
        evaluations.add(evaluation);
    }

    /**
     * The evaluation figures of a company: evaluatenum, ratenum (score 4 and up), middlenum (3 up
     * to 4), badnum (below 3), rate (percent good), evaluatetotle and star (the mean score to one
     * decimal, or the company's seeded star while it has no evaluations).
     */
    public Map<String, String> figures(JsonObject company) {
        int good = 0;
        int middle = 0;
        int bad = 0;
        double sum = 0;
        List<JsonObject> list = evaluations(text(company, "companyid"));
        for (JsonObject evaluation : list) {
            double score = score(text(evaluation, "evaluatetotle"));
            sum += score;
            if (score >= 4) {
                good++;
            } else if (score >= 3) {
                middle++;
            } else {
                bad++;
            }
        }
        Map<String, String> figures = new LinkedHashMap<String, String>();
        figures.put("evaluatenum", String.valueOf(list.size()));
        figures.put("ratenum", String.valueOf(good));
        figures.put("middlenum", String.valueOf(middle));
        figures.put("badnum", String.valueOf(bad));
        figures.put("rate", list.isEmpty() ? "0" : String.valueOf(good * 100 / list.size()));
        figures.put("evaluatetotle", list.isEmpty() ? text(company, "star") : String.format(java.util.Locale.ROOT, "%.1f", sum / list.size()));
        figures.put("star", figures.get("evaluatetotle"));
        return figures;
    }

    private static double score(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A company as the services give it: its plain fields as text (not its credits and
     * activities), its photo's address, and its evaluation figures.
     */
    public Map<String, String> reply(JsonObject company) throws IOException {
        Map<String, String> item = new LinkedHashMap<String, String>();
        for (String key : company.keySet()) {
            if (company.get(key).isJsonPrimitive()) {
                item.put(key, company.get(key).getAsString());
            }
        }
        item.put("companyimg", image(company));
        item.putAll(figures(company));
        return item;
    }
}
