package com.dravator.client;

/** Pages of the O2O client site (client-media.example): integral pages are those under "integral". */
public final class ClientUtils {
    private static final String CLIENT_HOST = "https://client-media.example/";

    private ClientUtils() {
    }

    public static boolean isClientUrl(String url) {
        return url != null && url.startsWith(CLIENT_HOST);
    }

    /** A service of the O2O client: a page of its site. */
    public static boolean isClientO2OUrl(String url) {
        return isClientUrl(url);
    }

    public static boolean isClientIntegralUrl(String url) {
        return isClientUrl(url) && url.contains("integral");
    }
}
