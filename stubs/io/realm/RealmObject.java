/* Stand-in for Realm's RealmObject (Realm's native store can't load on the JVM): the base of a stored row. */
package io.realm;

public abstract class RealmObject {
}
