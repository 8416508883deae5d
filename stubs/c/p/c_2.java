// Stand-in for androidx.room.EntityInsertionAdapter (shrunk name c.p.c_2): it is the real
// insertion adapter; b() gives its SQL and d(...) binds an entity.
package c.p;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class c_2<T> extends EntityInsertionAdapter<T> {
    public c_2(g database) {
        super(database);
    }

    /** createQuery. */
    public abstract String b();

    /** bind. */
    public abstract void d(c.r.a.f.f statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(new c.r.a.f.f(statement), entity);
    }

    /** insert. */
    public final void e(T entity) {
        insert(entity);
    }

    /** insertAndReturnId. */
    public final long f(T entity) {
        return insertAndReturnId(entity);
    }
}
