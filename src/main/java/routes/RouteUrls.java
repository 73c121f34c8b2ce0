package routes;

/** The life circle's web pages (the circle, a user's page and a city topic's page by id); this build's reading of their addresses. */
public final class RouteUrls {
    public static final String LIFE_CIRCLE = "https://www.site.example/lifeCircle/";
    public static final String USER_DETAIL = LIFE_CIRCLE + "user?id=%s";
    public static final String TOPIC_DETAIL = LIFE_CIRCLE + "topic?id=%s";

    private RouteUrls() {
    }
}
