/*
 * Stand-in for the app's backend (its servers can't be had here). A small HTTP server on
 * 127.0.0.1 that speaks the protocol the app's loader sends: GET or POST <base>/<service>/query
 * with query or form parameters, JSON replies in the envelopes {"code","status","data"} (the app's
 * services) and {"restate","redes","data"} (the quick-claim services). Seed data lies in JSON files
 * under stubs/server/data; what users create lives in memory. Every reply is computed from the
 * request and that data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    /** The path the app's base addresses end in. */
    public static final String REST_PATH = "/restservices/lciphncarapprest/";
    /** The path of the quick-claim base address. */
    public static final String KCKP_PATH = "/restservices/hnh5rest/";

    /** One service: computes a reply object (serialized to JSON) from a request. */
    public interface Service {
        Object handle(Request request) throws IOException;
    }

    /** A request as the server received it: its service name and parameters. */
    public static class Request {
        public final String service;
        public final Map<String, String> params;

        Request(String service, Map<String, String> params) {
            this.service = service;
            this.params = params;
        }

        public String get(String key) {
            return params.get(key);
        }

        /** The parameter, or "" when it is missing. */
        public String text(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int number(String key, int def) {
            try {
                return Integer.parseInt(text(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Service> services = new ConcurrentHashMap<String, Service>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    private final Store store;
    private HttpServer http;
    private java.util.concurrent.ExecutorService executor;

    public BackendServer(File dataDir) {
        this.store = new Store(dataDir);
        Services.registerAll(this);
    }

    /** The seed data folder: the system property backend.data, else stubs/server/data. */
    public BackendServer() {
        this(new File(System.getProperty("backend.data", "stubs/server/data")));
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The base address of the app's services, as the app's settings hold it (ending in "/"). */
    public String baseUrl() {
        return address() + REST_PATH;
    }

    public String kckpUrl() {
        return address() + KCKP_PATH;
    }

    public Store store() {
        return store;
    }

    public void register(String name, Service service) {
        services.put(name, service);
    }

    /** Registers a service whose requests must carry the app's sign of the parameter signedKey. */
    public void register(String name, final String signedKey, final Service service) {
        register(name, new Service() {
            @Override
            public Object handle(Request request) throws IOException {
                return Services.signed(request, signedKey) ? service.handle(request) : Replies.fail("签名错误");
            }
        });
    }

    /** Keeps bytes to be served under /files/<name>, and gives their address. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return address() + "/files/" + name;
    }

    /** The requests received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<Request>(received);
        }
    }

    /** The last request of a service, or null. */
    public Request last(String service) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).service.equals(service)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path.substring("/files/".length()));
                reply(exchange, data == null ? 404 : 200, contentType(path), data == null ? new byte[0] : data);
                return;
            }
            List<String> parts = new ArrayList<String>();
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
            // <base>/<service>/query, where the base may end in "/" (a double slash), or
            // restservices/<service> for the update check.
            String name = parts.isEmpty() ? "" : parts.get(parts.size() - 1);
            if ("query".equals(name) && parts.size() > 1) {
                name = parts.get(parts.size() - 2);
            }
            Request request = new Request(name, params(exchange));
            received.add(request);
            Service service = services.get(name);
            if (service == null) {
                reply(exchange, 404, "text/plain", ("no service " + name).getBytes("UTF-8"));
                return;
            }
            Object result = service.handle(request);
            byte[] body = (result instanceof String ? (String) result : gson.toJson(result)).getBytes("UTF-8");
            reply(exchange, 200, "application/json;charset=UTF-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            body.write(buffer, 0, len);
        }
        decode(body.toString("UTF-8"), params);
        return params;
    }

    private static void decode(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".html")) {
            return "text/html;charset=UTF-8";
        }
        return "application/octet-stream";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs the stand-in alone: java backend.BackendServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in: " + server.baseUrl() + " (quick claims: " + server.kckpUrl() + ")");
    }

}
