// Stand-in for androidx.room.util.TableInfo (shrunk name c.p.m.c_2): the shape of a table,
// compared through the real TableInfo and its Column, ForeignKey and Index.
package c.p.m;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class c_2 {
    public final TableInfo info;

    private c_2(TableInfo info) {
        this.info = info;
    }

    public c_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, a_2> column : columns.entrySet()) {
            realColumns.put(column.getKey(), column.getValue().column);
        }
        Set<TableInfo.ForeignKey> realForeignKeys = new HashSet<>();
        for (b_2 foreignKey : foreignKeys) {
            realForeignKeys.add(foreignKey.foreignKey);
        }
        // A null index set throws a NullPointerException in this loop in this stub, unlike Room's
        // TableInfo, which takes null indices and then leaves indices out of equals.
        Set<TableInfo.Index> realIndices = new HashSet<>();
        for (d_2 index : indices) {
            realIndices.add(index.index);
        }
        this.info = new TableInfo(name, realColumns, realForeignKeys, realIndices);
    }

    /** read: the table's shape as the database holds it. */
    public static c_2 a(c.r.a.b_2 db, String tableName) {
        return new c_2(TableInfo.read(((c.r.a.f.a_2) db).b, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && info.equals(((c_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** Stand-in for androidx.room.util.TableInfo.Column. */
    public static final class a_2 {
        public final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && column.equals(((a_2) other).column);
        }

        @Override
        public int hashCode() {
            return column.hashCode();
        }

        @Override
        public String toString() {
            return column.toString();
        }
    }

    /** Stand-in for androidx.room.util.TableInfo.ForeignKey. */
    public static final class b_2 {
        public final TableInfo.ForeignKey foreignKey;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames,
                    referenceColumnNames);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof b_2 && foreignKey.equals(((b_2) other).foreignKey);
        }

        @Override
        public int hashCode() {
            return foreignKey.hashCode();
        }

        @Override
        public String toString() {
            return foreignKey.toString();
        }
    }

    /** Stand-in for androidx.room.util.TableInfo.Index. */
    public static final class d_2 {
        public final TableInfo.Index index;

        public d_2(String name, boolean unique, List<String> columns) {
            this.index = new TableInfo.Index(name, unique, columns);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof d_2 && index.equals(((d_2) other).index);
        }

        @Override
        public int hashCode() {
            return index.hashCode();
        }

        @Override
        public String toString() {
            return index.toString();
        }
    }
}
