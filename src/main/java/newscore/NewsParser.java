/*
 * Reads the whole response body as text and turns it into a NewsContentResult with Gson, returning
 * a non-null result whenever parsing succeeds.
 */
package newscore;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

/** Reads a news list answer. */
public final class NewsParser {
    private NewsParser() {
    }

    public static NewsContentResult parse(ResponseBody body) throws IOException {
        // Gson yields null for an empty body, so an empty result replaces it.
        NewsContentResult result = new Gson().fromJson(body.string(), NewsContentResult.class);
        return result == null ? new NewsContentResult() : result;
    }
}
