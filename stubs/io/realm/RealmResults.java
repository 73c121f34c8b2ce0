/* Stand-in for Realm's RealmResults (Realm's native store can't load on the JVM): a query's objects. */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
