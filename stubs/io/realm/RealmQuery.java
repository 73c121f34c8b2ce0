/* Stand-in for Realm's RealmQuery (see Realm): the stored rows of one class. */
package io.realm;

import java.util.List;

public final class RealmQuery<E extends RealmObject> {
    private final Class<E> type;
    private final List<RealmObject> rows;

    RealmQuery(Class<E> type, List<RealmObject> rows) {
        this.type = type;
        this.rows = rows;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject row : rows) if (type.isInstance(row)) results.add(type.cast(row));
        return results;
    }
}
