package net.dravator.jssdk;

import com.google.gson.Gson;

import org.json.JSONObject;

/** One JS call's callback: the script that hands a result to the page's function of that name. */
public class JsCallback2 {
    private final String function;

    public JsCallback2(String function) {
        this.function = function;
    }

    public String getCallbackJsAction(Object result) {
        String json = result instanceof JSONObject ? result.toString() : new Gson().toJson(result);
        return "javascript:" + function + "(" + json + ")";
    }
}
