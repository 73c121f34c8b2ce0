package danmu;

/** One join/leave reminder: who, and what happened. */
public class DanmuItem {
    public String name;
    public String content;
}
