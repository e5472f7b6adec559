/*
 * Part of the backend stand-in (see BackendServer): the seed data read from JSON files under
 * stubs/server/data, and what users create, kept in memory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    private final File dataDir;
    private final Gson gson = new Gson();
    private final Map<String, JsonElement> seeds = new ConcurrentHashMap<String, JsonElement>();

    Store(File dataDir) {
        this.dataDir = dataDir;
    }

    /** The seed file <name>.json, parsed once. */
    public JsonElement seed(String name) throws IOException {
        JsonElement element = seeds.get(name);
        if (element == null) {
            Reader reader = new InputStreamReader(new FileInputStream(new File(dataDir, name + ".json")), "UTF-8");
            try {
                element = new JsonParser().parse(reader);
            } finally {
                reader.close();
            }
            seeds.put(name, element);
        }
        return element;
    }

    /** The seed file <name>.json as the given type (a fresh copy each call). */
    public <T> T seed(String name, Type type) throws IOException {
        return gson.fromJson(seed(name), type);
    }

    public File dataDir() {
        return dataDir;
    }
}
