// Stand-in for androidx.room.util.DBUtil (shrunk name c.p.m.b_2).
package c.p.m;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

public final class b_2 {
    private b_2() {
    }

    /** query: runs the query on the database and returns its cursor. */
    public static Cursor c(c.p.g db, c.p.i query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.query, maybeCopy, signal);
    }

    /** dropFtsSyncTriggers. */
    public static void a(c.r.a.b_2 db) {
        DBUtil.dropFtsSyncTriggers(((c.r.a.f.a_2) db).b);
    }
}
