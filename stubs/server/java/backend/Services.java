/*
 * Part of the backend stand-in (see BackendServer): the services every area shares, and the
 * place where each area's services are registered.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Services {

    static void registerAll(final BackendServer server) {
        // The update check: the newest version of the app, from version.json.
        server.register("appgetversion", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                JsonObject version = server.store().seed("version").getAsJsonObject();
                if (!version.get("appkey").getAsString().equals(request.get("appkey"))) {
                    return Replies.fail("未知的应用");
                }
                return Replies.ok(version);
            }
        });
        // The provinces the app can switch to; each one's services are on this server.
        server.register("appsearchpromenue", "user", new BackendServer.Service() {
            @Override
            public Object handle(BackendServer.Request request) throws IOException {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for (JsonElement element : server.store().seed("provinces").getAsJsonArray()) {
                    JsonObject province = element.getAsJsonObject();
                    Map<String, String> item = new LinkedHashMap<String, String>();
                    for (String key : province.keySet()) {
                        item.put(key, province.get(key).getAsString());
                    }
                    item.put("baseurl", server.baseUrl());
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", list);
                return Replies.ok(data);
            }
        });
        AccountServices.register(server);
        HomeServices.register(server);
        EnterpriseServices.register(server);
        CarServices files = CarServices.register(server);
        CarLifeServices.register(server);
        ReservationServices.register(server, files);
        FrameworkServices.register(server);
    }

    /** True when the request's sign is the app's encryption of the parameter key. */
    public static boolean signed(BackendServer.Request request, String key) {
        String plain = Des.decrypt(Des.SIGN_KEY, request.get("sign"));
        return plain != null && plain.equals(request.text(key));
    }
}
