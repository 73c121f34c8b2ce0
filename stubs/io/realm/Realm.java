/*
 * Stand-in for Realm (its native store can't load on the JVM): one in-memory default store of rows kept for the
 * process, with transactions run in place.
 */
package io.realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Realm {
    private static final List<RealmObject> ROWS = new CopyOnWriteArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (ROWS) {
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        ROWS.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type, ROWS);
    }

    public void close() {
    }
}
