package entity;

/** A user that the current user follows, kept on the device; type 1: a user's home page. */
public class FollowRecord {
    public final int type;
    public final String userId;

    public FollowRecord(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}
