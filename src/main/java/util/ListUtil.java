/*
 * Treats a null collection the same as an empty one.
 */
package util;

import java.util.Collection;

public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
