/*
 * Stand-in for the Ainemo video SDK's native media input (vendor SDK, native, not served): keeps the last
 * content frame put into each data source, which is what a far end would be sent.
 */
package vulture.module.call.nativemedia;

import java.util.HashMap;
import java.util.Map;

public final class NativeDataSourceManager {
    private static final Map<String, byte[]> FRAMES = new HashMap<>();

    private NativeDataSourceManager() {
    }

    public static synchronized void putContentData2(String sourceId, byte[] data, int length, int width, int height,
            int rotation, int cropWidth, int cropHeight, boolean mirror) {
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        FRAMES.put(sourceId, copy);
    }

    public static synchronized byte[] getContentData(String sourceId) {
        return FRAMES.get(sourceId);
    }
}
