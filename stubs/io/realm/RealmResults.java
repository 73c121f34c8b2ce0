/* Stand-in for Realm's RealmResults (Realm's native store can't load on the JVM): a query's objects. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    /** These objects ordered by the named field (Comparable values, nulls first). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>();
        sorted.addAll(this);
        Comparator<E> order = Comparator.comparing(object -> (Comparable) value(object, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return sorted;
    }

    private static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
