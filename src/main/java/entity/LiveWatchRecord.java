package entity;

/** A live whose password the user has given, kept on the device so that it is not asked again. */
public class LiveWatchRecord {
    public final String userId;
    public final String liveId;
    public final String password;

    public LiveWatchRecord(String userId, String liveId, String password) {
        this.userId = userId;
        this.liveId = liveId;
        this.password = password;
    }
}
