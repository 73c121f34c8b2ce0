/* Stand-in for Realm's RealmResults (see Realm): the rows a query found, in insertion order. */
package io.realm;

import java.util.ArrayList;

public final class RealmResults<E> extends ArrayList<E> {
}
