// Stand-in for androidx.room.RoomSQLiteQuery (shrunk name c.p.i): a pooled query with its
// arguments, handing on to the real RoomSQLiteQuery.
package c.p;

import androidx.room.RoomSQLiteQuery;

public final class i {
    public final RoomSQLiteQuery query;

    private i(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** acquire. */
    public static i c(String sql, int argumentCount) {
        return new i(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** bindLong. */
    public void d(int index, long value) {
        query.bindLong(index, value);
    }

    /** release. */
    public void g() {
        query.release();
    }
}
