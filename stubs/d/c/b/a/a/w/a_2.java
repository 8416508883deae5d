// Stand-in for kotlin.collections.CollectionsKt (shrunk name d.c.b.a.a.w.a_2).
package d.c.b.a.a.w;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    private a_2() {
    }

    /** collectionSizeOrDefault. */
    public static <T> int o(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** toMutableList. */
    public static <T> List<T> O(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
