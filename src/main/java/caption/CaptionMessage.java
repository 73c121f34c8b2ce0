/*
 * Holds one caption update from the SDK in immutable fields. Only the key, sender, text and action
 * can be read back; the rest is stored but not exposed. The constructor's parameter order differs
 * from the SDK listener's, so a caller must map each argument by name.
 */
package caption;

/** One meeting caption line as the SDK pushes it. */
public class CaptionMessage {
    private final String key;
    private final String role;
    private final String from;
    private final String message;
    private final String language;
    private final String lastTs;
    private final String version;
    private final String action;
    private final String ts;

    /**
     * Order here: key, role, from, message, language, lastTs, version, action, ts. The listener
     * gives role, from, key, content, language, action, ts, lastTs, version.
     */
    public CaptionMessage(String key, String role, String from, String message, String language, String lastTs,
            String version, String action, String ts) {
        this.key = key;
        this.role = role;
        this.from = from;
        this.message = message;
        this.language = language;
        this.lastTs = lastTs;
        this.version = version;
        this.action = action;
        this.ts = ts;
    }

    public String getKey() {
        return key;
    }

    public String getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }
}
