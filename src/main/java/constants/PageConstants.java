package constants;

/** The page types that page reports carry. */
public final class PageConstants {
    public static final String LIVE_DETAIL = "live_detail";

    private PageConstants() {
    }
}
