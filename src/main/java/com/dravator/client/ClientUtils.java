package com.dravator.client;

/** Pages of the O2O client site (client-media.example): integral pages are those under "integral". */
public final class ClientUtils {
    private static final String CLIENT_HOST = "https://client-media.example/";

    private ClientUtils() {
    }

    public static boolean isClientUrl(String url) {
        return url != null && url.startsWith(CLIENT_HOST);
    }

    public static boolean isClientIntegralUrl(String url) {
        return isClientUrl(url) && url.contains("integral");
    }
}
