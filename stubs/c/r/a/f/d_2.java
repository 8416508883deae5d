// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory (shrunk name
// c.r.a.f.d_2): hands on to the factory the database was configured with.
package c.r.a.f;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class d_2 implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory factory;

    public d_2(SupportSQLiteOpenHelper.Factory factory) {
        this.factory = factory;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return factory.create(configuration);
    }
}
