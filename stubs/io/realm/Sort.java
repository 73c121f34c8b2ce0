/* Stand-in for Realm's Sort (Realm's native store can't load on the JVM): the order of a sorted query. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
