package socket;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dravator.basic.common.base.BaseApplication;

import net.dravator.eedsrm.R;

import event.EventBusHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live rooms' websocket. It connects on creation to the setting "live_socket_url" (default preferences), else
 * the resource live_socket_url, posts the String "success" on the app's event bus once open, and hands every
 * message it receives to its listener.
 */
public class SocketClient {
    public static final String URL_KEY = "live_socket_url";

    public interface OnMessageListener {
        void onMessage(String msg);
    }

    private final WebSocket webSocket;
    private volatile OnMessageListener messageListener;

    public SocketClient() {
        Context context = BaseApplication.instance();
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(URL_KEY, context.getString(R.string.live_socket_url));
        webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                EventBusHelper.getDefault().post("success");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                OnMessageListener listener = messageListener;
                if (listener != null) listener.onMessage(text);
            }
        });
    }

    public void setOnMessageListener(OnMessageListener listener) {
        messageListener = listener;
    }

    public void send(String message) {
        webSocket.send(message);
    }

    public void close() {
        webSocket.close(1000, null);
    }
}
