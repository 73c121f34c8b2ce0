package utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** Reads JSON text into the app's beans; text that is not JSON gives null. */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
