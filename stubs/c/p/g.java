// Stand-in for androidx.room.RoomDatabase (shrunk name c.p.g): the Room database that the DAOs
// run on. It is the real RoomDatabase; its open helper and invalidation tracker come from the
// subclass's f(...) and e().
package c.p;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class g extends RoomDatabase {
    /** The open database handle (RoomDatabase.mDatabase), set when the database opens. */
    public volatile c.r.a.b_2 a;

    /** The callbacks given to the builder (RoomDatabase.mCallbacks). */
    public List<b_2> g_3;

    /** createOpenHelper. */
    public abstract c.r.a.c_2 f(a_2 configuration);

    /** createInvalidationTracker. */
    public abstract f e();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return f(new a_2(configuration));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e();
    }

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        if (configuration.callbacks != null) {
            g_3 = new ArrayList<>();
            for (RoomDatabase.Callback callback : configuration.callbacks) {
                g_3.add(new b_2(callback));
            }
        }
    }

    /** internalInitInvalidationTracker: starts invalidation tracking on the opened database. */
    public void i(c.r.a.b_2 db) {
        SupportSQLiteDatabase database = ((c.r.a.f.a_2) db).b;
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }

    /** assertNotSuspendingTransaction. */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction. */
    public void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful. */
    public void l() {
        setTransactionSuccessful();
    }

    /** endTransaction. */
    public void g() {
        endTransaction();
    }

    /** Deletes every row of every table the invalidation tracker names. */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            database.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : ((f) getInvalidationTracker()).tables) {
                database.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Stand-in for androidx.room.RoomDatabase.Callback. */
    public static class b_2 {
        public final RoomDatabase.Callback callback;

        public b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        /** onOpen. */
        public void a(c.r.a.b_2 db) {
            callback.onOpen(((c.r.a.f.a_2) db).b);
        }
    }
}
