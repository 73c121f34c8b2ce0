package ck;

/** Page types of the page reports. */
public final class PageTypes {
    public static final String DETAIL = "detail";

    private PageTypes() {
    }
}
