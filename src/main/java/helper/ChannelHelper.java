package helper;

/** When the user last entered a channel page. */
public final class ChannelHelper {
    private static long enterTime;

    private ChannelHelper() {
    }

    public static void onEnterChannel() {
        enterTime = System.currentTimeMillis();
    }
}
