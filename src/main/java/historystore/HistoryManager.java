/*
 * Keeps the history as one JSON array string under the key items in the news_history preferences
 * and rebuilds that array on each save.
 */
package historystore;

import android.content.SharedPreferences;

import com.dravator.basic.common.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import history.HistoryItem;

/** The user's reading history, newest first, one entry per content, kept in the app's preferences. */
public final class HistoryManager {
    private static final HistoryManager INSTANCE = new HistoryManager();

    public static HistoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two saves cannot read the same old array and lose an entry; apply then
     * writes to disk in the background.
     */
    public synchronized void saveHistory(HistoryItem item) {
        SharedPreferences prefs = BaseApplication.instance().getSharedPreferences("news_history", 0);
        JsonArray old = JsonParser.parseString(prefs.getString("items", "[]")).getAsJsonArray();
        JsonArray items = new JsonArray();
        // The new item goes first, followed by every old entry with a different id, so saving an
        // id that is already stored moves it to the front.
        items.add(new Gson().toJsonTree(item));
        old.forEach(e -> {
            if (!String.valueOf(item.getId()).equals(e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id").getAsString() : null)) items.add(e);
        });
        prefs.edit().putString("items", items.toString()).apply();
    }
}
