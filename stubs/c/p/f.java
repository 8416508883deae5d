// Stand-in for androidx.room.InvalidationTracker (shrunk name c.p.f): it is the real tracker over
// the given tables.
package c.p;

import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;

public class f extends InvalidationTracker {
    public final String[] tables;

    public f(g database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
            String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
        this.tables = tableNames;
    }
}
