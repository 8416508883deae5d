// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter (shrunk name c.p.b_2): it is the real
// delete/update adapter; b() gives its SQL and d(...) binds an entity.
package c.p;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b_2(g database) {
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

    /** handle: runs the statement for the entity and returns the number of rows changed. */
    public final int e(T entity) {
        return handle(entity);
    }
}
