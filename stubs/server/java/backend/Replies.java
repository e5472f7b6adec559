/*
 * Part of the backend stand-in (see BackendServer): the reply envelopes of the two protocols.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Replies {

    /** {"code":"1","status":"成功","data":data} */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("code", "1");
        reply.put("status", "成功");
        reply.put("data", data);
        return reply;
    }

    /** {"code":"0","status":status}: a refusal, with the text the app shows. */
    public static Map<String, Object> fail(String status) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("code", "0");
        reply.put("status", status);
        return reply;
    }

    /** {"restate":"1","redes":"成功","data":data} */
    public static Map<String, Object> kckpOk(Object data) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("restate", "1");
        reply.put("redes", "成功");
        reply.put("data", data);
        return reply;
    }

    /** {"restate":"0","redes":redes} */
    public static Map<String, Object> kckpFail(String redes) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("restate", "0");
        reply.put("redes", redes);
        return reply;
    }

    /** A page of a list: {"totalnum": number of pages as text, "list": the items of page pagenum (from 1)}. */
    public static Map<String, Object> page(java.util.List<?> items, int pagenum, int pagesize) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        int size = Math.max(pagesize, 1);
        int pages = (items.size() + size - 1) / size;
        int from = Math.max(pagenum - 1, 0) * size;
        data.put("totalnum", String.valueOf(pages));
        data.put("list", from >= items.size() ? new java.util.ArrayList<Object>() : items.subList(from, Math.min(items.size(), from + size)));
        return data;
    }
}
